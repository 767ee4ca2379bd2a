/*
 * Lists brand names as a row of choices, highlighting the row whose adapter position equals
 * selectedPosition with a check icon, larger dark text and fake bold; other rows use the app text
 * colour at size 14.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.GoodBrandSeries;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 搜索品牌
 */
public class SearchBrandTopAdapter extends BaseScreenAdapter<GoodBrandSeries.DataBean> {
    /**
     * Read only while binding, so after changing it the caller must refresh rows for the highlight
     * to move; its default 0 highlights the first row.
     */
    public int selectedPosition;
    public SearchBrandTopAdapter(Context context) {
        super(R.layout.item_search_brand_top);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBrandSeries.DataBean item) {
        // The check icon uses setVisible, so an unselected row keeps its space instead of
        // collapsing.
        helper.setText(R.id.tv_item_text,item.getName())
                .setVisible(R.id.iv_ischeck,selectedPosition == helper.getAdapterPosition());
        TextView tvItemText=helper.getView(R.id.tv_item_text);
        // Size, colour and bold are each set in both directions because recycled text views would
        // otherwise keep a previous row's selected style.
        tvItemText.setTextSize(selectedPosition == helper.getAdapterPosition() ? 15 : 14);
        tvItemText.setTextColor(context.getResources().getColor(selectedPosition == helper.getAdapterPosition() ? com.just.agentweb.filechooser.R.color.black : R.color.app_text_color));
        tvItemText.getPaint().setFakeBoldText(selectedPosition == helper.getAdapterPosition() ? true : false);
    }
}
