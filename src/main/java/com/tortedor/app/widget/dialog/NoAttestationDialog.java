/*
 * A centred notice dialog whose only wired action, tv_open, dismisses the dialog and then calls
 * DialogCallBack.ItemCallBack if a callback is registered. showDialog only shows the dialog.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class NoAttestationDialog extends BaseDialog {

    public NoAttestationDialog(Context context) {
        super(context, R.layout.dialog_no_attestation);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        // This listener is attached directly, so these clicks do not go through BaseDialog's
        // onClick.
        holder.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDialogCallBackListener != null) mDialogCallBackListener.ItemCallBack();
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.dialog_xsanimation)
                .create();
    }

    /**
     * This field is public and is set through setItemCallBackListener, even though its type is
     * DialogCallBack.
     */
    public DialogCallBack mDialogCallBackListener;
    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener) {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }

    public interface DialogCallBack {
        void ItemCallBack();
    }


    public void showDialog() {
        super.show();
    }
}
