package com.tortedor.app.mvp.adapter;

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
        super(2131493307);
        this.context = context;
    }


    /**
     * TimeUtils.isNotFastClick gates repeated taps. The analytics event and the detail screen fire
     * only when it passes, so a double tap opens one screen.
     */
    private void onItemClick(MallOrderDetailsBean.DataBean.OrdersBean item, View view) {
        if (TimeUtils.isNotFastClick()) {
            UmengHelper.clickAgentEvent(context, "11001");
            ShopMallDetailsActivity1.actionTo(context, item.getSingleId(), item.getProductUrl());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MallOrderDetailsBean.DataBean.OrdersBean item) {
        // Pending-payment rows never show the black price. setGone removes that view, while
        // setVisible(false) hides 2131298602.
        holder.setText(2131298759, item.getBrandName() + " " + item.getCommodityName())
                .setText(2131298653, item.getStandardValue())
                .setGone(2131296553, true)
                .setVisible(2131298602, false);
        ImageView iv_product_img = holder.getView(2131297115);
        GlideUtils.loadDefault(context, item.getProductUrl()).into(iv_product_img);
        // The listener is replaced on every bind, so a recycled holder opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

}
