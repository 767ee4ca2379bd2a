/*
 * Centered single-field input dialog whose title and hint showDialog picks from a type between 0
 * and 6. Confirming passes the typed text and that type to the listener, then closes the dialog.
 * For types 0 to 4, an empty field shows a toast and closes the dialog without calling the
 * listener; types 5 and 6 forward whatever was typed. The confirm and cancel views are registered
 * in the constructor and routed through onClick.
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

public class YhbInputExpirTemDialog extends BaseDialog {
    public YhbInputExpirTemDialog(Context context) {
        super(context, R.layout.dialog_yhb_input_expir_tem);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    private EditText mEvContent;
    private TextView mTvRight, mTvCancle;
    private TextView tv_title;

    @Override
    protected void bindView(BaseViewHolder viewHolder) {
        mEvContent = viewHolder.getView(R.id.ev_content);
        mTvRight = viewHolder.getView(R.id.tv_right);
        mTvCancle = viewHolder.getView(R.id.tv_cancle);
        tv_title = viewHolder.getView(R.id.tv_title);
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
        // With no listener set, onClick returns early, so neither button closes the dialog.
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            String content = mEvContent.getText().toString();
            // Types 0 to 4 each have their own empty check. On empty input the dialog shows the
            // matching toast, closes and returns, so the caller never gets empty text for these
            // types. Types 5, 6 and any other value skip every check; for example, type 5 with an
            // empty field calls onRightClick("", 5).
            if (mType == 0 && TextUtils.isEmpty(content)) {
                ShowToast("请填写检测项目名称");
                dismiss();
                return;
            }
            if (mType == 1 && TextUtils.isEmpty(content)) {
                ShowToast("请填写批次号");
                dismiss();
                return;
            }
            if (mType == 2 && TextUtils.isEmpty(content)) {
                ShowToast("请输入实验图片名称");
                dismiss();
                return;
            }
            if (mType == 3 && TextUtils.isEmpty(content)) {
                ShowToast("请填写复检订单号");
                dismiss();
                return;
            }
            if (mType == 4 && TextUtils.isEmpty(content)) {
                ShowToast("请填写批次号");
                dismiss();
                return;
            }
            // Arguments go in the order text, then type, which is the reverse of the order in the
            // brand and series dialog's callback.
            onTemClickIpm.onRightClick(content, mType);
            dismiss();
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onRightClick(String content, int mType);
    }

    public void showDialog(int type) {
        // The field is cleared before the type is stored, so each opening starts empty. A type
        // outside 0 to 6 keeps the title and hint from the last call, or from the layout.
        mEvContent.setText("");
        mType = type;
        if (type == 0) {
            tv_title.setText("检测项目名称");
            mEvContent.setHint("请填写检测项目名称");
        } else if (type == 1) {
            tv_title.setText("请输入批次号");
            mEvContent.setHint("请填写批次号");
        } else if (type == 2) {
            tv_title.setText("请输入实验图片名称");
            mEvContent.setHint("请输入实验图片名称");
        } else if (type == 3) {
            tv_title.setText("筛选");
            mEvContent.setHint("请填写复检订单号");
        } else if (type == 4) {
            tv_title.setText("请输入批次号");
            mEvContent.setHint("请填写批次号");
        } else if (type == 5) {
            tv_title.setText("筛选");
            mEvContent.setHint("请填写终审订单号");
        } else if (type == 6) {
            tv_title.setText("筛选");
            mEvContent.setHint("请填写站外订单号");
        }
        super.show();
    }

}
