/*
 * Asks for a delivery tracking number and, in type 0, a reserved phone number, then passes both to
 * a listener. showDialog sets the type and which fields are visible. The submit button validates
 * the fields and only then closes and reports, while the close button just dismisses.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class DeliveryOrderDialog extends BaseDialog {

    private EditText mDeliveryOrder, mPhone;
    private ItemCallBack mItemCallBackListener;
    /**
     * 0 requires both fields, and 1 hides the phone field and does not check it; set only by
     * showDialog.
     */
    private int mType;

    public DeliveryOrderDialog(Context mContext) {
        super(mContext, R.layout.dialog_delivery_order);
        setOnClickLayoutId(R.id.dialog_source_clock, R.id.dialog_source_submit);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mDeliveryOrder = holder.getView(R.id.dialog_delivery_order_et);
        mPhone = holder.getView(R.id.dialog_phone_et);
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        Dialog dlg = new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
        return dlg;
    }

    @Override
    public void onClick(View view) {
        // Dismisses for the close button, and for submit when no listener is set. Submit with a
        // listener keeps the dialog open until validation passes.
        if (view.getId() != R.id.dialog_source_submit || null == mItemCallBackListener) dismiss();
        if (null == mItemCallBackListener) return;

        if (view.getId() == R.id.dialog_source_submit) {
            String order = mDeliveryOrder.getText().toString().trim();
            if (StringUtil.isEmpty(order)){
                ToastUtils.ShowNormalToast(mContext,"快递单号不能为空");
                // A blank tracking number shows a toast and keeps the dialog open for correction.
                return;
            }
            String phone = mPhone.getText().toString().trim();
            // In type 1 the phone field is hidden and may be empty, but its text is still read and
            // passed on.
            if (mType == 0 && StringUtil.isEmpty(phone)){
                ToastUtils.ShowNormalToast(mContext,"预留手机号码不能为空");
                return;
            }
            // The dialog closes before the callback runs.
            dismiss();
            mItemCallBackListener.ItemCallBack(order,phone);
        }
    }

    public interface ItemCallBack {
        void ItemCallBack(String id, String phone);
    }

    public void setItemCallBackListener(ItemCallBack itemCallBackListener) {
        this.mItemCallBackListener = itemCallBackListener;
    }

    public void showDialog(int type) {
        this.mType = type;
        // Any other type leaves both fields as they were but still stores the type, so the phone
        // is not required.
        if (type == 0) {
            mDeliveryOrder.setVisibility(View.VISIBLE);
            mPhone.setVisibility(View.VISIBLE);
        }else if (type == 1){
            mDeliveryOrder.setVisibility(View.VISIBLE);
            mPhone.setVisibility(View.GONE);
        }
        super.show();
    }
}
