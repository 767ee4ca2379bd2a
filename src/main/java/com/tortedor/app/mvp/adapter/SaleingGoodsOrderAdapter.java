/*
 * Binds the seller's orders for goods on sale into rows, one parent order per row, showing image,
 * title, quantity and a status label chosen by the order's numeric status. Orders in status 1 or 2
 * also get a nested list of their single orders, built by bindSinglesList with
 * SaleingGoodsOrderitemAdapter. That nested list collapses to two rows and expands through the
 * bean's show flag. The counting and joining methods read the choose flags kept on the order and
 * single beans, and setChooseAll and setSinglesChoose write those flags. The adapter stores no
 * selection state of its own.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class SaleingGoodsOrderAdapter extends BaseScreenAdapter<
            SaleingGoodsOrderBean.DataBean.ItemsBean> {
    /**
     * Count of single orders across all orders, written only by countChosenSingles; it stays 0
     * until that method has run at least once.
     */
    int totalSingles = 0;
    /**
     * Passes the row layout to the base adapter and keeps the context in the inherited context
     * field, which the image loading and nested lists use.
     */
    public SaleingGoodsOrderAdapter(Context context) {
        super(R.layout.item_saleing_goods_order);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleingGoodsOrderBean.DataBean.ItemsBean item) {
        GlideUtils.loadDefault(context,
                item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_item_img));

        // The quantity shown is the order's quantity unless it has a non-empty singles list, in
        // which case the singles count wins; for example, quantity 5 with 3 singles shows "x3".
        int number = item.getQuantity();
        if (item.getSingles() != null && item.getSingles().size() > 0) {
            number = item.getSingles().size();
        }
        helper.setText(R.id.tv_item_title,
                item.getBrandName() + " " + item.getCommodityName())
                .setText(R.id.tv_item_text1, item.getStandardValue())
                .setText(R.id.tv_item_number, "x" + number)
                .setText(R.id.tv_item_number1, "x" + number);
        // Resets every optional view to its hidden default before the status switch, because rows
        // are recycled and a previous order's status could otherwise leave views showing; each
        // case below only turns on what it needs.
        helper.setVisible(R.id.tv_number_order, false)
                .setGone(R.id.iv_item_choose, true)// 选择框
                .setGone(R.id.tv_item_text3, true) // 快递单号
                .setVisible(R.id.tv_item_number, false)
                .setGone(R.id.ll_singles_items, true) // 订单list列表
                .setGone(R.id.tv_item_delete, true)
                .setGone(R.id.tv_item_text5, true)
                .setGone(R.id.tv_item_text4, true)
                .setVisible(R.id.frameLayout, false)
                .setGone(R.id.frameLayout2, true);
        // Statuses 1 and 2 are the only ones that build the nested singles list, and only status 2
        // shows the choose box and delete view; the later statuses show the order number instead.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_order_state, "买家冷静期")
                        .setVisible(R.id.frameLayout, true);
                bindSinglesList(helper, item, false);

                break;
            case 2:
                helper.setText(R.id.tv_order_state, "待卖家发货")
                        .setGone(R.id.iv_item_choose, false)
                        .setGone(R.id.tv_item_delete, false)
                        .setVisible(R.id.frameLayout, true);
                // The choose icon is reloaded on every bind from the order's choose flag, so
                // toggling the flag and rebinding the row is enough to update it.
                ImageView ischose = helper.getView(R.id.iv_item_choose);
                if (item.isChoose()) {
                    GlideUtils.loadDefault(context,
                            R.drawable.ic_goods_choose).into(ischose);
                } else {
                    GlideUtils.loadDefault(context,
                            R.drawable.ic_goods_nochoose).into(ischose);
                }

                // Passing true makes the nested rows show their own choose icons, so single orders
                // can be picked one by one only in this status.
                bindSinglesList(helper, item, true);
                break;
            case 3:
                // Status 3 shows the order number and the return express number; frameLayout2 and
                // the delete view stay gone.
                helper.setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setGone(R.id.tv_item_text3, false)
                        .setVisible(R.id.tv_item_number, true)
                        .setText(R.id.tv_item_text3, "快递单号：" + item.getBackExpressNumber())
                        .setGone(R.id.tv_number_order, false)
                        .setGone(R.id.frameLayout2, true).setGone(R.id.tv_item_delete, true)
                        .setText(R.id.tv_order_state, "卖家已发货");
                break;
            case 4:
                // Statuses 4 and 5 fill tv_price_text with the per-item income formatted to two
                // decimals but keep tv_item_text5 hidden. Statuses 6 and 7 then show it.
                helper.setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setVisible(R.id.tv_item_number, true)
                        .setGone(R.id.tv_number_order, false)
                        .setGone(R.id.tv_item_text5, true)
                        .setText(R.id.tv_price_text, DataUtils.format2Decimals(item.getPerIncome()))
                        .setText(R.id.tv_order_state, "平台已签收，待验货");
                break;
            case 5:
                helper.setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setVisible(R.id.tv_item_number, true)
                        .setGone(R.id.tv_number_order, false)
                        .setGone(R.id.tv_item_text5, true)
                        .setText(R.id.tv_price_text, DataUtils.format2Decimals(item.getPerIncome()))
                        .setText(R.id.tv_order_state,"平台鉴别通过");
                break;
            case 6:
            case 7:
                // Statuses 6 and 7 share one branch, so both display as a completed trade.
                helper.setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setVisible(R.id.tv_item_number, true)
                        .setGone(R.id.tv_number_order, false)
                        .setGone(R.id.tv_item_text5, false)
                        .setText(R.id.tv_price_text, DataUtils.format2Decimals(item.getPerIncome()))
                        .setText(R.id.tv_order_state, "交易完成");
                break;
            case 8: // 已取消
                // A cancelled order whose status before cancelling was 6 still displays as a
                // completed trade with its income; any other prior status shows as cancelled.
                if (item.getCancelBeforeStatus()==6) {
                    helper.setText(R.id.tv_order_state, "交易完成")
                            .setGone(R.id.tv_item_text5, false)
                            .setText(R.id.tv_price_text, DataUtils.format2Decimals(item.getPerIncome()));
                }else {
                    helper.setText(R.id.tv_order_state, "已取消")
                            .setGone(R.id.tv_item_text5, true);
                }
                // Runs for both cancel branches, so the order number is shown whatever the status
                // was before cancelling.
                helper.setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setGone(R.id.tv_number_order, false)
                        .setVisible(R.id.tv_item_number, true);


                break;
            case 9: // 平台质检不通过
                helper.setText(R.id.tv_order_state, "平台质检不通过")
                        .setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setGone(R.id.tv_number_order, false)
                        .setVisible(R.id.tv_item_number, true);
                break;
            case 10: // 平台已退货
                helper.setText(R.id.tv_order_state, "平台已退货")
                        .setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setGone(R.id.tv_number_order, false)
                        .setVisible(R.id.tv_item_number, true);
                break;
            default:
                // Any status outside 1 to 10 falls here and sets the literal label "null" next to
                // the order number.
                helper.setText(R.id.tv_order_state, "null")
                        .setText(R.id.tv_number_order,
                        "订单号："+item.getCommodityOrderId())
                        .setGone(R.id.tv_number_order, false)
                        .setVisible(R.id.tv_item_number, true);
                break;
        }
    }

    /**
     * 展开或者收起更多订单
     *
     * @param itemsBean
     * @param position
     * @param view
     */
    private void toggleShow(SaleingGoodsOrderBean.DataBean.ItemsBean itemsBean,
                            final int position, View view) {
        // Flips the expand flag on the bean itself, then rebinding the row makes convert call
        // bindSinglesList again, which reads the new flag and sets up a fresh nested adapter.
        itemsBean.setShow(!itemsBean.isShow());
        notifyItemChanged(position);
    }

    /**
     * 绑定订单列表
     * @param helper
     * @param itemsBean
     * @param showChoose 是否显示选择框
     */
    private void bindSinglesList(BaseViewHolder helper,
                                 SaleingGoodsOrderBean.DataBean.ItemsBean itemsBean,
                                 boolean showChoose) {

        // A new layout manager and a new nested adapter are created on every bind, so the nested
        // list always reflects the current singles and expand flag instead of a recycled row's
        // state.
        RecyclerView singlesList = helper.getView(R.id.singles_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置管理器默认竖向显示
        layoutManager.setOrientation( OrientationHelper.VERTICAL);
        singlesList.setLayoutManager(layoutManager);

        List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singles = itemsBean.getSingles();

        int status = itemsBean.getStatus();
        // Only statuses 1 and 2 show the singles container; this runs before the null check, so
        // the container's visibility is set even when singles is null.
        if (status == 1 || status == 2) {
            // 只有状态1、2显示单品列表

            helper.setGone(R.id.ll_singles_items, false);
        } else {

            helper.setGone(R.id.ll_singles_items, true);
        }

        // With no singles list, the toggle text, more-orders bar and nested adapter are left as
        // the recycled row had them.
        if(singles == null){
            return;
        }

        // Collapsed, the toggle reads e.g. "(共5个订单)更多订单" for 5 singles; expanded, it reads "收起"
        // with an up arrow.
        if (itemsBean.isShow()) {
            helper.setText(R.id.textView3,
                    "收起");
            GlideUtils.loadDefault(context,
                    R.drawable.ic_arrow_up_red).into((ImageView) helper.getView(R.id.imageView4));
        } else {
            helper.setText(R.id.textView3,
                    "(共" + singles.size() + "个订单)更多订单");
            GlideUtils.loadDefault(context,
                    R.drawable.ic_arrow_down).into((ImageView) helper.getView(R.id.imageView4));
        }
        // The more-orders bar appears only with more than 2 singles, matching the nested adapter's
        // two-row limit when collapsed; with exactly 2 there is nothing to expand.
        if (singles.size() > 2) {
            helper.setGone(R.id.ll_more_order, false);
        } else {

            helper.setGone(R.id.ll_more_order, true);
        }
        // The row position is read at bind time and captured by the click listener below, so the
        // toggle refreshes the position this row had when it was last bound.
        int position = helper.getLayoutPosition();
        SaleingGoodsOrderitemAdapter singlesAdapter = new SaleingGoodsOrderitemAdapter(context, singles, showChoose);
        if (itemsBean.isShow()) {
            singlesAdapter.setExpanded(true);
        } else {
            singlesAdapter.setExpanded(false);
        }
        singlesList.setAdapter(singlesAdapter);

        // 展开或收起
        helper.getView(R.id.ll_more_order).setOnClickListener(view ->
                toggleShow(itemsBean, position,  view));
    }

    /**
     * Returns the total computed by the last countChosenSingles call, so call that method first to
     * get a current value.
     */
    public int getTotalSingles() {
        return totalSingles;
    }
    /**
     * 获取已选中的单品个数
     * @return
     */
    public int countChosenSingles() {
        // Also rebuilds totalSingles as a side effect; orders with a null singles list add nothing
        // to either count. Example: orders with 3 singles (1 chosen) and 2 singles (2 chosen)
        // return 3 and set totalSingles to 5.
        int count = 0;
        totalSingles = 0;
        for (SaleingGoodsOrderBean.DataBean.ItemsBean order : getData()) {
            if (order.getSingles() == null) {
                continue;
            }
            for (SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean single : order.getSingles()) {
                ++totalSingles;
                if (single.isChoose()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 获取已选中的商品类型数量
     * @return
     */
    public int countChosenItems() {
        // Counts parent orders whose own choose flag is set, independent of how many of their
        // singles are chosen.
        int count = 0;
        for (SaleingGoodsOrderBean.DataBean.ItemsBean order : getData()) {
            if (order.isChoose()) {
                count++;
            }
        }

        return count;
    }

    /**
     * 提取已选中商品的订单号，以逗号分隔
     * @return
     */
    public String joinChosenOrderIds() {
        // Appends each chosen order's id followed by a comma, then drops the last comma; ids 11
        // and 12 give "11,12", and no chosen order gives an empty result.
        String orderIds = "";
        for (SaleingGoodsOrderBean.DataBean.ItemsBean order : getData()) {
            if (order.isChoose()) {
                orderIds += order.getCommodityOrderId() + ",";
            }
        }

        if (orderIds.length() > 0) {
            return orderIds.substring(0, orderIds.length() - 1);
        }

        return orderIds;
    }

    /**
     * 全选或全不选
     * @param value
     */
    public void setChooseAll(boolean value) {
        // Only status-2 orders, the only ones that show a choose box, are changed; each such order
        // must have a non-null singles list because it is iterated without a check.
        for (SaleingGoodsOrderBean.DataBean.ItemsBean order : getData()) {
            if (order.getStatus() == 2) {
                order.setChoose(value);
                for (SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean single : order.getSingles()) {
                    single.setChoose(value);
                }
            }
        }
        // A full data-set refresh rebinds every row, so both the parent choose icons and the
        // rebuilt nested lists show the new flags.
        notifyDataSetChanged();
    }

    /**
     * 设置某个主订单下所有单品的选中状态
     * @param orderPosition 父级主订单的position
     * @param value
     */
    public void setSinglesChoose(int orderPosition, boolean value) {
        // Looks up the order by its index in the data list; a null singles list leaves everything
        // unchanged and sends no refresh.
        List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singles = getData().get(orderPosition).getSingles();
        if(singles == null){
            return;
        }
        for (SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean single : singles) {
            single.setChoose(value);
        }

        // 刷新内部单品 recycler view
        notifyItemChanged(orderPosition+1);
    }


}
