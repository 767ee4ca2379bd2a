/*
 * Shows a list of picture URLs, one image per row, each loaded into R.id.img through
 * GlideUtils.loadDefault with the adapter's context. The adapter keeps no state besides that
 * context.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * @Describe 订单详情 图片列表
 */
public class OrderDetailXiaCiAdapter extends BaseScreenAdapter<String> {

  public OrderDetailXiaCiAdapter(Context context) {
    super(R.layout.item_order_detail_xiaci);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, String pic) {
    ImageView imageView=holder.getView(R.id.img);
    GlideUtils.loadDefault(context,pic).into(imageView);
  }
}
