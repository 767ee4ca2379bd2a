/*
 * Binds the cart's unavailable goods into rows showing the image, a brand-plus-name title and the
 * spec value. There is no price, selection or total logic, so these rows play no part in checkout.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * description：购物车无效商品
 */
public class MallShopCartNoAdapter extends BaseScreenAdapter<CartListBean.DataBean.UnAvailableGoodsBean> {

    public MallShopCartNoAdapter(Context context) {
        super(R.layout.item_adapter_shop_cart_no);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean.DataBean.UnAvailableGoodsBean item) {

        GlideUtils.loadDefault(context, item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_picture));
        // The title joins brand and name with one space, in the same format as the available-goods
        // rows.
        helper.setText(R.id.tv_title, item.getBrandName() + " " + item.getCommodityName())
                .setText(R.id.tv_price_standard_value, item.getStandardValue());
    }


}
