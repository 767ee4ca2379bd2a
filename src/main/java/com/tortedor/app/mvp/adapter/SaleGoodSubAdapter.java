package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.minmodule.dot_view.DotView;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SaleGoodSubAdapter extends BaseScreenAdapter<MineSubBean> {

    public SaleGoodSubAdapter(Context context) {
        super(2131493324);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineSubBean bean) {
        holder.setText(2131298759, bean.getTitle())
                .setImageResource(2131297217, bean.getRes());
            DotView msgNumber = holder.getView(2131298890);
            // Counts above 99 show as "99+"; 150 reads "99+".
            if (bean.getNumber() > 99) {
            msgNumber.setText("99+");
            } else {
                msgNumber.setText(bean.getNumber() + "");
            }
            // Zero or lower hides the badge with INVISIBLE, so the row keeps its layout space.
            msgNumber.setVisibility(bean.getNumber() > 0 ? View.VISIBLE : View.INVISIBLE);

    }
}
