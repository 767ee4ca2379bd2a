/*
 * Binds a title, an icon resource and a dot badge for each entry. The badge count is capped for
 * display and hidden when there is nothing to show.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.minmodule.dot_view.DotView;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SaleGoodSubAdapter extends BaseScreenAdapter<MineSubBean> {

    public SaleGoodSubAdapter(Context context) {
        super(R.layout.item_sale_good_sub);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineSubBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle())
                .setImageResource(R.id.iv_pic, bean.getRes());
            DotView msgNumber = holder.getView(R.id.view_dot);
            // Counts above 99 show "99+", e.g. 150 becomes "99+" while 42 stays "42".
            if (bean.getNumber() > 99) {
            msgNumber.setText("99+");
            } else {
                msgNumber.setText(bean.getNumber() + "");
            }
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is 0
            // or negative.
            msgNumber.setVisibility(bean.getNumber() > 0 ? View.VISIBLE : View.INVISIBLE);

    }
}
