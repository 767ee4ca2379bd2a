/*
 * Shows a horizontal strip of queue members' WeChat head images, using a plain RecyclerView
 * adapter instead of BaseScreenAdapter. onCreateViewHolder inflates one item layout and runs it
 * through ScreenAdapterTools, and the ViewHolder caches its ImageView. onBindViewHolder loads each
 * avatar by position from the list that setItems replaces and getItemCount measures.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.just.agentweb.R;
import com.tortedor.app.widget.view.ImageView.GlideCircleTransform;
import com.tortedor.sgcore.model.bean.QueuingListBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class QueuingHorizontalAdapter extends RecyclerView.Adapter<QueuingHorizontalAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<QueuingListBean.DataBean.ItemsBean> items;
    private Context context;

    public QueuingHorizontalAdapter(Context context, List<QueuingListBean.DataBean.ItemsBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image is circle-cropped, then wrapped by GlideCircleTransform with width argument 1
        // and the white colour from the imported R. DiskCacheStrategy.DATA keeps the fetched
        // source data on disk, so later loads of the same URL can read it from there.
        GlideUtils.loadDefault(context, items.get(position).getWxHeadImage())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleTransform(context, 1, context.getResources().getColor(R.color
                        .white)))
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.avatar);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(com.tortedor.app.R.layout.item_queuing_horizontal, parent, false);
        // Scales the freshly inflated row before it is wrapped; the cast assumes the layout root
        // is a ViewGroup.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row; later edits to the passed list appear
     * only after another notify call.
     */
    public void setItems(List<QueuingListBean.DataBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position and never
        // reads the null list.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(com.tortedor.app.R.id.lottery_horizontal_item);
        }
    }
}
