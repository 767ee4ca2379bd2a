package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class WaitingAddPicDialog extends BaseDialog {

    private OnDialogClick onDialogClick;


    public WaitingAddPicDialog(Context context) {
        super(context, 2131493150);
        setOnClickLayoutId(2131296904, 2131296984);

    }

    @Override
    protected void bindView(BaseViewHolder holder) {
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(2131820554)
                .create();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onDialogClick == null) return;
        int id = v.getId();
        if (id == 2131296984) {
            //提交
            onDialogClick.onClick();
        }
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onClick();
    }

    public void showDialog() {
        super.show();
    }

}
