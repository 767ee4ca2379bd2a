/*
 * Shows one row per OrderHeaderBean with its tracking number after a fixed prefix, and a chosen or
 * unchosen icon loaded through Glide. setChooseByOrderNo changes the choice in the data, and the
 * icon follows on the row's next bind.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.OrderHeaderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

/**
 * @Describe 配货单选择 头部
 */
public class OrderHeaderAdapter extends BaseScreenAdapter<OrderHeaderBean> {

  public OrderHeaderAdapter(Context context, List<OrderHeaderBean> data) {
    super(R.layout.item_order_header,data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, OrderHeaderBean OrderHeaderBean) {
    holder.setText(R.id.tv_no,"快递单号："+OrderHeaderBean.getOrderNo());
    ImageView imageView =holder.getView(R.id.iv_choose);
    if(OrderHeaderBean.isChoose()){
      GlideUtils.loadDefault(context, R.mipmap.ic_choose_select).into(imageView);
    }else{
      GlideUtils.loadDefault(context, R.mipmap.ic_choose_unselect).into(imageView);
    }
  }

  /**
   * Sets the flag on the first bean whose orderNo equals the argument and stops there, so later
   * duplicates are untouched. An empty list or no match changes nothing. Each bean checked before
   * the match must have a non-null orderNo, since equals is called on it. Nothing is refreshed
   * here; the caller must rebind the row.
   */
  public void setChooseByOrderNo(String orderNo,boolean isChoose){
    List<OrderHeaderBean> list  = getData();
    if(list!=null&&list.size()>0){
      for(OrderHeaderBean orderHeaderBean:list){
        if(orderHeaderBean.getOrderNo().equals(orderNo)){
          orderHeaderBean.setChoose(isChoose);
          return;
        }
      }
    }
  }
}
