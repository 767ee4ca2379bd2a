/*
 * Binds the entries of a second-level menu, each with a title, an icon, a count badge and an
 * optional background image. The badge and background are hidden when their values are zero.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.dot_view.DotView;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * description：二级子页面
 */
public class MineSubAdapter extends BaseScreenAdapter<MineSubBean> {

    public MineSubAdapter(Context context) {
        super(R.layout.item_adapter_mine_sub);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSubBean item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.iv_picture1, item.getRes());
        DotView number = helper.getView(R.id.tv_number);
        // Counts above 99 show "99+". For example, 150 displays as "99+" and 42 as "42".
        if (item.getNumber() > 99) {
            number.setText("99+");
        } else {
            number.setText(item.getNumber() + "");
        }
        // A count of 0 or less hides the badge as INVISIBLE, so it keeps its space and row layouts
        // stay aligned.
        number.setVisibility(item.getNumber() > 0 ? View.VISIBLE : View.INVISIBLE);
        ImageView bg = helper.getView(R.id.iv_bg);
        // A resource id of 0 means no background; the view is then hidden instead of being given
        // an invalid resource.
        if (item.getResBgId() != 0) {
            bg.setVisibility(View.VISIBLE);
            bg.setImageResource(item.getResBgId());
        } else {
            bg.setVisibility(View.INVISIBLE);
        }


    }
}
