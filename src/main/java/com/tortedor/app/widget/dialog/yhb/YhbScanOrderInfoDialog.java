/*
 * Fills a centred, shaded, non-cancellable dialog with one scanned order from a YhbScanBean. It
 * shows a product name, a status label, an optional epidemic tag and a shipping label with its own
 * colour. bindView stores the four text views, and showDialog fills them from the bean before
 * showing the dialog. The constructor registers the close button. onClick then passes that
 * button's tap to the listener's onRightClick and dismisses the dialog.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class YhbScanOrderInfoDialog extends BaseDialog {

    /**
     * Bound in bindView and rewritten on every showDialog call.
     */
    private TextView tv_fangyi,tv_name,tv_status,tv_free;
    public YhbScanOrderInfoDialog(Context context) {
        super(context, R.layout.dialog_yhb_scan_order_info);
        // Registers tv_close with the base dialog's click handling. onClick matches on the same
        // id.
        setOnClickLayoutId(R.id.tv_close);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        tv_name=holder.getView(R.id.tv_name);
        tv_status=holder.getView(R.id.tv_status);
        tv_fangyi=holder.getView(R.id.tv_fangyi);
        tv_free=holder.getView(R.id.tv_free);

    }

    @Override
    protected Dialog initStyle(Context mContext, View dialogView) {
        // Shadow on and cancelling off, so the dialog closes only through onClick's dismiss().
        return new DialogUtils.Builder(mContext, dialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // With no listener, any click just closes the dialog. With a listener, only tv_close calls
        // onRightClick, and other views still close it without a callback.
        if (onTemClickIpm == null) {
            dismiss();
            return;
        }
        if(v.getId()==R.id.tv_close){
            onTemClickIpm.onRightClick();
        }
        dismiss();
    }


    private OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog(YhbScanBean bean,int position) {
        // A null bean returns before show(), so nothing is shown.
        if (bean==null){
            return;
        }
        // Brand and product are joined with one space when both are non-empty, so brand "A" and
        // product "B" give "A B". Otherwise the non-empty one is used, or the text is cleared so
        // an earlier order's name does not remain.
        if(!TextUtils.isEmpty(bean.getBrandName())&&!TextUtils.isEmpty(bean.getProductName())){
            tv_name.setText(bean.getBrandName()+" "+bean.getProductName());
        }else {
            if(!TextUtils.isEmpty(bean.getBrandName())){
                tv_name.setText(bean.getBrandName());
            }else {
                if(!TextUtils.isEmpty(bean.getProductName())){
                    tv_name.setText(bean.getProductName());
                }else {
                    tv_name.setText("");
                }
            }
        }

        // Only codes 5, 6 and 104–106 set a label. Any other status clears the label.
        if(TextUtils.equals(bean.getStatus(),"5")){
            tv_status.setText("待买家确认");
        }
        else if(TextUtils.equals(bean.getStatus(),"6")){
            tv_status.setText("待发货");
        }
        else if(TextUtils.equals(bean.getStatus(),"104")||TextUtils.equals(bean.getStatus(),"105")||TextUtils.equals(bean.getStatus(),"106")){
            tv_status.setText("待退货");
        }
        else {
            tv_status.setText("");
        }
        // Only the exact value 1 shows the tag. 0 or any other value hides it and leaves its old
        // text hidden.
        if(bean.getEpidemicControl()==1) {
            tv_fangyi.setText("疫情防控中");
            tv_fangyi.setVisibility(View.VISIBLE);
        }
        else {
            tv_fangyi.setVisibility(View.GONE);
        }
        // Status "6" always gets the free-shipping text and colour, whatever isFreeshipping says.
        // For any other status the flag decides, so status "5" with isFreeshipping false gets the
        // pay-on-delivery text and colour.
        if(TextUtils.equals(bean.getStatus(),"6")){
            tv_free.setText("包邮");
            tv_free.setTextColor(mContext.getResources().getColor(R.color.color_text_free_shipping));
        }else {
            if(bean.isFreeshipping()){
                tv_free.setText("包邮");
                tv_free.setTextColor(mContext.getResources().getColor(R.color.color_text_free_shipping));
            }else {
                tv_free.setText("到付");
                tv_free.setTextColor(mContext.getResources().getColor(R.color.color_text_pay_on_delivery));
            }
        }

        // Every view is set or hidden above, so one dialog instance can be reused for several
        // beans without showing stale values.
        super.show();
    }

    public interface OnTemClickIpm {
        void onRightClick();
    }

}
