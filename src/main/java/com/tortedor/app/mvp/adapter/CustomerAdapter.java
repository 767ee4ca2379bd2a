/*
 * Shows a two-level customer-service list. Each outer row comes from an ItemsBean and shows an
 * optional icon and a name. It also hosts a nested RecyclerView driven by a CustomerItemAdapter
 * over that item's questions. Tapping a question reports its description and content through the
 * inner adapter's listener, and this adapter then opens CustomerDetailsActivity with the outer
 * item's name and the current sourceType. setItems replaces the whole list and redraws every row.
 */
package com.tortedor.app.mvp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.CustomerDetailsActivity;
import com.tortedor.sgcore.model.bean.CustomerBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 一级适配器
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<CustomerBean.DataBean.ItemsBean> items;
    /**
     * Passed on to the details screen. It stays 0 until setSourceType is called, and it is read
     * when a tap happens, not when the row is bound.
     */
    private int sourceType;

    public CustomerAdapter(Activity activity, List<CustomerBean.DataBean.ItemsBean> items) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public CustomerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_customer, parent, false);
        // Runs the inflated row through ScreenAdapterTools' screen adaptation before the holder
        // looks up its child views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new CustomerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerAdapter.ViewHolder holder, final int position) {
        CustomerBean.DataBean.ItemsBean item = items.get(position);
        // Both branches set visibility, because a recycled row may arrive with the icon hidden or
        // shown. An empty URL hides the icon entirely, using GONE, so the title takes its space.
        if (StringUtil.isEmpty(item.getIconUrl())) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            GlideUtils.loadDefault(activity, item.getIconUrl()).into(holder.iconView);
        }
        holder.titleView.setText(item.getName());

        //二级分类
        List<CustomerBean.DataBean.ItemsBean.QuestionsBean> questions = item.getQuestions();
        // Each bind builds a new layout manager and a new inner adapter, so the question rows are
        // rebuilt whenever the outer row is rebound.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

        CustomerItemAdapter adapter = new CustomerItemAdapter(activity, questions);
        holder.recyclerView.setAdapter(adapter);
        // When tapped, the lambda reads the current items list at the position captured at bind
        // time to get the category name.
        adapter.setListener((description,content) -> {
            CustomerDetailsActivity.startCustomerDetails(activity,items.get(position).getName(),description,sourceType,content);
        });
    }

    public void setItems(List<CustomerBean.DataBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data is set.
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            iconView = itemView.findViewById(R.id.iconView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Tells the inner RecyclerView that its size does not depend on its adapter's
            // contents.
            recyclerView.setHasFixedSize(true);
        }

    }
}
