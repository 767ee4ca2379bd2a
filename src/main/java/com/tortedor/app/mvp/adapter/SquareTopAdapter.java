/*
 * Renders top tabs as a name with the triangle hidden; the tab at selectedPosition gets a
 * different text color and fake-bold text.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.SquareHorizontalBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SquareTopAdapter extends BaseScreenAdapter<SquareHorizontalBean.DataBean> {

    /**
     * Public and compared with the holder's adapter position; callers must redraw after changing
     * it.
     */
    public int selectedPosition;//单选的position

    public SquareTopAdapter(Context context) {
        super(R.layout.item_square_top);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareHorizontalBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setVisible(R.id.iv_triangle, false);

        TextView textView = helper.getView(R.id.tv_name);
        textView.setTextColor(
                context.getResources().getColor(selectedPosition == helper.getAdapterPosition() ?
                        R.color.color_text_pay_on_delivery : R.color.color_text_unselected));
        // Bold is set on every bind, so a recycled tab loses it when it is not selected.
        textView.getPaint().setFakeBoldText(selectedPosition == helper.getAdapterPosition());
    }

}
