/*
 * Binds IdentifierPhpBean rows into item_identifier3 by setting the nick name and identifiable
 * text and loading the head image URL straight into a circular view. There is no URL check or
 * finishing check here; the load is cropped to a circle with the blank head portrait as
 * placeholder and error.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.app.Activity;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentifierList3Adapter extends BaseScreenAdapter<IdentifierPhpBean> {
    private Activity activity;
    /**
     * The Activity passed here, not the adapter's own context, is the Glide context for every row
     * loaded in convert.
     */
    public IdentifierList3Adapter(Activity activity) {
        super(R.layout.item_identifier3);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentifierPhpBean item) {
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_identifiable, item.getIdentifiable());
        CircleImageView iv = helper.getView(R.id.iv_head);
        GlideUtils.loadDefault(activity, item.getHeadImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.blank_head_portrait)
                .error(R.mipmap.blank_head_portrait).into(iv);
    }

}
