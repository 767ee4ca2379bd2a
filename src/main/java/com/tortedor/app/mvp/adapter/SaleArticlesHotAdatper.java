/*
 * A plain RecyclerView adapter that lists hot articles by a display name and reports taps.
 * onBindViewHolder builds the name from the English and local names and wires the row click to
 * dispatchItemCallBack. That method forwards the name and the item's id to the registered
 * ItemCallBackListener. setDataList swaps the whole list and redraws every row.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.sgcore.model.bean.SealeHotBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class SaleArticlesHotAdatper extends RecyclerView.Adapter<SaleArticlesHotAdatper.ViewHolder> {
    private LayoutInflater inflater;
    private List<SealeHotBean.DataBean> dataList;


    public ItemCallBackListener listener;

    public SaleArticlesHotAdatper(Context context, List<SealeHotBean.DataBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * Does nothing if no listener is set; the id is read from dataList at the position captured
     * when the row was bound.
     */
    private void dispatchItemCallBack(String name , int position, View v) {
        if (listener != null) {
                listener.ItemCallBack(name, dataList.get(position).getId());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name ;
        // An empty local name uses the English name alone, and an empty English name uses the
        // local name alone. With both, e.g. "Foo" and "Bar", the text is "Foo/Bar", English first.
        if (StringUtil.isEmpty(dataList.get(position).getName())) {
            name =dataList.get(position).getEnglishName();
        }else {
            if (StringUtil.isEmpty(dataList.get(position).getEnglishName())){
                name  =dataList.get(position).getName();
            }else {
                name = dataList.get(position).getEnglishName() + "/" + dataList.get(position).getName();
            }
        }
        holder.nameView.setText(name);
        // The lambda captures this bind's name and position, so a click reports the values from
        // the last bind of this row.
        holder.itemView.setOnClickListener(v -> dispatchItemCallBack(name,position,v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sale_articles_hot, parent, false);
        // Each inflated item view is passed through ScreenAdapterTools before it is wrapped in a
        // holder.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    public void setDataList(List<SealeHotBean.DataBean> dataList) {
        this.dataList = dataList;
        // notifyDataSetChanged rebinds all rows, since no diff between old and new items is
        // computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    public  static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.articles_hot_item_tv);
        }
    }

    public void setListener(ItemCallBackListener listener) {
        this.listener = listener;
    }

    public interface ItemCallBackListener {
        void ItemCallBack(String name,String articlesId);


    }
}
