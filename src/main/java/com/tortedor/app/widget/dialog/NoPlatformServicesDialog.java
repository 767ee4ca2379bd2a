/*
 * A centred, non-cancelable consent prompt with cancel, confirm and two link views. Each click
 * goes to an OnDialogClick listener that callers set through setOnDialogClick before calling
 * showDialog. onClick routes by view id. Cancel reports disAgree and closes the dialog. Confirm
 * reports onAgree, closes the dialog and saves the "PlatformServices" flag as true through
 * SpUtils. The two link views call service with 0 or 1 and leave the dialog open. With no listener
 * set, any click only dismisses.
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

public class NoPlatformServicesDialog extends BaseDialog {

    public NoPlatformServicesDialog(@NonNull Context context) {
        super(context, R.layout.dialog_noplatformservices);
        // onClick handles exactly these four ids, so a new clickable view needs a matching case
        // there.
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
                // The flag is written only after onAgree has run and the dialog is dismissed, so
                // cancel never stores it.
                SpUtils.putBoolean("PlatformServices", true);
                break;
            case R.id.tv_service:
                // Unlike cancel and confirm, the two link cases do not dismiss, so the dialog
                // stays up while the listener handles service(0) or service(1).
                onDialogClick.service(0);
                break;
            case R.id.tv_user:
                onDialogClick.service(1);
                break;
            default:
                break;
        }
    }

    private NoPlatformServicesDialog.OnDialogClick onDialogClick;

    public void setOnDialogClick(NoPlatformServicesDialog.OnDialogClick onDialogClick) {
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
