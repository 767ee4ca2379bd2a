/*
 * Binds each membership offer on the confirm-order screen. It shows a promo line with the plan
 * name and the maximum discount, the remark, a check icon from isSelect, and the price with a
 * period suffix chosen by membershipCycle.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.MemberTextView;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * @Describe 确认订单  中  市场内会员列表
 */
public class OrderConfirmMAdapter extends BaseScreenAdapter<SaleConfirmOrderBean.DataBean.MembershipsBean> {

  public OrderConfirmMAdapter(Context context) {
    super(R.layout.item_order_confirm_m);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, SaleConfirmOrderBean.DataBean.MembershipsBean membershipsBean) {
    holder.setText(R.id.tv_info, "现在开通" + membershipsBean.getName() + "，本单再减" + OtherUitls.format2Price("" + membershipsBean.getMaximumCouponPrice(), false) + "元")
        .setText(R.id.tv_renew, membershipsBean.getRemark());
    ImageView iv_check = holder.getView(R.id.iv_check);
    updateSelectIcon(iv_check, membershipsBean.isSelect());
    MemberTextView tv_price = holder.getView(R.id.tv_price);
    // TextUtils.equals accepts null, so a null cycle, like any value other than "1" or "2", falls
    // through to the monthly suffix.
    if (TextUtils.equals(membershipsBean.getMembershipCycle(), "1")) {
      tv_price.setText(OtherUitls.format2Price("" + membershipsBean.getPrice(), true, true) + "/季度");
    } else if (TextUtils.equals(membershipsBean.getMembershipCycle(), "2")) {
      tv_price.setText(OtherUitls.format2Price("" + membershipsBean.getPrice(), true, true) + "/年");
    } else {
      tv_price.setText(OtherUitls.format2Price("" + membershipsBean.getPrice(), true, true) + "/月");
    }
  }

  /**
   * Public so a caller can flip the icon of a row that is already on screen without rebinding it;
   * true shows the selected icon.
   */
  public void updateSelectIcon(ImageView view, boolean old) {
    view.setImageResource(old ? R.mipmap.check_select : R.mipmap.check_select_no);
  }
}
