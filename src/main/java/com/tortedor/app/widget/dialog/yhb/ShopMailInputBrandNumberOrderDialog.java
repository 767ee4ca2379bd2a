/*
 * Collects one or two text values for a shop-mail order and hands both to OnTemClickIpm once the
 * right button passes a check that depends on the type. showDialog sets mType. For type 1 it also
 * relabels the two inputs, clears them and, if given a value, prefills the first. onClick then
 * applies that type's required-field rule: type 0 needs only the first field, type 1 needs both,
 * and any other type reports whatever was typed, empty strings included. Until a listener is set,
 * clicks go no further than the base handler.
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
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ShopMailInputBrandNumberOrderDialog extends BaseDialog {

    private TextView tv_title;
    private EditText mEvContent;
    private EditText mEvContent1;
    private TextView mTvRight;
    private TextView mTvCancle;
    private OnTemClickIpm onTemClickIpm;
    /**
     * Chooses the check in onClick: 0 requires ev_content, 1 requires both fields, and any other
     * value requires neither.
     */
    private int mType;

    public ShopMailInputBrandNumberOrderDialog(Context context) {
        super(context, R.layout.dialog_shopmail_input_brand_number);
        this.setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        tv_title = helper.getView(R.id.tv_title);
        mEvContent = helper.getView(R.id.ev_content);
        mEvContent1 = helper.getView(R.id.ev_content1);
        mTvRight = helper.getView(R.id.tv_right);
        mTvCancle = helper.getView(R.id.tv_cancle);
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        DialogUtils.Builder builder = new DialogUtils.Builder(context, view).setShadow(true).setCanCancel(true).setWindowGravity(Gravity.CENTER).setWindowAnimations(R.style.DialogAnimCenter);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            String content = mEvContent.getText().toString();
            String content1 = mEvContent1.getText().toString();
            if (mType == 0) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.ShowToast(mContext, "请填写产品批次号(必填)");
                    return;
                }
            } else if (mType == 1) {
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content1)) {
                    ToastUtils.ShowToast(mContext, "请填写物流订单号及备注");
                    return;
                }
            }

            // Both values are always passed, so under type 0 the second one may be an empty
            // string.
            onTemClickIpm.onRightClick(content, content1);
            dismiss();

        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    /**
     * The phone argument prefills the first input only for type 1. For any other type, the fields,
     * hints and title keep whatever they held before, including labels set by an earlier type-1
     * call.
     */
    public void showDialog(int type, String phone) {
        mType = type;
        if (type == 1) {
            tv_title.setText("请填写物流订单号及备注");
            mEvContent.setHint("请填写物流订单号");
            mEvContent1.setHint("请填写备注");
            mEvContent.setText("");
            mEvContent1.setText("");
            if (!TextUtils.isEmpty(phone)) {
                mEvContent.setText(phone);
                // Moves the cursor to the end of the prefilled text, so further typing adds to it.
                mEvContent.setSelection(mEvContent.getText().toString().length());
            }
        }
        super.show();
    }


    public interface OnTemClickIpm {
        public void onRightClick(String brandNumber, String number);
    }
}
