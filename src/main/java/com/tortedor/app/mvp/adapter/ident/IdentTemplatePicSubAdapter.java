/*
 * Binds one template picture tile in the grid that IdentTemplatePicAdapter builds: its name and
 * its rounded thumbnail. The parent adapter handles clicks and reads the tapped item back through
 * getItem.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentTemplatePicSubAdapter extends BaseScreenAdapter<AllIdentTemplatePicBean.IdentTemplatePicBean> {

    public IdentTemplatePicSubAdapter(Context context) {
        super(R.layout.item_ident_pic);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AllIdentTemplatePicBean.IdentTemplatePicBean item) {
        helper.setText(R.id.user_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        ImageView pic = helper.getView(R.id.icon);
        // Only the thumbnail URL is shown here; the full image URL is what the parent passes to
        // the large-image view.
        GlideUtils.loadDefault(context, item.getImgThumbnailUrl()).dontAnimate().apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4))).into(pic);
    }

}
