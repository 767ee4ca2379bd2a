package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeDBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class SalePayPrivilegeDAdapter extends BaseScreenAdapter<SalePayPrivilegeDBean> {

    public SalePayPrivilegeDAdapter(Context context) {
        super(2131493325);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SalePayPrivilegeDBean item) {

        holder.setText(2131298667, item.getCreateTime())
                .setText(2131298759, item.getRemark())
        ;
        // Status 2 picks one icon; every other status picks the other.
        holder.setImageResource(2131297217, item.getStatus() == 2 ? 2131231162 : 2131231161);

        TextView tvPrice = holder.getView(2131298542);
        // Status 2 shows the price unsigned. Statuses 3 and 5 prefix "-" with a separate colour,
        // and all others prefix "+".
        if (item.getStatus() == 2) {
            tvPrice.setText(OtherUitls.format2Price(item.getPayPrice(), true,true));
            tvPrice.setTextColor(context.getResources().getColor(com.just.agentweb.filechooser.R.color.black));

        } else if (item.getStatus() == 3 || item.getStatus() == 5) {

            tvPrice.setText("-" + OtherUitls.format2Price(item.getPayPrice(), true,true));
            tvPrice.setTextColor(context.getResources().getColor(2131099713));
        } else {
            tvPrice.setText("+" + OtherUitls.format2Price(item.getPayPrice(), true,true));
            tvPrice.setTextColor(context.getResources().getColor(com.just.agentweb.filechooser.R.color.black));
        }
    }
}
