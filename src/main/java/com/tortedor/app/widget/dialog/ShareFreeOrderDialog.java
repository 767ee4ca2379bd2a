/*
 * Centered, cancelable BaseDialog with one WeChat share icon and a close button. The share click
 * sets the global share event to 400, sends the mini program through WxShareUtils with the
 * dialog's context, notifies the optional DialogCallBack and dismisses; close only dismisses.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ShareFreeOrderDialog extends BaseDialog {
    public DialogCallBack mDialogCallBackListener;

    public ShareFreeOrderDialog(Context context) {
        super(context, R.layout.dialog_share_free_order);
    }
    @Override
    protected Dialog initStyle(Context mContext, View contentView) {
        // Built through DialogUtils with a shadow, cancel enabled, center gravity and a scale
        // animation around the inflated content view.
        Dialog dialog = new DialogUtils.Builder(mContext, contentView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.MiddleScaleAnimStyle)
                .create();
        return dialog;
    }
    @Override
    protected void bindView(BaseViewHolder holder) {
        holder.getView(R.id.share_icon_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 400 marks the invite share event
                NetApiConstants.mShareEvent = 400;
                WxShareUtils.sendMiniApps(mContext);
                // The callback fires after the share call has been issued and is skipped when no
                // listener was set.
                if (mDialogCallBackListener != null)
                    mDialogCallBackListener.ItemCallBack();
                dismiss();
            }
        });
        holder.getView(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog() {
        super.show();
    }

    public void setItemCallBackListener(DialogCallBack dialogCallBackListener) {
        this.mDialogCallBackListener = dialogCallBackListener;
    }

    public interface DialogCallBack {
        void ItemCallBack();
    }
}
