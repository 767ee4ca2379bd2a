/*
 * Binds the goods rows of the confirm-order screen: a title joining brand, commodity and spec, the
 * pay price, the black price, and an image. A quantity stepper appears only when both constructor
 * types are 0. Tapping a row records an analytics event and opens the goods detail screen, unless
 * the tap comes too soon after the previous one.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * @Describe 确认订单  中  市场内商品列表
 */
public class OrderConfirmAdapter extends BaseScreenAdapter<SaleConfirmOrderBean.DataBean.SinglesBean> {
  /**
   * Set once in the constructor; together with deliveryType, this decides for every row whether
   * the quantity stepper shows.
   */
  private int saleType;
  private int deliveryType;

  public OrderConfirmAdapter(Context context, int saleType, int deliveryType) {
    super(R.layout.item_order_confirm);
    this.saleType = saleType;
    this.deliveryType = deliveryType;
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, SaleConfirmOrderBean.DataBean.SinglesBean singlesBean) {
    // The black-price icon needs both a positive black price and the global flag; the tv_bp text
    // is set whether or not the icon shows.
    boolean bpFlag = singlesBean.getBlackPrice() > 0 && NetApiConstants.getIsShowBPFlag();
    holder.setText(R.id.shop_title, singlesBean.getBrandName() + " " + singlesBean.getCommodityName() + " " + singlesBean.getStandardValue())
        .setText(R.id.tv_price, OtherUitls.format2Price("" + singlesBean.getPayPrice(), false))
        .setText(R.id.tv_bp, OtherUitls.format2Price("" + singlesBean.getBlackPrice(), false))
        .setGone(R.id.iv_bp, !bpFlag);
    ImageView imageView = holder.getView(R.id.iv_shop_img);
    GlideUtils.loadDefault(context, singlesBean.getImgUrl()).into(imageView);
    holder.itemView.setOnClickListener(view -> onSingleClick(singlesBean, view));
    ConstraintLayout layoutQuantity = holder.getView(R.id.ll_quantity);
    // With stock 5 and quantity 5, the plus button is disabled and shows its max icon; with
    // quantity 1, the minus button is disabled and shows its min icon. The stepper's clicks are
    // not handled in this adapter.
    if (deliveryType == 0 && saleType == 0) {
      layoutQuantity.setVisibility(View.VISIBLE);
      holder.setText(R.id.stock_hint, "当前价格库存剩余" + singlesBean.getStock() + "件")
          .setText(R.id.tv_num, singlesBean.getQuantity() + "")
          .setImageResource(R.id.iv_jia, singlesBean.getStock() > singlesBean.getQuantity() ? R.drawable.ic_jia : R.drawable.ic_jia_max)
          .setImageResource(R.id.iv_jian, singlesBean.getQuantity() > 1 ? R.drawable.ic_jian : R.drawable.ic_jian_min)
          .setEnabled(R.id.iv_jia, singlesBean.getStock() > singlesBean.getQuantity())
          .setEnabled(R.id.iv_jian, singlesBean.getQuantity() > 1);
    } else {
      layoutQuantity.setVisibility(View.GONE);
    }
  }

  private void onSingleClick(SaleConfirmOrderBean.DataBean.SinglesBean shopsBean, View view) {
    // A tap that comes too soon after the previous one skips both the event and the navigation.
    if (TimeUtils.isNotFastClick()) {
      UmengHelper.clickAgentEvent(context, "11001");
      ShopMallDetailsActivity1.actionTo(context, shopsBean.getSingleId(), shopsBean.getImgUrl());
    }
  }
}
