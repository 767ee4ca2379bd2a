/*
 * Binds IdentifierPhpBean rows to a list item: it paints the head image, name and identifiable
 * views white and sets the nick name and identifiable text. It then loads a round avatar. The head
 * image URL first goes through CheckWxHeadUtils.checkUrl, and the Glide load happens only inside
 * its listener.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.CheckWxHeadUtils;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentifierList2Adapter extends BaseScreenAdapter<IdentifierPhpBean> {
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, final IdentifierPhpBean item) {
        helper.setBackgroundResource(R.id.iv_head, R.color.color_ffffff)
                .setBackgroundResource(R.id.tv_name, R.color.color_ffffff)
                .setBackgroundResource(R.id.tv_identifiable, R.color.color_ffffff)
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_identifiable, item.getIdentifiable());
        final CircleImageView iv = helper.getView(R.id.iv_head);
        // The adapter's context is cast to Activity and kept in the field so the listener can ask
        // whether it is finishing; a context that is not an Activity makes this cast throw.
        activity = (Activity) getContext();

        // The listener is told whether the URL exists and is handed the view to load into; that
        // imageView, not the local iv, is the target of the load.
        CheckWxHeadUtils.checkUrl(item.getHeadImgUrl(), iv, new CheckWxHeadUtils.OnCheckUrlListener() {
            @Override
            public void onCheckUrl(boolean isExtis, ImageView imageView, String url) {
                try {
                    // A finishing host Activity skips the load, and any exception from the load
                    // chain is caught and dropped, so the view keeps whatever it showed before.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // An empty string is loaded in place of the URL when the check reports no
                    // image; placeholder and error both use the blank head portrait, and the
                    // result is cropped to a circle.
                    GlideUtils.loadDefault(activity, isExtis ? url : "").apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.blank_head_portrait).error(R.mipmap.blank_head_portrait).into(imageView);
                } catch (Exception e) {

                }
            }
        });
    }

    protected IdentifierList2Adapter() {
        super(0);
    }
}
