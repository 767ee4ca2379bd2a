/*
 * Shows order images, each with a name and a thumbnail rounded by GlideRoundTransform with radius
 * argument 4. Tapping a row reports its position through ImgClickListener. Every bind first hides
 * the overlay. It is shown again in two cases: when typeCode is non-empty, the image's exception
 * flag is "2" and mode is 3 or 4, or whenever mode is 6, where the overlay's tag and mask children
 * are hidden. A flag of "0" removes the image view's background.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 图片展示的 recycler view
 */
public class DetailsImgAdapter extends RecyclerView.Adapter<DetailsImgAdapter.ViewHolder> {
    private LayoutInflater inflater;
    public ImgClickListener listener;
    private List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> imgs;
    private Context context;
    /**
     * Only checked for emptiness. When it is null or empty, the exception-flag handling is skipped
     * entirely.
     */
    private String typeCode;
    /**
     * Fixed per adapter. Modes 3 and 4 allow the flag-"2" overlay, and mode 6 forces the overlay
     * on.
     */
    private int mode;

    public DetailsImgAdapter(Context context, List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> imgs, String typeCode, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imgs = imgs;
        this.typeCode = typeCode;
        this.mode = mode;
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.ItemCallBack(position);
        }
    }

    @NonNull
    @Override
    public DetailsImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_details_img, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The overlay is reset to hidden before any rule can show it, so a recycled row starts
        // clean.
        holder.overlayLayout.setVisibility(View.GONE);
        DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean imgItem = imgs.get(position);
        // Both typeCode and the flag must be non-empty. Flag values other than "0" and "2" change
        // nothing.
        if (!StringUtil.isEmpty(typeCode) && !TextUtils.isEmpty(imgItem.getImgIsException())) {
            switch (imgItem.getImgIsException()) {
                case "0":
                    holder.imageView.setBackground(null);
                    break;
                case "2":
                    if (mode == 3 || mode == 4) {
                        holder.overlayLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // A null or empty name is shown as an empty string.
        holder.nameView.setText(TextUtils.isEmpty(imgItem.getName()) ? "" : imgItem.getName());

        // Loads the thumbnail URL, not the full image. dontAnimate turns off Glide's fade-in, so a
        // recycled row swaps its picture at once.
        GlideUtils.loadDefault(context, imgItem.getImgThumbnailUrl())
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4)))
                .into(holder.imageView);

        // This runs after the flag switch. In mode 6 the overlay is therefore visible for every
        // image whatever its flag, showing neither the tag nor the mask.
        if (mode == 6) {
            holder.overlayLayout.setVisibility(View.VISIBLE);
            holder.tagView.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }


        // The tap handler is placed on itemLayout, not the root view, and reports the bind-time
        // position.
        holder.itemLayout.setOnClickListener((view) -> {
            onItemClick(position, view);
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return imgs != null ? imgs.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        LinearLayout itemLayout;
        RelativeLayout overlayLayout;
        ImageView tagView;
        View maskView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            nameView = view.findViewById(R.id.nameView);
            itemLayout = view.findViewById(R.id.itemLayout);
            overlayLayout = view.findViewById(R.id.overlayView);
            tagView = view.findViewById(R.id.tagView);
            maskView = view.findViewById(R.id.maskView);
        }
    }

    /**
     * Receives the adapter position of the tapped image.
     */
    public interface ImgClickListener {
        void ItemCallBack(int position);
    }
}
