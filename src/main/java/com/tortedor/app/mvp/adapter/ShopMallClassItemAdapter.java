/*
 * Fills a sub-category grid cell with an image and a name. Tapping a cell logs an analytics click
 * event and opens SaleGoodsSearchActivity with the item's name and series id as extras. The list
 * is given once at construction and never replaced; ShopMallClassAdapter creates a new instance on
 * each section bind.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.mvp.activity.mail.SaleGoodsSearchActivity;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.ShopMallClassBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class ShopMallClassItemAdapter extends RecyclerView.Adapter<ShopMallClassItemAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<ShopMallClassBean.DataBean.ChildsBean> items;

    /**
     * Keeps the list reference as given; null means zero cells.
     */
    public ShopMallClassItemAdapter(Context context, List<ShopMallClassBean.DataBean.ChildsBean> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.class_item_img_tv);
            image = itemView.findViewById(R.id.class_item_img);
        }
    }

    /**
     * Extras "searchTxt" and "seriesId" carry the tapped item's name and series id; the event is
     * recorded through UmengHelper before the activity starts.
     */
    private void onItemClick(int position, View v) {
        Intent intent = new Intent(context, SaleGoodsSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchTxt", items.get(position).getName());
        bundle.putString("seriesId", items.get(position).getSeriesId());
        intent.putExtras(bundle);
        UmengHelper.clickAgentEvent(context, "10302");
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopMallClassItemAdapter.ViewHolder holder, final int position) {
        GlideUtils.loadDefault(context, items.get(position).getImgUrl())
                .into(holder.image);
        holder.name.setText(items.get(position).getName());

        // The whole cell is clickable, and the position captured at bind time selects the item
        // that is opened.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public ShopMallClassItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_shop_mall_class_sub, parent, false);
        // The inflated cell goes through ScreenAdapterTools before the holder looks up its name
        // and image views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) convertView);
        return new ShopMallClassItemAdapter.ViewHolder(convertView);
    }
}
