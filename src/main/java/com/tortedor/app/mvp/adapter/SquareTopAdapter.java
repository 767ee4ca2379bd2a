package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.SquareHorizontalBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SquareTopAdapter extends BaseScreenAdapter<SquareHorizontalBean.DataBean> {

    /**
     * Compared with getAdapterPosition, so rows restyle only when rebound.
     */
    public int selectedPosition;//单选的position

    public SquareTopAdapter(Context context) {
        super(2131493350);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareHorizontalBean.DataBean item) {
        helper.setText(2131298544, item.getName())
                .setVisible(2131297302, false);

        // The row at selectedPosition is colored and bold; bold is set false explicitly for other
        // rows so recycled views don't keep it.
        TextView textView = helper.getView(2131298544);
        textView.setTextColor(
                context.getResources().getColor(selectedPosition == helper.getAdapterPosition() ?
                        2131099941 : 2131099719));
        textView.getPaint().setFakeBoldText(selectedPosition == helper.getAdapterPosition());
    }

}
