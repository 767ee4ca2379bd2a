/*
 * Binds the order lines of a my-orders entry to item_order_sub rows: a title made of brand,
 * commodity and standard value, a fixed "全新正品" spec label, the paid price and a second price
 * block, plus an image loaded into iv_bg through GlideUtils.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class OrderSubAdapter extends BaseScreenAdapter<MyOrdersBean.DataBean.ItemsBean.OrdersBean> {

    public OrderSubAdapter(Context context, int type) {
        super(R.layout.item_order_sub);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOrdersBean.DataBean.ItemsBean.OrdersBean item) {
        // The cl_end block shows only when blackPrice is positive and the global NetApiConstants
        // flag is on; for example, a blackPrice of 0 hides it whatever the flag says.
        boolean show = (item.getBlackPrice() > 0) && NetApiConstants.getIsShowBPFlag();
        holder.setText(R.id.tv_title, item.getBrandName() + " " + item.getCommodityName() + " " +
                item.getStandardValue())
                .setText(R.id.tv_spec, "全新正品")
                .setText(R.id.tv_price, OtherUitls.format2Price("" + item.getPayPrice(), false))
                .setText(R.id.tv_end_price, OtherUitls.format2Price("" + item.getBlackPrice(), false))
                .setGone(R.id.cl_end, !show);
        ImageView iv_product_img = holder.getView(R.id.iv_bg);
        GlideUtils.loadDefault(context, item.getImgUrl()).into(iv_product_img);

    }
}
