/*
 * Binds GoodBean entries to item_rec_mail product cards: title and subtitle, a price that reads
 * "-" when out of stock or empty, a second price block, a spec count and a buyer count. Each tap
 * that passes the fast-click check calls the optional ItemClickCallback and then opens the product
 * details screen for that row's item.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class RecMailAdapter extends BaseScreenAdapter<GoodBean> {
    private Activity activity;
    public ItemClickCallback callback;

    public RecMailAdapter(Activity activity) {
        super(R.layout.item_rec_mail);
        this.activity = activity;
    }

    private void onItemClick(GoodBean item, View view) {
        if (TimeUtils.isNotFastClick()) {
            if (callback != null) {
                callback.ItemCallBack();
            }
            ShopMallDetailsActivity1.actionTo(activity, item.getSingleId(), item.getImgUrl());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodBean item) {
        boolean priceShow = (item.getStock() > 0) && !(TextUtils.isEmpty(item.getPrice()));
        // Unlike priceShow, this needs stock, a positive blackPrice and the global flag together;
        // it drives both cl_end and which buyer-count label shows.
        boolean show = (item.getStock() > 0) && (item.getBlackPrice() > 0) && NetApiConstants.getIsShowBPFlag();
        holder.setBackgroundResource(R.id.tv_title, R.color.color_item_background)
                .setBackgroundResource(R.id.tv_title_sub, R.color.color_item_background)
                .setBackgroundResource(R.id.view_price_bg, R.color.color_item_background)
                .setGone(R.id.view_price_bg, true)
                .setBackgroundResource(R.id.tv_number_pay, R.color.color_item_background)
                .setText(R.id.tv_title, item.getBrandName() + item.getCommodityName())
                .setText(R.id.tv_title_sub, item.getStandardValue())
                .setText(R.id.tv_price_tip, "¥")
                .setText(R.id.tv_price, priceShow ? OtherUitls.format2Price(item.getPrice(), false) : "-")
                .setText(R.id.tv_end_price, OtherUitls.format2Price("" + item.getBlackPrice(), false))
                .setText(R.id.tv_spec, item.getSingleCount() + (TextUtils.equals(item.getName(), "色号") ? "\n色\n号\n可\n选" : "\n规\n格\n可\n选"))
                .setText(R.id.tv_number_pay, item.getPayPersons() + "人付款")
                .setText(R.id.tv_number_pay1, item.getPayPersons() + "人付款")
                .setVisible(R.id.tv_spec, item.getSingleCount() > 1)
                .setGone(R.id.tv_number_pay, !(item.getPayPersons() > 0) || !show)
                .setGone(R.id.tv_number_pay1, !(item.getPayPersons() > 0) || show)
                .setGone(R.id.cl_end, !show);
        ImageView iv_product_img = holder.getView(R.id.iv_bg);
        GlideUtils.loadDefault(activity, item.getImgUrl()).into(iv_product_img);
        // The listener is reset on each bind, so recycled rows act on their current item.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    public void setItemCallBack(ItemClickCallback callback) {
        this.callback = callback;
    }

    public interface ItemClickCallback {
        void ItemCallBack();
    }
}
