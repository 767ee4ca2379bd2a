/*
 * Binds the order lines of a mall order awaiting payment to item_orderf_pay rows, and always hides
 * the cl_end price block and the price tip. Each bind attaches a fresh click listener that holds
 * that row's item, and a tap opens the product details screen for it.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.MallOrderDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * 待支付
 */
public class OrderfPayAdapter extends BaseScreenAdapter<MallOrderDetailsBean.DataBean.OrdersBean> {
    public String orderNo;


    public OrderfPayAdapter(Context context) {
        super(R.layout.item_orderf_pay);
        this.context = context;
    }


    /**
     * Taps inside the fast-click window of TimeUtils are dropped. An accepted tap logs Umeng event
     * "11001" and then opens details with the item's single id and product URL.
     */
    private void onItemClick(MallOrderDetailsBean.DataBean.OrdersBean item, View view) {
        if (TimeUtils.isNotFastClick()) {
            UmengHelper.clickAgentEvent(context, "11001");
            ShopMallDetailsActivity1.actionTo(context, item.getSingleId(), item.getProductUrl());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MallOrderDetailsBean.DataBean.OrdersBean item) {
        holder.setText(R.id.tv_title, item.getBrandName() + " " + item.getCommodityName())
                .setText(R.id.tv_spec, item.getStandardValue())
                .setGone(R.id.cl_end, true)
                .setVisible(R.id.tv_price_tip, false);
        ImageView iv_product_img = holder.getView(R.id.iv_bg);
        GlideUtils.loadDefault(context, item.getProductUrl()).into(iv_product_img);
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

}
