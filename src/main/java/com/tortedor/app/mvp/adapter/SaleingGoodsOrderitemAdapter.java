/*
 * Shows the single orders belonging to one parent order as a vertical list, each row with its
 * order number, a time text and a choose icon. The parent adapter creates a new instance on each
 * bind and passes in the order's singles list, whether icons are shown, and the expand flag. When
 * collapsed the list is capped at two rows. Tapping a row flips that single's choose flag, rebinds
 * the row and posts an OrderChooseEvent on the default EventBus.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.model.bean.OrderChooseEvent;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 在售物品的商品订单子列表
 */
public class SaleingGoodsOrderitemAdapter extends RecyclerView.Adapter<SaleingGoodsOrderitemAdapter.ViewHolder> {
    private Context context;
    private List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singles;
    private LayoutInflater inflater;
    /**
     * Set once by the constructor; true only when the parent order is in status 2, where singles
     * can be picked.
     */
    private boolean showChooseIcon;
    /**
     * Defaults to false, so a new adapter starts collapsed until setExpanded(true) is called
     * before attaching it.
     */
    private boolean expanded;

    /**
     * The inflater is taken from this context once and reused for every row created in
     * onCreateViewHolder.
     */
    public SaleingGoodsOrderitemAdapter(Context context, List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singles, boolean showChooseIcon) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.singles = singles;
        this.showChooseIcon = showChooseIcon;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions are always below getItemCount, so when collapsed only indexes 0 and 1 are ever
        // bound.
        SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean orderitem = singles.get(position);

        holder.orderIdView.setText("订单号："+orderitem.getCommodityOrderId());
        // The converted time value is joined with an empty string to make it text before it is
        // set.
        holder.timeView.setText(TimeUtils.stringStopTime(orderitem.getmLongTime())+"");

        // Sets visibility explicitly in both branches so a recycled holder never keeps the other
        // setting.
        if (showChooseIcon) {
            holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.chooseIcon.setVisibility(View.GONE);
        }

        // 回勾
        if (orderitem.isChoose()) {
            // The icon image is still loaded when the icon is hidden, so it is already correct for
            // the single's choose flag.
            GlideUtils.loadDefault(context,
                    R.drawable.ic_goods_choose).into(holder.chooseIcon);
        } else {
            GlideUtils.loadDefault(context,
                    R.drawable.ic_goods_nochoose).into(holder.chooseIcon);
        }

        // 单条item点击
        holder.itemView.setOnClickListener(view ->
                toggleSingleChoose(orderitem, position, view));
    }

    /**
     * Looks up the three child views once per inflated row so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView chooseIcon;
        private TextView orderIdView;
        private TextView timeView;
        public ViewHolder(View itemView) {
            super(itemView);
            chooseIcon = itemView.findViewById(R.id.iv_item_choose);
            timeView = itemView.findViewById(R.id.tv_item_time);
            orderIdView = itemView.findViewById(R.id.tv_single_order_number);
        }
    }

    @Override
    @NonNull
    public SaleingGoodsOrderitemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated without attaching to the parent and then passed to
        // ScreenAdapterTools to scale its views for the screen before the holder wraps it.
        View view = inflater.inflate(R.layout.item_saling_goods_order_item, parent, false);
        // 让其屏幕适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup)view);
        return new ViewHolder(view);
    }

    /**
     * 设置是否展开全部单品，未展开时最多显示2条
     * @param expanded
     */
    public void setExpanded(boolean expanded) {
        // Only stored; a change has effect on the next getItemCount, so set it before the adapter
        // is attached or notified.
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        // Collapsed lists show at most 2 rows and expanded lists show all rows; for 5 singles that
        // is 2 or 5, and a null list shows 0.
        if (singles != null) {
            if(expanded){
                return singles.size();
            }else {
                if (singles.size() > 2) {
                    return 2;
                }
                return singles.size();
            }
        }else {
            return 0;
        }
    }

    /**
     * 选择或不选实现
     * @param itemsBean
     * @param position
     * @param view
     */
    private void toggleSingleChoose(SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean itemsBean,
                                    int position,
                                    View view) {
        // Flips the flag on the bean for this row and rebinds only that row, which reloads its
        // icon.
        itemsBean.setChoose(!itemsBean.isChoose());
        notifyItemChanged(position);

        // 发布更新
        OrderChooseEvent orderChooseEvent = new OrderChooseEvent(60);
        // The event goes to the default bus, so any subscriber registered there learns that a
        // selection changed.
        EventBus.getDefault().post(orderChooseEvent);
    }
}
