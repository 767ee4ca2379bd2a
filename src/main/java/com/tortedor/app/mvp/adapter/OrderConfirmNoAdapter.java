/*
 * Binds each OutsinglesBean row to its image, loaded with GlideUtils.loadDefault, and a title
 * joining brand and commodity name with a space. Unlike OrderConfirmAdapter, these rows show no
 * price, spec or stepper and set no click listener.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * @Describe 确认订单  中  商品列表
 */
public class OrderConfirmNoAdapter extends BaseScreenAdapter<SaleConfirmOrderBean.DataBean.OutsinglesBean> {

  public OrderConfirmNoAdapter(Context context) {
    super(R.layout.item_order_confirm_no);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, SaleConfirmOrderBean.DataBean.OutsinglesBean shopsBean) {
    ImageView imageView=holder.getView(R.id.out_shop_img);
    GlideUtils.loadDefault(context,shopsBean.getImgUrl()).into(imageView);
    holder.setText(R.id.out_shop_title, shopsBean.getBrandName() + " " + shopsBean.getCommodityName());
  }
}
