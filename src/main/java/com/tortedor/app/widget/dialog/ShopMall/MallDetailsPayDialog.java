/*
 * Bottom sheet offering two delivery options, each with an estimated day count and a price.
 * Tapping an option or the close icon dismisses the sheet and reports a position to
 * DialogCallBack. showDialog fills both rows from one day count and two price strings before
 * showing.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class MallDetailsPayDialog extends BaseDialog
{
    private TextView tv_day1;
    private TextView tv_day2;
    private TextView tv_price1;
    private TextView tv_price2;
    public DialogCallBack mDialogCallBackListener;

    public MallDetailsPayDialog(Context context)
    {
        super(context, R.layout.dialog_mall_details_pay);
        // These three ids are exactly the cases handled in onClick: iv_1 reports -1, iv_bg1
        // reports 0 and iv_bg2 reports 1.
        setOnClickLayoutId(R.id.iv_1,R.id.iv_bg1,R.id.iv_bg2);
    }

    @Override
    protected void bindView(BaseViewHolder holder)
    {
        tv_day1=holder.getView(R.id.tv_day1);
        tv_price1=holder.getView(R.id.tv_price1);
        tv_day2=holder.getView(R.id.tv_day2);
        tv_price2=holder.getView(R.id.tv_price2);
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView)
    {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    @Override
    public void onClick(View v)
    {
        // The sheet closes on every handled tap, even when no listener is set.
        dismiss();
        if (mDialogCallBackListener==null)return;
        switch (v.getId()){
            case R.id.iv_1:
                mDialogCallBackListener.ItemCallBack(-1);
                break;
            case R.id.iv_bg1:
                mDialogCallBackListener.ItemCallBack(0);
                break;
            case R.id.iv_bg2:
                mDialogCallBackListener.ItemCallBack(1);
                break;
        }
    }

    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener)
    {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }
    /**
     * 弹出dialog
     */
    public void showDialog(int Days, String leftPrice, String rightPrice) {
        // The second row is always three days later than the first; for Days = 5 the rows read
        // 约5天到 and 约8天到.
        tv_day1.setText("约"+Days+"天到");
        tv_day2.setText("约"+(Days+3)+"天到");
        // The first row's price comes from rightPrice and the second row's from leftPrice, each
        // formatted by format2Price.
        tv_price1.setText(OtherUitls.format2Price(rightPrice,true));
        tv_price2.setText(OtherUitls.format2Price(leftPrice,true));
        super.show();
    }
    public interface DialogCallBack{
        void ItemCallBack(int position);
    }
}
