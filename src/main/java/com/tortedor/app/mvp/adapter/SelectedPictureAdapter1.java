/*
 * Binds a grid of picture slots, each with a name, a background that reflects its selected flag
 * and an image with corners rounded by a radius of 3. A slot without an image url shows the
 * add-camera drawable instead of a photo.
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
import com.tortedor.sgcore.model.bean.PictureBean;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class SelectedPictureAdapter1 extends BaseScreenAdapter<PictureBean.DataBean.ItemsBean> {
    public SelectedPictureAdapter1(Context context) {
        super(R.layout.item_order_sube_check);
        this.context= context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PictureBean.DataBean.ItemsBean item) {
        // The background is set for both states on every bind, so a recycled row never keeps
        // another slot's selected look.
        helper.setText(R.id.item_share_type,item.getName());
        // 根据选中状态设置条目背景
        setSelectedBackground(helper.getView(R.id.ll_share_item_layout),item.isSelected());

        ImageView item_sube_pictroe= helper.getView(R.id.item_sube_pictroe);
        // An empty or null url counts as no photo yet, so the slot shows the placeholder through
        // ImageLoader2 with the same rounded transform.
        if(TextUtils.isEmpty(item.getImgUrl())){
            ImageLoader2.with(context)
                    .load(R.drawable.iv_add_camera)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 3)))
                    .into(item_sube_pictroe);
        }else {
            // A slot with a url loads it through the default Glide setup and applies the same
            // rounded transform, so filled and empty slots share one corner shape.
            GlideUtils.loadDefault(context,
                    item.getImgUrl()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 3))).into(item_sube_pictroe);
        }
    }

    /**
     *  设置选中或未选中时的背景
     * @param layout
     * @param isSelected
     */
    private void setSelectedBackground(View layout, boolean isSelected) {
        // Uses the selector shape when the slot is selected and the plain layout shape otherwise.
        if(isSelected){
            layout.setBackgroundResource(R.drawable.shape_share_btn_selector);
        }else {
            layout.setBackgroundResource(R.drawable.shape_share_item_layout4);
        }


    }
}
