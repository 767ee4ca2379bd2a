/*
 * Centered dialog with two inputs: the first takes a price or quantity, the second takes batch
 * numbers. showDialog sets it up for type 0, 1 or 2. Type 0 hides the second field and asks for a
 * signing price. Types 1 and 2 show both fields, prefill the batch numbers from the bean and raise
 * the keyboard. Confirm passes both strings to the listener and closes the dialog, but only while
 * the first field is non-empty; cancel closes it.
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
import com.tortedor.app.utils.SoftKeyboardUtils;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class YhbInputSignPriceAndNumberDialog extends BaseDialog {
    public YhbInputSignPriceAndNumberDialog(Context context) {
        super(context, R.layout.dialog_yhb_input_sign_price_number);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    private EditText mEvContent;
    private EditText mEvContent1;
    private TextView mTvRight, mTvCancle;
    private TextView tv_title;

    private void setShowKeyLogic() {
        // setShowKeyLogic is called before showDialog reaches show(). Posting the keyboard request
        // 100 ms later lets it run after the dialog is shown, not before.
        mEvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.showKeyboard(mEvContent);
            }
        },100);
    }

    @Override
    protected void bindView(BaseViewHolder viewHolder) {
        mEvContent = viewHolder.getView(R.id.ev_content);
        mEvContent1 = viewHolder.getView(R.id.ev_content1);
        tv_title = viewHolder.getView(R.id.tv_title);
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
        // With no listener set, onClick returns early, so neither view closes the dialog.
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            // Only types 0, 1 and 2 handle confirm. For any other stored type the tap does nothing
            // and the dialog stays open.
            if (mType == 0 || mType == 1 || mType == 2) {
                String price = mEvContent.getText().toString();
                String bNumber = mEvContent1.getText().toString();
                // Only the first field is required. An empty first field shows a toast and returns
                // without closing, so the user can correct it; an empty batch field passes through
                // as "". The toast uses the price prompt for type 0 and the quantity prompt for
                // types 1 and 2.
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.ShowToast(mContext,mType == 0 ? "请填写商品价格签收" : "请填写商品数量");
                  return;
                }
                onTemClickIpm.onRightClick(price,bNumber);
                dismiss();
                return;
            }
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onRightClick(String price,String bNumber);
    }

    public void showDialog(int type,RecoveryBean bean) {
        mType = type;
        // Type 0 clears both fields and hides the second, so bNumber is passed to the listener as
        // an empty string.
        if (mType == 0) {
            mEvContent.setHint("");
            mEvContent.setText("");
            mEvContent1.setText("");
            mEvContent1.setVisibility(View.GONE);
            tv_title.setText("请填写商品价格签收");
            mTvCancle.setText("稍后再说");
            mTvRight.setText("立即签收");
        }else if (mType == 1) {
            mEvContent.setHint("请填写商品数量");
            mEvContent.setText("");
            mEvContent1.setHint("请填写产品批次号,不同批次号用,隔开");
            // The batch field is prefilled only when the bean's batch number is non-empty and not
            // exactly "1". A null bean, an empty value or "1" leaves the field empty.
            mEvContent1.setText((bean!=null&&!TextUtils.isEmpty(bean.getBatchNumber())&&!TextUtils.equals(bean.getBatchNumber(),"1")) ? bean.getBatchNumber() : "");
            mEvContent1.setVisibility(View.VISIBLE);
            tv_title.setText("提示");
            mTvCancle.setText("取消");
            mTvRight.setText("确认");
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_accent));
            setShowKeyLogic();
        }else if (mType == 2) {
            mEvContent.setHint("请填写商品数量");
            // Type 2 prefills the quantity from the bean and puts the cursor at its end. For
            // example, a quantity of "12" gives selection 2; a null bean or an empty quantity
            // gives an empty field with selection 0.
            mEvContent.setText((bean!=null&&!TextUtils.isEmpty(bean.getInputQuantity())) ? bean.getInputQuantity() : "");
            mEvContent.setSelection((bean!=null&&!TextUtils.isEmpty(bean.getInputQuantity())) ? bean.getInputQuantity().length() : 0);
            mEvContent1.setHint("请填写产品批次号,不同批次号用,隔开");
            mEvContent1.setText((bean!=null&&!TextUtils.isEmpty(bean.getBatchNumber())&&!TextUtils.equals(bean.getBatchNumber(),"1")) ? bean.getBatchNumber() : "");
            mEvContent1.setVisibility(View.VISIBLE);
            tv_title.setText("提示");
            mTvCancle.setText("取消");
            mTvRight.setText("确认");
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_accent));
            setShowKeyLogic();
        }
        // show() runs after every field is set and after the delayed keyboard request has been
        // posted.
        super.show();
    }

}
