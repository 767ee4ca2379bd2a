/*
 * Binds mall commodity entries into cells that show a name and a circle-cropped image, and sends
 * taps to one of two activities. convert stores the view's context in a field, which onItemClick
 * later uses for analytics and for starting activities, so a click can only follow a bind. An
 * entry whose series id is "-1" opens the class screen, and every other entry opens the search
 * screen.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.SaleGoodsSearchActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallClassActivity;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class TabHomeItemAdapter1 extends BaseScreenAdapter<ShopMallCommodityBean.DataBean> {

    private Context context;

    /**
     * Passes 0 to the base as the layout resource id.
     */
    protected TabHomeItemAdapter1() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopMallCommodityBean.DataBean item) {

        // Refreshed on every bind; onItemClick relies on this field being set.
        context = holder.itemView.getContext();
        holder.setText(R.id.tv_seriesName1, item.getName());
        ImageView ivPic = holder.getView(R.id.iv_seriesCoverUrl);
        // Only the item whose image URL equals this exact address gets the extra .g(DiskCacheStrategy.ALL) option in
        // its load chain. Every other image uses the same chain without it.
        if (TextUtils.equals(item.getImgUrl(), "https://static.example/Icon/AllTypeIcon.png")) {

            GlideUtils.loadDefault(context, item.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
        }else {
            GlideUtils.loadDefault(context, item.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivPic);
        }
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));

    }

    private void onItemClick(ShopMallCommodityBean.DataBean item, View v) {
        // The "-1" series id selects the class screen, which gets an empty bundle and the first
        // event code.
        if (TextUtils.equals(item.getSeriesId(), "-1")) {
            UmengHelper.clickAgentEvent(context, "10104");
            Intent intent = new Intent(context, ShopMallClassActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else {
            UmengHelper.clickAgentEvent(context, "10105");
            Intent intent = new Intent(context, SaleGoodsSearchActivity.class);
            Bundle bundle = new Bundle();
            // The search screen receives the item's name as its search text and the item's series
            // id, under the keys searchTxt and seriesId.
            bundle.putString("searchTxt", item.getName());
            bundle.putString("seriesId", item.getSeriesId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

}
