/*
 * Shows example images as a list of named, rounded thumbnails. Each bind resets the overlay to
 * hidden, sets the name, puts a placeholder background behind the image and has Glide load the
 * picture through GlideRoundTransform. Tapping a row reports its bind-time position through the
 * optional ExampleImgClickListener.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 图片展示的 recycler view
 */
public class DetailsExampleImgAdapter extends RecyclerView.Adapter<DetailsExampleImgAdapter.ViewHolder> {
    private  LayoutInflater inflater;
    /**
     * May be null. onItemClick checks for null before calling it, so taps are simply dropped until
     * a listener is assigned.
     */
    public ExampleImgClickListener listener;
    private List<DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean>  exampleImgs;
    private Context context;

    /**
     * Leaves the list, context and inflater null. For an adapter built this way, getItemCount
     * reports zero rows.
     */
    public DetailsExampleImgAdapter() {
    }

    public DetailsExampleImgAdapter(Context context, List<DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean> exampleImgs) {
        this.context = context;
        this.exampleImgs = exampleImgs;
        // The inflater is created once here and reused by every onCreateViewHolder call.
        this.inflater = LayoutInflater.from(context);
    }

    private void onItemClick(int position,View view) {
        if(listener!=null){
            listener.ItemCallBack(position);
        }
    }

    @NonNull
    @Override
    public DetailsExampleImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_details_example, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The overlay is hidden again on each bind so a recycled row never carries it over. This
        // adapter never shows it.
        holder.overlayView.setVisibility(View.GONE);
        holder.nameView.setText(exampleImgs.get(position).getName());
        // The drawable is set as the view's background, so it stays visible behind the image while
        // Glide loads and around any transparent parts.
        holder.imageView.setBackgroundResource(R.drawable.details_img_item_bg);
        // The round transform is applied as a bitmap transform, so the corners are cut into the
        // loaded bitmap itself.
        GlideUtils.loadDefault(context, exampleImgs.get(position).getImgUrl())
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context)))
                .into(holder.imageView);
        // The lambda keeps the position from this bind and passes it to the listener when the row
        // is tapped.
        holder.itemLayout.setOnClickListener((view)->{
            onItemClick(position,view);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return exampleImgs !=null ? exampleImgs.size() : 0;
    }

    public  static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView nameView;
        LinearLayout itemLayout;
        RelativeLayout overlayView;


        public ViewHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.imageView);
            nameView=view.findViewById(R.id.nameView);
            itemLayout=view.findViewById(R.id.itemLayout);
            overlayView=view.findViewById(R.id.overlayView);




        }
    }

    /**
     * Receives the adapter position of the tapped example image.
     */
    public interface ExampleImgClickListener {
        void ItemCallBack(int position);
    }

}
