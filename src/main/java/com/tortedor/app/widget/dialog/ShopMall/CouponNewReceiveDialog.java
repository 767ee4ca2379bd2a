/*
 * Centered dialog with a submit button and a close icon. Submit calls the registered no-argument
 * callback, if any, and then dismisses. Close only dismisses, and showDialog simply shows the
 * dialog.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class CouponNewReceiveDialog extends BaseDialog {

    private ImageView iv_close;
    private TextView tvSumbit;
    /**
     * Public and also settable through setItemCallBackListener; while it is null, submit behaves
     * exactly like close.
     */
    public DialogCallBack mDialogCallBackListener;


    public CouponNewReceiveDialog(Context context) {
        super(context, R.layout.dialog_coupon_new_receive);
    }


    @Override
    protected void bindView(BaseViewHolder holder) {
        iv_close = holder.getView(R.id.iv_close);
        tvSumbit = holder.getView(R.id.tvSumbit);
    }

    @Override
    protected void initListener() {
        tvSumbit.setOnClickListener(view -> {
            onSubmitClick(view);
        });

        iv_close.setOnClickListener(view -> {
            onCloseClick(view);
        });
    }


    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    public void setItemCallBackListener(DialogCallBack http) {
        mDialogCallBackListener = http;
    }


    private void onSubmitClick(View view) {
        if (mDialogCallBackListener != null) {
            // The callback is invoked before dismiss, so it runs while the dialog is still open.
            mDialogCallBackListener.ItemCallBack();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void showDialog(String picUrl, String type) {
        super.show();
    }


    public interface DialogCallBack {
        void ItemCallBack();
    }
}
