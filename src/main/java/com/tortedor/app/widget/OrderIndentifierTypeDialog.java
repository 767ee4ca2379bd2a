/*
 * A bottom sheet with three choices and a cancel. The click ids registered in the constructor come
 * back through onClick. There the dialog closes, and the clicked view's id becomes a position from
 * 0 to 2 that is passed to the listener.
 */
package com.tortedor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 * A bottom sheet choosing which identification orders to list: 0 waiting, 1 results, 2 outside operators.
 * The chosen position goes to OnImp.item.
 */
public class OrderIndentifierTypeDialog extends BaseDialog {

    private OnImp onImp;

    public OrderIndentifierTypeDialog(Context context) {
        super(context, R.layout.dialog_order_identifier_type);
        // Only these four ids reach onClick.
        setOnClickLayoutId(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_cancel);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true).setWindowGravity(Gravity.BOTTOM).setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    public void setOnImp(OnImp onImp) {
        this.onImp = onImp;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dismiss();
        // Cancel maps to -1, so it closes the sheet without calling the listener.
        int position = view.getId() == R.id.tv_1 ? 0 : view.getId() == R.id.tv_2 ? 1 : view.getId() == R.id.tv_3 ? 2 : -1;
        // With no listener set, a choice only closes the sheet.
        if (position >= 0 && onImp != null) {
            onImp.item(position);
        }
    }

    public interface OnImp {
        void item(int position);
    }
}
