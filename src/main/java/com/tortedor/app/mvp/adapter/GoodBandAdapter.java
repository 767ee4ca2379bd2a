/*
 * Binds product cards in a brand list and opens the product detail screen when a card is tapped. A
 * price is shown only when the product is in stock and its price is not empty. The black-card
 * price block appears only when the product is in stock, that price is positive and the global
 * flag from NetApiConstants allows it. A tap is throttled first, then notifies the optional
 * callback, then navigates.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class GoodBandAdapter extends BaseScreenAdapter<GoodBean> {

    /**
     * Optional listener fired before navigation; it may be null.
     */
    public ItemClickCallback itemClickCallback;

    public GoodBandAdapter(Context context) {
        super(R.layout.commodity_brand_item);
        this.context = context;
    }

    private void onItemClick(GoodBean item, View v) {
        // A tap rejected by the fast-click check returns before the callback and the navigation.
        if (!TimeUtils.isNotFastClick()) return;
        if (itemClickCallback != null)
            itemClickCallback.ItemCallBack();
        ShopMallDetailsActivity1.actionTo(context, item.getSingleId(), item.getImgUrl());
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        // Out of stock or no price shows "-" in place of a price.
        boolean isCanBuy = item.getStock() > 0 && !TextUtils.isEmpty(item.getPrice());
        boolean isShowBlackPrice = item.getStock() > 0 && item.getBlackPrice() > 0 && NetApiConstants.getIsShowBPFlag();
        helper.setText(R.id.tv_name, item.getCommodityName())
                .setText(R.id.brand_item_standardvalue, item.getStandardValue())
                .setText(R.id.brand_item_yuan, "¥")
                .setText(R.id.brand_item_price, isCanBuy ?
                        OtherUitls.format2Price(item.getPrice(), false) : "-")
                .setText(R.id.brand_item_blackcard_price, OtherUitls.format2Price(item.getBlackPrice() + "", false))
                .setGone(R.id.brand_item_blackcard, !isShowBlackPrice);
        ImageView imageView = helper.getView(R.id.iv_icon);
        GlideUtils.loadDefault(context, item.getImgUrl()).into(imageView);
        // The listener is set again on every bind so it captures the item this recycled holder now
        // shows.
        helper.itemView.setOnClickListener(v -> onItemClick(item, v));

    }

    public interface ItemClickCallback {
        void ItemCallBack();
    }
}
