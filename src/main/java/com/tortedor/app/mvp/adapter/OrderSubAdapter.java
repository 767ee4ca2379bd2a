package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * Binds one sub-order row: the name line, a fixed "全新正品" label, the pay price and the black price.
 */
public class OrderSubAdapter extends BaseScreenAdapter<MyOrdersBean.DataBean.ItemsBean.OrdersBean> {

    public OrderSubAdapter(Context context, int type) {
        super(2131493312);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOrdersBean.DataBean.ItemsBean.OrdersBean item) {
        // The black-price view appears only when blackPrice is above 0 and the global flag is on.
        // A value of 0 or below hides it.
        boolean show = (item.getBlackPrice() > 0) && NetApiConstants.getIsShowBPFlag();
        // The numeric prices are turned into strings with "" + because format2Price takes a
        // string.
        holder.setText(2131298759, item.getBrandName() + " " + item.getCommodityName() + " " +
                item.getStandardValue())
                .setText(2131298653, "全新正品")
                .setText(2131298598, OtherUitls.format2Price("" + item.getPayPrice(), false))
                .setText(2131298410, OtherUitls.format2Price("" + item.getBlackPrice(), false))
                .setGone(2131296553, !show);
        ImageView iv_product_img = holder.getView(2131297115);
        GlideUtils.loadDefault(context, item.getImgUrl()).into(iv_product_img);

    }
}
