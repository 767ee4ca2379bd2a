/*
 * Shows shop categories as titled sections, each with a nested four-column grid of sub-categories.
 * Every bind creates a new GridLayoutManager and a new ShopMallClassItemAdapter for that row's
 * childs list, so a recycled row shows only the grid of its current section. setDataList replaces
 * the list reference and redraws everything.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.sgcore.model.bean.ShopMallClassBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class ShopMallClassAdapter extends RecyclerView.Adapter<ShopMallClassAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference from the constructor or setDataList; null counts as zero sections.
     */
    private List<ShopMallClassBean.DataBean> dataList;

    public ShopMallClassAdapter(Context context, List<ShopMallClassBean.DataBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView childList;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.class_shopmall_title);
            childList = itemView.findViewById(R.id.class_shopmall_title_recyclerView);
            // Set once per inflated row in the holder, not on each bind.
            childList.setHasFixedSize(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShopMallClassAdapter.ViewHolder holder, final int position) {

        ShopMallClassBean.DataBean bean = dataList.get(position);
        holder.title.setText(bean.getName());
        List<ShopMallClassBean.DataBean.ChildsBean> childs = bean.getChilds();
        // Four sub-category cells per grid row; e.g. 10 childs fill three rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.childList.setLayoutManager(gridLayoutManager);
        // A null childs list yields an empty grid, because the item adapter counts null as zero
        // items.
        ShopMallClassItemAdapter adapter = new ShopMallClassItemAdapter(context, childs);
        holder.childList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ShopMallClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_shop_mall_class, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) convertView);
        return new ShopMallClassAdapter.ViewHolder(convertView);
    }


    /**
     * Keeps the caller's list by reference; later edits to it show only after another notify.
     */
    public void setDataList(List<ShopMallClassBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
