/*
 * Binds operation-image beans into item_details_img2 rows through BaseScreenAdapter. Modes 23 to
 * 26 show each item's summary and load examineImg. Every other mode shows the name and loads
 * imgUrl. Both load through a round transform, and an item type of 99 colours the text red instead
 * of black.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class DetailsOperationAdapter extends BaseScreenAdapter<OperationBean.DataBean.DiscernOrderImageListBean> {
    /**
     * Fixed at construction. It decides which bean fields feed the label and the image.
     */
    private int mode;

    public DetailsOperationAdapter(Context context, int mode) {
        super(R.layout.item_details_img2);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperationBean.DataBean.DiscernOrderImageListBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        TextView nameView = helper.getView(R.id.nameView);

        if (mode == 23
                || mode == 24
                || mode == 25
                || mode == 26) {
            // Concatenating with an empty string turns a null summary into the text "null" instead
            // of throwing.
            nameView.setText("" + item.getSummary());
            GlideUtils.loadDefault(context, item.getExamineImg())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context)))
                    .into(imageView);
        } else {
            nameView.setText("" + item.getName());
            GlideUtils.loadDefault(context, item.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context)))
                    .into(imageView);
        }


        // Both branches set a colour, so a recycled row that showed red for type 99 goes back to
        // black.
        if (item.getType() == 99) {
            nameView.setTextColor(Color.parseColor("#f0364e"));
        } else {
            nameView.setTextColor(Color.parseColor("#000000"));
        }

    }
}
