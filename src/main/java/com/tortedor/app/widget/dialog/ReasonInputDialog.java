/*
 * A cancelable prompt with a title and a text field, used in two modes chosen by the int passed to
 * showDialog: 0 asks for an order-cancel reason and 1 for a note. showDialog shows the dialog,
 * clears the field, records the mode in mype, and sets the title and hint for it. When the right
 * button is pressed, onClick checks the typed text for that mode. If the text is empty, it shows a
 * toast and stays open. Otherwise it passes the text to the OnTemClickIpm listener and dismisses.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

//取消订单和备注内容
public class ReasonInputDialog extends BaseDialog {


    public ReasonInputDialog(@NonNull Context context) {
        super(context, R.layout.dialog_reason_input);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);

    }


    @Override
    protected void bindView(BaseViewHolder helper) {
        mTvTitle = helper.getView(R.id.tv_title);
        mTvTitle.getPaint().setFakeBoldText(true);
        mEvContent = helper.getView(R.id.ev_content);
        mTvRight = helper.getView(R.id.tv_right);
        mTvCancle = helper.getView(R.id.tv_cancle);
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogBottomAnim)
                .create();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no listener set, this returns before either branch, so neither button dismisses the
        // dialog.
        if (onTemClickIpm == null) {
            return;
        }
        if (v.getId() == R.id.tv_right) {//确定
            String mContent = mEvContent.getText().toString();
            // Only modes 0 and 1 require text; for any other mype value an empty string is passed
            // straight to the listener.
            if (mype == 0 && TextUtils.isEmpty(mContent)) {
                ToastUtils.ShowToast(mContext, "请输入取消订单原因");
                return;
            }
            if (mype == 1 && TextUtils.isEmpty(mContent)) {
                ToastUtils.ShowToast(mContext, "请输入备注信息");
                return;
            }
            // The callback runs before dismiss, so the dialog is still showing while the listener
            // works.
            onTemClickIpm.onRightClick(mContent);
            dismiss();
        } else if (v.getId() == R.id.tv_cancle) {//取消
            dismiss();
        }

    }

    private int mype;
    private OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        //右键点击
        void onRightClick(String mContent);
    }

    private TextView mTvRight;
    private TextView mTvCancle;
    private TextView mTvTitle;
    private EditText mEvContent;

    public void showDialog(int ype) {
        super.show();
        // Clearing the field on each show means text typed in an earlier use is not submitted
        // again.
        mEvContent.setText("");
        mype = ype;
        // For values other than 0 and 1, the title and hint keep whatever they held before.
        if (ype == 0) {//0取消订单原因
            mTvTitle.setText("提示");
            mEvContent.setHint("输入取消订单原因");
        } else if (ype == 1) {//1备注信息
            mTvTitle.setText("提示");
            mEvContent.setHint("输入备注信息(必填)");
        }

    }
}
