/*
 * Renders privilege payment records: time, remark, an icon and a signed amount. The record status
 * picks both the icon and how the amount is signed and colored.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeDBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class SalePayPrivilegeDAdapter extends BaseScreenAdapter<SalePayPrivilegeDBean> {

    public SalePayPrivilegeDAdapter(Context context) {
        super(R.layout.item_sale_pay_privilege);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SalePayPrivilegeDBean item) {

        holder.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_title, item.getRemark())
        ;
        // Only status 2 gets the paid icon; every other status shares the other icon.
        holder.setImageResource(R.id.iv_pic, item.getStatus() == 2 ? R.drawable.ic_privilege_record_paid : R.drawable.ic_privilege_record_other);

        TextView tvPrice = holder.getView(R.id.tv_moeny);
        // Status 2 shows the formatted price with no sign in black, and statuses 3 and 5 prefix
        // "-" in the minus color. Every other status prefixes "+" in black. Both format2Price
        // flags are true in all three branches, so only the prefix and color differ.
        if (item.getStatus() == 2) {
            tvPrice.setText(OtherUitls.format2Price(item.getPayPrice(), true,true));
            // The black color comes from a library's resource class rather than this app's R.
            tvPrice.setTextColor(context.getResources().getColor(com.just.agentweb.filechooser.R.color.black));

        } else if (item.getStatus() == 3 || item.getStatus() == 5) {

            tvPrice.setText("-" + OtherUitls.format2Price(item.getPayPrice(), true,true));
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_price_minus));
        } else {
            tvPrice.setText("+" + OtherUitls.format2Price(item.getPayPrice(), true,true));
            tvPrice.setTextColor(context.getResources().getColor(com.just.agentweb.filechooser.R.color.black));
        }
    }
}
