/*
 * Binds the user's prize-draw entries, showing a rounded list image, the prize name, the draw
 * time, a win marker and either the winning number or a not-drawn label. Implementing
 * LoadMoreModule enables the list library's built-in paging for this adapter.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.JackpotBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * description：我的中奖
 */
public class MineJackpotAdapter extends BaseScreenAdapter<JackpotBean.DataBean.ItemsBean> implements LoadMoreModule {

    public MineJackpotAdapter(Context context) {
        super(R.layout.item_adapter_mine_jackpot);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JackpotBean.DataBean.ItemsBean item) {
        GlideUtils.loadDefault(context, item.getListLogo())
                .transform(new GlideRoundTransform(context))
                .into((ImageView) helper.getView(R.id.jackpot_pic));
        // The win marker is visible only when win is 1. setVisible keeps its space in the layout
        // either way.
        helper
                .setText(R.id.jackpot_title, item.getPrizeName())
                .setText(R.id.jackpot_time, "开奖时间：" + item.getOpeningTime())
                .setVisible(R.id.jackpot_flag, item.getWin() == 1);
        // An empty winning number is taken to mean the draw has not happened yet, so "未开奖" is
        // shown in place of a number.
        if (StringUtil.isEmpty(item.getWinNum())) {
            helper.setText(R.id.jackpot_num, "未开奖");
        } else {
            helper.setText(R.id.jackpot_num, "中奖编号：" + item.getWinNum());
        }
    }
}
