/*
 * Plain RecyclerView adapter for a grid of image tiles backed by a caller-supplied list of
 * InKindImageListBean. onCreateViewHolder inflates each tile and rescales it for the screen.
 * onBindViewHolder picks one of two modes: a name with a check icon when imgName is set, or a
 * rounded picture loaded from discernImgUrl when it is empty. updateImage switches one entry to
 * picture mode in place and rebinds only that row. Taps on a tile reach OnItemClickListener2 with
 * the tile position and isLongPress set to false.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.CornerTransform;
import com.tortedor.sgcore.model.bean.InKindImageListBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class InKindImageAdapter extends RecyclerView.Adapter<InKindImageAdapter.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * Held by reference and returned as is by getData, so the caller and the adapter see the same
     * list; null is allowed and yields zero items.
     */
    private List<InKindImageListBean> items;

    private Context context;

    // 图片大小
    private int imageSize = 0;
    private boolean showHighlight; // 是否显示高亮边框
    public OnItemClickListener2 itemClickListener;


    // 构造函数
    public InKindImageAdapter(Context context, List<InKindImageListBean> items, boolean showHighlight) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.imageSize = 180;
        this.showHighlight = showHighlight;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView checkIcon;
        TextView nameText;
        LinearLayout container;
        View overlay;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_img);
            checkIcon = itemView.findViewById(R.id.img_upload_icon);
            nameText = itemView.findViewById(R.id.item_name);
            container = itemView.findViewById(R.id.item_container);
            overlay = itemView.findViewById(R.id.item_overlay);
        }
    }


    /**
     * Forwards a tile tap only when a listener has been set, and always reports isLongPress as
     * false.
     */
    private void notifyItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, false);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // With a null list nothing is bound, though getItemCount already returns 0 in that case.
        if (items != null) {
            ViewGroup.LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            holder.thumbnail.setLayoutParams(layoutParams);

            // A non-empty name switches the tile to text mode and clears the thumbnail, so a
            // recycled holder does not keep another row's picture.
            if (!StringUtil.isEmpty(items.get(i).getImgName())){
                holder.nameText.setText(items.get(i).getImgName());
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.thumbnail.setImageDrawable(null);
            }else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.nameText.setText("");
                // The corner radius is 6 dp converted to pixels, and the override keeps the
                // decoded bitmap at the same 180 px as the view.
                GlideUtils.loadDefault(context, items.get(i).getDiscernImgUrl())
                        .apply(RequestOptions.bitmapTransform(new CornerTransform(context, OtherUitls.dp2px(context, 6.0F))))
                        .override(imageSize, imageSize)
                        .into(holder.thumbnail);
            }
            // The overlay drawable is only applied, never removed, so its presence depends solely
            // on the flag passed at construction.
            if (showHighlight) {
                holder.overlay.setBackgroundResource(R.drawable.in_kind_image_overlay);
            }
            // The lambda captures the index given at bind time, so the listener receives that
            // value rather than the holder's current position.
            holder.container.setOnClickListener(view -> notifyItemClick(i,view));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.inkind_image_item, viewGroup, false);
        // Rescales the inflated view for the screen before the holder looks up its children.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    public void setItems(List<InKindImageListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Marks the entry as uploaded, clears its name so the next bind takes the picture branch,
     * stores the new URL and rebinds only that row. For example, updateImage(2, url) makes tile 2
     * hide its check icon and load url. position must be a valid index of a non-null list.
     */
    public void updateImage(int position,String discernImgUrl){
         items.get(position).setUpImg(true);
         items.get(position).setImgName("");
         items.get(position).setDiscernImgUrl(discernImgUrl);

         notifyItemChanged(position);
    }

    public List<InKindImageListBean> getData() {
        return items;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, boolean isLongPress);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
