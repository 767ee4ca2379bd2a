/*
 * Shows fixed-price search results as rows with the brand, name and specification, the product
 * image and a price line. Tapping a row opens the mall details screen for that single item through
 * openShopDetails.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.sgcore.model.bean.SaleSearchShopBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * 一口价搜索适配器
 */
public class SearchSaleShopAdapter extends BaseScreenAdapter<SaleSearchShopBean.DataBean> {

    public SearchSaleShopAdapter(Context context) {
        super(R.layout.item_search_sale_shop);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleSearchShopBean.DataBean item) {
        // Brand and commodity names are joined with no space between them; only the specification
        // is set off by a space.
        helper.setText(R.id.tv_shop_title,item.getBrandName()+item.getCommodityName()+" "+item.getStandardValue());
        GlideUtils.loadDefault(context,
                item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_shop_head));
        // A positive stock shows the current lowest offer with its price, while zero or negative
        // stock shows that there is no offer yet.
        helper.setText(R.id.tv_shop_price,item.getStock()> 0 ? "当前最低出价：¥"+item.getPrice()
                : "暂无出价");
        // The listener is set again on every bind, so it always refers to the item currently bound
        // to this row.
        helper.itemView.setOnClickListener(view -> {
            openShopDetails(item,view);
        });
    }

    private void openShopDetails(SaleSearchShopBean.DataBean item,View view) {
        // The single id is turned into a string by joining it with empty text, and the image url
        // is passed along with it to the details screen.
        ShopMallDetailsActivity1.actionTo(context,""+item.getSingleId(),item.getImgUrl());
    }
}
