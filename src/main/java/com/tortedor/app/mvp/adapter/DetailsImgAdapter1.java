/*
 * Binds order-image beans through BaseScreenAdapter in one of two layouts chosen once from mode in
 * the constructor: modes 0, 4 and 5 use item_details_img_example, and all others use
 * item_details_img1. Both paths set the name and load a rounded thumbnail. The example path can
 * show an overlay for images flagged "2". The other path turns the fifth row into a
 * remaining-count tile when the caller has set extraCount above 5 through setExtraCount.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class DetailsImgAdapter1 extends BaseScreenAdapter<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> {

    /**
     * The empty default is always replaced by the constructor's argument, which may itself be null
     * or empty.
     */
    private String typeCode = "";
    private int mode;
    /**
     * Starts at 0, so the count tile stays off until setExtraCount is called. Setting it does not
     * redraw existing rows.
     */
    private int extraCount;

    public DetailsImgAdapter1(Context context, String typeCode, int mode) {
        // The layout is fixed here, and convert must test the same modes because it looks up view
        // ids that only that layout contains.
        super(mode == 0 || mode == 4 || mode == 5 ? R.layout.item_details_img_example
                : R.layout.item_details_img1);
        this.context = context;
        this.typeCode = typeCode;
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean item) {
        if (mode == 0 || mode == 4 || mode == 5) {
            helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            ImageView imageView = helper.getView(R.id.ivImage);
            GlideUtils.loadDefault(context, item.getImgThumbnailUrl())
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4)))
                    .into(imageView);
            // The overlay is hidden first. The early returns below then leave it hidden when
            // typeCode or the flag is empty.
            helper.getView(R.id.overlayView).setVisibility(View.GONE);
            if (StringUtil.isEmpty(typeCode) || TextUtils.isEmpty(item.getImgIsException())) {
                return;
            }
            switch (item.getImgIsException()) {
                case "2":
                    // This branch runs only for modes 0, 4 and 5, so of the two modes tested here
                    // only mode 4 can show the overlay.
                    if (mode == 3 || mode == 4) {
                        helper.getView(R.id.overlayView).setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return;
        }
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        ImageView imageView = helper.getView(R.id.ivImage);
        GlideUtils.loadDefault(context, item.getImgThumbnailUrl())
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4)))
                .into(imageView);

        // the fifth item shows the remaining count instead of its image
        if (getItemPosition(item) == 4 && extraCount > 5) {
            // getItemPosition gives the item's index in the data list, and index 4 is the fifth
            // row. With extraCount 8, that row hides imgContent and shows the overlay with tvMore
            // set to "8". With extraCount 5 or less it shows its image as usual.
            helper.getView(R.id.imgContent).setVisibility(View.GONE);
            helper.getView(R.id.overlayView).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvMore, "" + extraCount);
        } else {
            // Restores the image and hides the overlay, so a recycled view that once showed the
            // count displays normally.
            helper.getView(R.id.imgContent).setVisibility(View.VISIBLE);
            helper.getView(R.id.overlayView).setVisibility(View.GONE);
        }
    }

    public int getExtraCount() {
        return extraCount;
    }

    /**
     * Only stores the value. Call it before the rows are bound, or refresh the adapter afterward.
     */
    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }
}
