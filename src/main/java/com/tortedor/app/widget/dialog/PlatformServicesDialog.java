/*
 * A centred, non-cancelable agreement prompt whose cancel, confirm and two link views report to an
 * OnDialogClick listener. onClick switches on the view id. Cancel calls disAgree and closes.
 * Confirm calls onAgree, closes, and then writes the "PlatformServices" flag as true via SpUtils.
 * Each link view calls service with 0 or 1 and keeps the dialog visible. setOnDialogClick should
 * come before showDialog, because a missing listener turns every click into a plain dismiss.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class PlatformServicesDialog extends BaseDialog {

    public PlatformServicesDialog(@NonNull Context context) {
        super(context, R.layout.dialog_platformservices);
        // These are the only ids onClick distinguishes; any other view id falls to the default
        // case and does nothing.
        setOnClickLayoutId(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_service, R.id.tv_user);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {

    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogBottomAnim)
                .create();

    }

    /**
     * 点击回调
     */
    @Override
    public void onClick(View v) {
        if (onDialogClick == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                onDialogClick.disAgree();
                dismiss();
                break;
            case R.id.tv_confirm:
                onDialogClick.onAgree();
                dismiss();
                // Saved only on the confirm path and only after the listener and dismiss have run.
                SpUtils.putBoolean("PlatformServices", true);
                break;
            case R.id.tv_service:
                // No dismiss here, so the user stays in the dialog after a link is opened by the
                // listener.
                onDialogClick.service(0);
                break;
            case R.id.tv_user:
                onDialogClick.service(1);
                break;
            default:
                break;
        }
    }

    private OnDialogClick onDialogClick;

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onAgree();

        void disAgree();

        void service(int type);

    }

    public void showDialog() {
        super.show();
    }
}
