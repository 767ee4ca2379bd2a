/*
 * Binds single goods into the horizontal cells of a new-goods card: a description, a price or "-",
 * a black price, a variant count and a payer count, with an image that cross-fades in. Two flags
 * computed per item decide what shows, and a tap opens the goods detail screen with the item's id
 * and image URL.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class TabHomeNewGoodSubAdapter extends BaseScreenAdapter<GoodBean> {

    public TabHomeNewGoodSubAdapter(Context context) {
        super(R.layout.layout_home_newgoods_rl_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodBean singleVO) {

        ConstraintLayout constraintLayout =  baseViewHolder.getView(R.id.clMain);
        // The background is reset on every bind, so a recycled cell starts from the default.
        constraintLayout.setBackground(context.getResources().getDrawable(R.drawable.default_bg));
        // A price is shown only when the item is in stock and has a price; otherwise the price
        // view reads "-".
        boolean isOnSale = singleVO.getStock() > 0 && !TextUtils.isEmpty(singleVO.getPrice());
        String goodStandardValue = singleVO.getBrandName() + ' ' + singleVO.getCommodityName() + ' '+ singleVO.getStandardValue();

        // Example: stock 3, black price 120 and the global flag on make this true; stock 0 makes
        // it false whatever the price.
        boolean isBlackPriceShowing = singleVO.getStock() > 0 && singleVO.getBlackPrice() > 0 && NetApiConstants.getIsShowBPFlag();
        // The variant count is followed by a vertical label, colour shade choices when the name is
        // "色号" and specification choices otherwise, and it is visible only for counts above 1. The
        // two payer-count views carry the same text but never show together: tvBasicValue shows
        // with the black price and tvworthPrice without it, and both hide when the count is 0 or
        // less.
        baseViewHolder.setText(R.id.tvGoodStandardValue, goodStandardValue)
                .setText(R.id.tv_price_title, "¥")
                .setText(R.id.tvPriceFormatBottom, isOnSale ? OtherUitls.format2Price(singleVO.getPrice(), false) : "-")
                .setText(R.id.tvBlackPrice, OtherUitls.format2Price(singleVO.getBlackPrice() + "", false))
                .setText(R.id.tvCounts, singleVO.getSingleCount() + "\n" + (TextUtils.equals(singleVO.getName(), "色号") ? "色\n号\n可\n选" : "规\n格\n可\n选"))
                .setText(R.id.tvBasicValue, singleVO.getPayPersons() + "人付款")
                .setText(R.id.tvworthPrice, singleVO.getPayPersons() + "人付款")
                .setVisible(R.id.tvCounts, singleVO.getSingleCount() > 1)
                .setGone(R.id.tvBasicValue, singleVO.getPayPersons() <= 0 || !isBlackPriceShowing)
                .setGone(R.id.tvworthPrice, singleVO.getPayPersons() <= 0 || isBlackPriceShowing)
                .setGone(R.id.tv_high_3xchange_price, !isBlackPriceShowing);

        ImageView iv_image = baseViewHolder.getView(R.id.iv_new_goodImage);
        GlideUtils.loadDefault(context,singleVO.getImgUrl())
                .transition(DrawableTransitionOptions.withCrossFade()).into(iv_image);


        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodClick(singleVO, v);
            }
        });



    }

    private void onGoodClick(GoodBean singleVO, View v) {

        // Passes the image URL along with the id.
        ShopMallDetailsActivity1.actionTo(context, singleVO.getSingleId(), singleVO.getImgUrl());
    }
}
