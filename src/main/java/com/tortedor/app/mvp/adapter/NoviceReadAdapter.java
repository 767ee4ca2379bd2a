/*
 * Binds beginner-guide entries, each with a title, content text and an image loaded with rounded
 * corners.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.CornerTransform;
import com.tortedor.sgcore.model.bean.NoviceReadBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * description：新手必读
 */
public class NoviceReadAdapter extends BaseScreenAdapter<NoviceReadBean> {

    public NoviceReadAdapter(Context context) {
        super(R.layout.item_adapter_novice_read);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceReadBean item) {

        helper.setText(R.id.novice_title, item.getTitle())
                .setText(R.id.novice_content, item.getContent());

        ImageView image = helper.getView(R.id.novice_picture);
        // A new transform is built on each bind, with a 10dp radius converted to pixels for the
        // current screen density.
        CornerTransform transformation = new CornerTransform(context, OtherUitls.dp2px(context, 10.0F));
        // The boolean flags choose which corners are left out of the rounding.
        transformation.setExceptCorner(false, false, true, true);
        GlideUtils.loadDefault(context, item.getImgUrl()).apply(RequestOptions.bitmapTransform(transformation)).into(image);

    }
}
