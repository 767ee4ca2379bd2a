/*
 * Shows each cancel reason's text with a checked or unchecked icon chosen by its isChoose flag.
 * The selection lives in the beans, so the icon changes only when the bean changes and the row is
 * bound again.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CancelOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * @Describe 取消订单
 */
public class OrderCancelAdapter extends BaseScreenAdapter<CancelOrderBean.DataBean> {

  public OrderCancelAdapter(Context context) {
    super(R.layout.item_order_cancel);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, CancelOrderBean.DataBean dataBean) {
    holder.setText(R.id.tv_content, dataBean.getContent()).setImageResource(R.id.iv_cancel_check, dataBean.isChoose() ? R.mipmap.check_cancel_select : R.mipmap.check_select_no);
  }


}
