/*
 * Centered dialog that collects one text value, with a title chosen from an order type. showDialog
 * shows the dialog, clears the input and sets the title. Confirm passes non-empty text to the
 * listener. Empty text or cancel just closes the dialog. The confirm and cancel views are
 * registered in the constructor and routed through onClick.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class YhbInputOrderDialog extends BaseDialog {
    public YhbInputOrderDialog(Context context) {
        super(context, R.layout.dialog_yhb_input_order);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    private EditText mEvContent;
    private TextView mTvRight, mTvCancle;

    private TextView mTvTitle;

    @Override
    protected void bindView(BaseViewHolder viewHolder) {
        mTvTitle = viewHolder.getView(R.id.tv_title);
        // Fake bold is set on the paint, so the title is drawn bold without a bold typeface.
        mTvTitle.getPaint().setFakeBoldText(true);
        mEvContent = viewHolder.getView(R.id.ev_content);
        mTvRight = viewHolder.getView(R.id.tv_right);
        mTvCancle = viewHolder.getView(R.id.tv_cancle);

    }


    @Override
    protected Dialog initStyle(Context context, View contentView) {
        return new DialogUtils.Builder(context, contentView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    private OnTemClickIpm onTemClickIpm;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // With no listener set, the method returns early, so neither button closes the dialog.
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            String waybillNumbcontent = mEvContent.getText().toString();
            // Empty input closes the dialog with no callback, so the listener only ever receives
            // non-empty text.
            if (TextUtils.isEmpty(waybillNumbcontent)) {
                dismiss();
                return;
            }
            onTemClickIpm.onRightClick(waybillNumbcontent);
            dismiss();
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onRightClick(String content);
    }

    public void showDialog(int orderType) {
        // Here show() runs before the input is cleared and the title is set, so those views change
        // on a dialog that is already visible.
        super.show();
        mEvContent.setText("");
        // Types 0, 1, 5, 6, 8, 11 and 12 share one title. Types 2, 3, 7 and 9 share a second,
        // types 4 and 10 a third, and types 19, 21, 22, 23, 25, 27 and 29 a fourth. Any other
        // type, for example 13, keeps the title from the previous call or from the layout.
        if (orderType == 0 || orderType == 1 || orderType == 5 || orderType == 6 || orderType == 8) {
            mTvTitle.setText("输入快递单号或卖家手机号后四位");
        } else if (orderType == 11 || orderType == 12) {
            mTvTitle.setText("输入快递单号或卖家手机号后四位");
        } else if (orderType == 2 || orderType == 3 || orderType == 9 || orderType == 7) {
            mTvTitle.setText("输入操作台号");
        } else if (orderType == 4 || orderType == 10) {
            mTvTitle.setText("输入货架号");
        } else if (orderType == 19 || orderType == 21 || orderType == 22
                || orderType == 23 || orderType == 25|| orderType == 27|| orderType == 29) {
            mTvTitle.setText("输入快递单号");
        }
    }

}
