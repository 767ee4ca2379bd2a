/*
 * Binds each order in the "my orders" list to a card. The status code picks the status text, the
 * action-button label and style, whether the payment countdown shows, and which total and fee rows
 * appear. Each card also holds a nested list of the order's goods, shown through a new
 * OrderSubAdapter. A click on any nested goods row reports the outer card's position to the
 * callback registered with setItemClickCallback. For pending-payment orders whose first and last
 * goods share a single id, the nested list collapses into one row.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 我的- 我的订单   adapter
 */
public class OrderAdapter extends BaseScreenAdapter<MyOrdersBean.DataBean.ItemsBean> {
  /**
   * Only one callback is held at a time; while it is null, clicks in the nested lists do nothing.
   */
  private PositionClickCallback itemClickCallback;

  public OrderAdapter(Context context) {
    super(R.layout.item_order);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, MyOrdersBean.DataBean.ItemsBean ItemsBean) {
    // The countdown area and the time text show only for status 0. Inventory type 3 decides
    // whether the limit-time row takes layout space.
    holder.setVisible(R.id.ll_quit_time, ItemsBean.getStatus() == 0)
        .setVisible(R.id.tv_time, ItemsBean.getStatus() == 0)
        .setTextColor(R.id.tv_status, context.getResources().getColor(ItemsBean.getStatus() == 0 ? R.color.color_FFF2C0 : R.color.color_order_status))
        .setGone(R.id.ll_limit_time, !(ItemsBean.getInventoryType() == 3)) //闪电仓时显示
        .setText(R.id.tv_time_day, "约" + ItemsBean.getLightningDays() + "天到货");
    TextView tvCreateTime = holder.getView(R.id.tv_order_time);
    // A null createTime, or one shorter than ten characters, throws here and leaves the date text
    // empty instead of failing the bind.
    try {
      tvCreateTime.setText(ItemsBean.getCreateTime().substring(0, 10));
    } catch (Exception e) {
      tvCreateTime.setText("");
    }
    //底部文案处理
    TextView tv_status = holder.getView(R.id.tv_status);
    TextView tv_btn = holder.getView(R.id.tv_quit);
    int status = ItemsBean.getStatus();
    switch (status) {
      case 0: //0：待付款
        // The countdown text is built only for status 0, because tv_time is hidden for every other
        // status.
        holder.setText(R.id.tv_time, TimeUtils.stringStopTime(ItemsBean.getmLongTime()));
        tv_status.setText("待付款");
        tv_btn.setText("去付款");
        break;
      case 1://1：待发货
        tv_status.setText("待卖家发货");
        tv_btn.setText("查看订单");
        // For inventory type 3, this replaces the status text set just above; the button text
        // stays as it is.
        if (ItemsBean.getInventoryType()==3){
          tv_status.setText("平台鉴别通过，待发货");
        }
        break;
      case 2://2：待发货
        tv_status.setText("待卖家发货");
        tv_btn.setText("查看订单");
        break;
      case 3://3：已发货
        tv_status.setText("卖家已发货");
        tv_btn.setText("查看订单");
        break;
      case 4: //4：已签收，质检审核
        // Discern status 3 changes only the status text; the button label is the same in both
        // branches.
        if (ItemsBean.getDiscernStatus() == 3) {
          tv_status.setText("瑕疵待确认 ");
        } else {
          tv_status.setText("平台已签收，待鉴别");
        }
        tv_btn.setText("查看订单");
        break;
      case 5: //5：质检通过，待发货
        tv_status.setText("平台鉴别通过，待发货");
        tv_btn.setText("查看订单");
        break;
      case 6:
        tv_status.setText("平台已发货");
        tv_btn.setText("查看订单");
        break;
      case 7: //7：交易完成
        tv_status.setText("交易已完成");
        tv_btn.setText("再次购买");
        break;
      case 8://8：已取消
        tv_status.setText("已取消");
        tv_btn.setText("再次购买");
        break;
      case 9: //9:质检不通过，退货
        tv_status.setText("平台质检不通过");
        break;
      case 10: //10:已退款
        tv_status.setText("已退款");
        break;
      // Unknown status codes clear the status text and leave the button untouched.
      default:
        tv_status.setText("");
        break;
    }
    ConstraintLayout llOrder = holder.getView(R.id.ll_order);
    ConstraintLayout llPrice = holder.getView(R.id.ll_price);
    // Statuses 9 and 10 hide both rows, so none of the pricing or button styling below runs for
    // them.
    if (status == 9 || status == 10) {
      //商品退货退款时，不展示商品数量及厘钻
      llOrder.setVisibility(View.GONE);
      llPrice.setVisibility(View.GONE);
    } else {
      llOrder.setVisibility(View.VISIBLE);
      double subCouponPrice = ItemsBean.getSubcouponPayAmount();
      // A positive pay amount sets the prefix by quantity, e.g. quantity 3 gives "共计3件，实付：" and
      // quantity 1 gives just "实付："; zero or less clears both texts.
      if (subCouponPrice > 0) {
        holder.setText(R.id.tv_number, ItemsBean.getQuantity() > 1 ? "共计" + ItemsBean.getQuantity() + "件，实付：" : "实付：");
        holder.setText(R.id.tv_pay_price, OtherUitls.format2Price("" + ItemsBean.getSubcouponPayAmount(), true, true));
      } else {
        holder.setText(R.id.tv_number, "");
        holder.setText(R.id.tv_pay_price, "");
      }
      //厘砖价格处理
      holder.setGone(R.id.ll_price, (!(ItemsBean.getCardFee() > 0) || status != 0
          || subCouponPrice <= 0));
      holder.setText(R.id.tv_busin, OtherUitls.format2Price("" + ItemsBean.getCardFee(), true, true));
      // Status 0 gets a filled button with white text. Other statuses get a 1dp outline whose
      // stroke and text colour differ between 7 or 8 and the rest.
      if (status == 0) {
        tv_btn.setBackground(new DrawableCreator.Builder()
            .setCornersRadius(OtherUitls.dp2px(context, 2))
            .setRipple(false, 0)
            .setSolidColor(Color.parseColor("#000000"))
            .build());
        tv_btn.setTextColor(context.getResources().getColor(R.color.white));
      } else {
        tv_btn.setBackground(new DrawableCreator.Builder()
            .setCornersRadius(OtherUitls.dp2px(context, 2))
            .setRipple(false, 0)
            .setStrokeColor(Color.parseColor(status == 7 || status == 8 ? "#000000" : "#F0364E"))
            .setStrokeWidth(OtherUitls.dp2px(context, 1)).build());
        tv_btn.setTextColor(context.getResources().getColor(status == 7 || status == 8 ? R.color.color_1A1A1A : R.color.color_F0364E));
      }
    }
    RecyclerView rvData = holder.getView(R.id.recycle_view);
    // A new layout manager and sub-adapter are created on every bind, so the nested list never
    // keeps state from a previously bound order.
    rvData.setLayoutManager(new LinearLayoutManager(context));
    OrderSubAdapter orderSubAdapter = new OrderSubAdapter(context, ItemsBean.getInventoryType());
    rvData.setAdapter(orderSubAdapter);
    orderSubAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (itemClickCallback != null) {
          // The position is read when the click happens, not captured at bind time, so it follows
          // later moves; it is passed on without checking for RecyclerView.NO_POSITION.
          itemClickCallback.onPositionClick(holder.getAdapterPosition());
        }
      }
    });
    List<MyOrdersBean.DataBean.ItemsBean.OrdersBean> lastdata = ItemsBean.getOrders();
    //多条数据相同单号情况处理
    if (lastdata != null && !lastdata.isEmpty() && lastdata.size() >= 2 && status == 0) {
      //多条数据情况下
      if (TextUtils.equals(lastdata.get(0).getSingleId(), lastdata.get(lastdata.size() - 1).getSingleId())) {
        List<MyOrdersBean.DataBean.ItemsBean.OrdersBean> secondFilterList = new ArrayList<>();
        MyOrdersBean.DataBean.ItemsBean.OrdersBean secondFilterBean = lastdata.get(0);
        // This changes the first OrdersBean in place, so the order's own list now carries the row
        // count as that bean's quantity.
        secondFilterBean.setQuantity(lastdata.size());
        secondFilterList.add(secondFilterBean);
        orderSubAdapter.setList(secondFilterList);
      } else {
        orderSubAdapter.setList(lastdata);
      }
    } else {
      orderSubAdapter.setList(lastdata);
    }
  }

  /**
   * Replaces any earlier callback; passing null turns off click reporting.
   */
  public void setItemClickCallback(PositionClickCallback positionClickCallback) {
    itemClickCallback = positionClickCallback;
  }

  public interface PositionClickCallback {
    void onPositionClick(int position);
  }

}
