/*
 * Draws the same position-styled vertical logistics timeline as LogisticsInformaAdapter, with the
 * same layout and drawables. The first row gets black text and the shape_normal_007aff node. The
 * last row keeps only its center line, and the middle rows show every line segment. Time and
 * content are set on every row.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 类说明: 物流信息
 */
public class LogisticsInformaAdapter2 extends BaseScreenAdapter<LogisticsSubBean> {

    public LogisticsInformaAdapter2(Context context) {
        super(R.layout.logistics_allfrg_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsSubBean item) {
        // The last-row branch is checked before position 0, so a single entry (0 == size - 1) is
        // styled as the last row.
        int position = holder.getLayoutPosition();
        // Last row: only the center line stays visible, both end segments are hidden, and the grey
        // drawable and grey text are used.
        if (position == getData().size() - 1) {
            holder.setVisible(R.id.logistics_item_vertical_line, true)
                    .setVisible(R.id.logistics_item_top_vertical_line, false)
                    .setVisible(R.id.logistics_item_bottom_vertical_line,false)
                    .setTextColor(R.id.logistics_content, Color.parseColor("#919191"))
                    .setTextColor(R.id.logistics_item_time,Color.parseColor("#919191"))
                    .setText(R.id.logistics_item_time,item.getTime())
                    .setBackgroundResource(R.id.logistics_item_vertical_node_view,R.drawable.shape_normal_11463_gray)
                    .setText(R.id.logistics_content,item.getContext());
        } else if (position == 0) {
            holder.setVisible(R.id.logistics_item_vertical_line, false)
                    .setVisible(R.id.logistics_item_bottom_vertical_line, true)
                    .setVisible(R.id.logistics_item_top_vertical_line, true)
                    .setTextColor(R.id.logistics_content,Color.parseColor("#000000"))
                    .setTextColor(R.id.logistics_item_time,Color.parseColor("#000000"))
                    .setText(R.id.logistics_item_time,item.getTime())
                    .setBackgroundResource(R.id.logistics_item_vertical_node_view, R.drawable.shape_normal_007aff)
                    .setText(R.id.logistics_content, item.getContext());
        } else {
            holder.setVisible(R.id.logistics_item_vertical_line, true)
                    .setVisible(R.id.logistics_item_bottom_vertical_line, true)
                    .setBackgroundResource(R.id.logistics_item_vertical_node_view, R.drawable.shape_normal_11463_gray)
                    .setVisible(R.id.logistics_item_top_vertical_line, true)
                    .setTextColor(R.id.logistics_content,Color.parseColor("#919191"))
                    .setTextColor(R.id.logistics_item_time,Color.parseColor("#919191"))
                    .setText(R.id.logistics_item_time,item.getTime())
                    .setText(R.id.logistics_content,item.getContext());
        }
    }

}
