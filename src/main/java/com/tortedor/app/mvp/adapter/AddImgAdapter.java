/*
 * Binds picture slots in a photo-picker grid. A slot with an image URL shows that image with
 * rounded corners and a delete icon. A slot without one shows a camera drawable and no delete
 * icon.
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

public class AddImgAdapter extends BaseScreenAdapter<PictureBean.DataBean.ItemsBean> {


    public AddImgAdapter(Context context) {
        super(R.layout.item_add_picture);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PictureBean.DataBean.ItemsBean item) {

        // A missing name is shown as an empty string. The delete icon is visible only while the
        // slot holds an image URL.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName()).setVisible(R.id.img_del, !TextUtils.isEmpty(item.getImgUrl()));
        ImageView mImgView = helper.getView(R.id.img_res);
        View addMRoot = helper.getView(R.id.add_main_root);

        // Both branches apply the same rounded transform with radius 3, so filled and empty slots
        // have matching corners.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            GlideUtils.loadDefault(context, item.getImgUrl()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 3))).into(mImgView);
        } else {
            ImageLoader2.with(context).load(R.drawable.add_addrtess_camera).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 3))).into(mImgView);

        }
        // The selection background is applied on every bind, so recycled rows always get it back.
        addMRoot.setBackgroundResource(R.drawable.shape_add_img_select);
    }
}
