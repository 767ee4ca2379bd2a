/*
 * Binds one specification row in a dialog: its title, its price, an optional second price block
 * and the first goods image.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.List;

public class SpecificationDialog1Adapter extends BaseScreenAdapter<ShopmallDetailsBean.DataBean.SpecificationsListBean> {

    public SpecificationDialog1Adapter(Context context) {
        super(R.layout.item_specification_dialog1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopmallDetailsBean.DataBean.SpecificationsListBean item) {
        // A price is shown only when stock is positive and the price string is non-empty,
        // otherwise "-"; e.g. stock 0 with price "99" shows "-".
        boolean isHavePrice = item.getStock() > 0 && !TextUtils.isEmpty(item.getPrice());
        // The cl_end block is hidden unless stock is positive, blackPrice is above zero and
        // NetApiConstants.getIsShowBPFlag() returns true; tv_end_price gets its text either way.
        boolean isHaveBPPrices = item.getStock() > 0 && item.getBlackPrice() > 0 &&
                NetApiConstants.getIsShowBPFlag();
        helper.setText(R.id.tv_title, item.getValue())
                .setText(R.id.tv_price, isHavePrice ? OtherUitls.format2Price(item.getPrice(), false) : "-")
                .setText(R.id.tv_end_price, OtherUitls.format2Price(item.getBlackPrice() + "", false))
                .setGone(R.id.cl_end, !isHaveBPPrices);

        ImageView imageView = helper.getView(R.id.iv_bg);
        List<ShopmallDetailsBean.DataBean.SpecificationsListBean.GoodsImgsBeanX> imgList =
                item.getGoodsImgs();
        // No image is loaded when the list is null or empty; only the first image is used.
        if (imgList != null && !imgList.isEmpty()) {
            GlideUtils.loadDefault(context, imgList.get(0).getImgUrl()).into(imageView);
        }
    }

}
