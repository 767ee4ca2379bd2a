/*
 * Centered prompt with two buttons. A tap on either one closes the dialog, and only a tap on
 * immediate_processing calls the registered callback.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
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
        super(context, R.layout.dialog_waiting_add_pic);
        setOnClickLayoutId(R.id.handle_later, R.id.immediate_processing);

    }

    /**
     * There are no views to look up; the two buttons are handled through the ids registered in the
     * constructor.
     */
    @Override
    protected void bindView(BaseViewHolder holder) {
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so either button closes the dialog even when no callback is set.
        dismiss();
        if (onDialogClick == null) return;
        int id = v.getId();
        // A handle_later tap only closes the dialog and makes no callback.
        if (id == R.id.immediate_processing) {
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
