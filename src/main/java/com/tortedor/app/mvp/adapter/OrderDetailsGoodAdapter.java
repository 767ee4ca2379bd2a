/*
 * Binds the goods rows of an order's detail screen: a title with brand, commodity and spec, the
 * spec on its own, price, black price, a quantity shown as "x" plus the number, and an image from
 * productUrl. Tapping a row records an analytics event and opens the goods detail screen, passing
 * the product URL as its image.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.MallOrderDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class OrderDetailsGoodAdapter extends BaseScreenAdapter<MallOrderDetailsBean.DataBean.OrdersBean> {
  public String label;

  public OrderDetailsGoodAdapter(Context context) {
    super(R.layout.item_order_details_good);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, MallOrderDetailsBean.DataBean.OrdersBean ordersBean) {
    // The black-price icon needs both a positive black price and the global flag; tv_bp is filled
    // even when the icon is hidden.
    boolean bpFlag = ordersBean.getBlackPrice() > 0 && NetApiConstants.getIsShowBPFlag();
    holder.setText(R.id.shop_title,ordersBean.getBrandName() + " " + ordersBean.getCommodityName() + " " + ordersBean.getStandardValue())
        .setText(R.id.tv_mm, ordersBean.getStandardValue())
        .setText(R.id.tv_price, OtherUitls.format2Price("" + ordersBean.getPrice(), false))
        .setText(R.id.tv_bp, OtherUitls.format2Price("" + ordersBean.getBlackPrice(), false))
        .setGone(R.id.iv_bp, !bpFlag)
        .setText(R.id.tv_quantity, "x"+ordersBean.getQuantity());
    ImageView imageView=holder.getView(R.id.iv_shop_img);
    GlideUtils.loadDefault(context,ordersBean.getProductUrl()).into(imageView);
    holder.itemView.setOnClickListener(view -> onGoodsClick(ordersBean, view));
  }

  private void onGoodsClick(MallOrderDetailsBean.DataBean.OrdersBean ordersBean, View view) {
    // A tap that comes too soon after the previous one skips both the event and the navigation.
    if (TimeUtils.isNotFastClick()) {
      UmengHelper.clickAgentEvent(context, "11001");
      ShopMallDetailsActivity1.actionTo(context, ordersBean.getSingleId(), ordersBean.getProductUrl());
    }
  }

}
