/*
 * Centered dialog that asks for a corrected brand or series name. showDialog stores the type,
 * shows the old value, clears the input and picks a hint by type. The confirm view passes the type
 * and the typed text to the listener, then closes the dialog. Both views are registered as click
 * targets in the constructor, and onClick routes them.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class YhbIdentEidtProductNameOrderDialog extends BaseDialog {
    public YhbIdentEidtProductNameOrderDialog(Context context) {
        super(context, R.layout.dialog_yhb_ident_edit_product_name);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    private EditText mEvContent;
    private TextView mTvRight, mTvCancle;
    private TextView tv_title;
    private TextView tv_title1;

    @Override
    protected void bindView(BaseViewHolder viewHolder) {
        tv_title = viewHolder.getView(R.id.tv_title);
        tv_title1 = viewHolder.getView(R.id.tv_title1);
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
    private int mType;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // With no listener set, the method returns before either branch, so neither confirm nor
        // cancel closes the dialog in that case.
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            // The text is forwarded as typed, with no empty check, so the listener can receive "".
            String content = mEvContent.getText().toString();
            onTemClickIpm.onRightClick(mType, content);
            dismiss();
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onRightClick(int type, String content);
    }

    //0：品牌，其他：系列
    public void showDialog(int type, String oldText) {
        mType = type;
        tv_title1.setText("旧的：" + oldText);
        mEvContent.setText("");
        // Type 0 gets the brand hint. Every other value, for example 1 or 7, gets the series hint,
        // and mType is passed back unchanged in onRightClick.
        mEvContent.setHint(mType == 0 ? "请填写正确品牌" : "请填写正确系列");
        super.show();
    }

}
