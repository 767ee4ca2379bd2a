/*
 * Binds each ShandSaleGoodBean to a grid card showing its name, seller nickname, price, view count
 * and avatar. Before loading the cover image, it sizes the image from half the screen width and
 * the item's aspect ratio.
 */
package com.tortedor.app.mvp.adapter.shand;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ShandRecAdapter extends BaseScreenAdapter<ShandSaleGoodBean> {

    private DisplayMetrics displayMetrics;


    public ShandRecAdapter(Context context, int mItems) {
        super(R.layout.adapter_shandsale_item);
        this.context = context;
        // The display metrics are read once, in the constructor, so later changes in screen size
        // do not reach convert.
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShandSaleGoodBean item) {
        helper.setText(R.id.tvGoodName, StringUtil.setHtmlText(item.getCommodityDescription()))  // 设置商品名称
                .setText(R.id.tvTitle, StringUtil.setHtmlText(item.getNickName()))
                .setText(R.id.tvPrice, OtherUitls.format2Price(item.getSalePrice(), true, false))
                .setText(R.id.tvViews, item.getViews() + "");

        ImageView ivIcon = helper.getView(R.id.iv_pic);
        ImageView ivHead = helper.getView(R.id.tvHead);
        GlideUtils.loadHeadImages(context, item.getHeadImgUrl(), ivHead);

        // Each card image is half the screen width less 30 pixels; on a 1080-pixel-wide screen
        // that is 510.
        int width = displayMetrics.widthPixels / 2 - 30;

        // Height is the width divided by the aspect ratio, with 0 treated as 1 so there is no
        // division by zero. With a 510-pixel width, ratio 0 gives 510 by 510 and ratio 2 gives 510
        // by 255.
        int height = (int) (width / (item.getAspectRatio() == 0 ? 1 : item.getAspectRatio()));
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ivIcon.setLayoutParams(layoutParams);

        // Asks the storage server for a copy 504 pixels wide, cross-fades it in, and keeps only
        // the decoded resource in the disk cache.
        GlideUtils.loadDefault(context, item.getImgUrl() + "?x-oss-process=image/resize,w_504")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                into(ivIcon);

    }


}
