/*
 * Shows home commodity shortcuts as a name and a circle-cropped icon, and routes taps either to
 * the category screen or to a filtered goods search. A seriesId of "-1" marks the entry that opens
 * ShopMallClassActivity; any other value opens SaleGoodsSearchActivity with the name and series
 * id. Each branch logs its own analytics event code before starting the activity.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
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
import com.tortedor.app.mvp.activity.mail.SaleGoodsSearchActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallClassActivity;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class TabHomeItemAdapter extends BaseScreenAdapter<ShopMallCommodityBean.DataBean> {
    /**
     * Hides the context field that other subclasses set on BaseScreenAdapter; the constructor
     * assigns only this one.
     */
    private Context context;

    public TabHomeItemAdapter(Context context) {
        super(R.layout.item_tab_home_commodity);
        this.context = context;
    }

    private void onCommodityClick(ShopMallCommodityBean.DataBean item, View v) {
        // Compared with TextUtils.equals, so a null seriesId takes the search branch and is passed
        // on as a null extra.
        if (TextUtils.equals(item.getSeriesId(), "-1")) {
            UmengHelper.clickAgentEvent(context, "10104");
            Intent intent = new Intent(context, ShopMallClassActivity.class);
            // The category screen gets an empty bundle.
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            UmengHelper.clickAgentEvent(context, "10105");
            Intent intent = new Intent(context, SaleGoodsSearchActivity.class);
            // Same extra keys, "searchTxt" and "seriesId", as the sub-category grid uses when it
            // opens the search screen.
            Bundle bundle = new Bundle();
            bundle.putString("searchTxt", item.getName());
            bundle.putString("seriesId", item.getSeriesId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMallCommodityBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView image = helper.getView(R.id.iv_pic);
        // Exact string match: only that one icon URL gets the extra .g(DiskCacheStrategy.ALL) step, so any change in
        // host or query falls to the plain chain.
        if (TextUtils.equals(item.getImgUrl(), "https://other.mallapp.example/Icon/AllTypeIcon.png")){
            GlideUtils.loadDefault(context, item.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
        }else {
            GlideUtils.loadDefault(context, item.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(image);
        }
        // The listener captures the bound item itself rather than its position.
        helper.itemView.setOnClickListener(v -> onCommodityClick(item, v));
    }
}
