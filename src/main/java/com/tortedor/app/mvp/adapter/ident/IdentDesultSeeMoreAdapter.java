/*
 * Shows one tile per order image: the item's name and its thumbnail. The thumbnail is loaded
 * through GlideUtils with animation off and rounded corners of radius 4 from GlideRoundTransform.
 * A null or empty name is written as empty text, so recycled tiles don't keep an old name.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentDesultSeeMoreAdapter extends BaseScreenAdapter<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> {

    public IdentDesultSeeMoreAdapter(Context context) {
        super(R.layout.item_ident_see_more);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean item) {
        holder.setText(R.id.user_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        ImageView pic = holder.getView(R.id.image);
        // dontAnimate makes the loaded thumbnail appear without a transition. The rounding is
        // applied as a bitmap transform, so the image itself is clipped.
        GlideUtils.loadDefault(context, item.getImgThumbnailUrl()).dontAnimate().apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4))).into(pic);
    }
}
