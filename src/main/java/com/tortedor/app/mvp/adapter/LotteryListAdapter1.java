/*
 * Lists the user's lottery entries. Each row shows the opening time after a fixed label, the prize
 * name, the prize goods and a cover image loaded through Glide with rounded corners.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.LotteryListBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class LotteryListAdapter1 extends BaseScreenAdapter<LotteryListBean.DataBean.ItemsBean> {

    public LotteryListAdapter1(Context context) {
        super(R.layout.my_lottery_item1);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LotteryListBean.DataBean.ItemsBean item) {
        // The calls chain on the returned holder; only the opening time gets a label prefix, while
        // the prize fields are set as they come.
        holder.setText(R.id.my_lottery_time, "开奖时间： " + item.getOpeningTime())
                .setText(R.id.my_lottery_title, item.getPrizeName())
                .setText(R.id.my_lottery_reward, item.getPrizeGoods());
        ImageView imageView = holder.getView(R.id.my_lottery_cover);
        // GlideRoundTransform, built with only the context, rounds the cover's corners before it
        // is placed in the image view.
        GlideUtils.loadDefault(context, item.getListLogo())
                .transform(new GlideRoundTransform(context))
                .into(imageView);
    }
}
