package com.tortedor.app.mvp.adapter;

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

/**
 * Product-only cell: every item opens product details. The brand and commodity names are joined
 * without a space, and the standard value gets its own view.
 */
public class RecMailAdapter extends BaseScreenAdapter<GoodBean> {
    private Activity activity;
    public ItemClickCallback callback;

    public RecMailAdapter(Activity activity) {
        super(2131493316);
        this.activity = activity;
    }

    /**
     * The callback runs before navigation, and only when isNotFastClick passes.
     */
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
        // The price needs stock above 0 and a non-empty string, otherwise it shows "-". show also
        // needs black price above 0 and the global flag on.
        boolean priceShow = (item.getStock() > 0) && !(TextUtils.isEmpty(item.getPrice()));
        boolean show = (item.getStock() > 0) && (item.getBlackPrice() > 0) && NetApiConstants.getIsShowBPFlag();
        // 2131298972 is always gone here. The pay-person labels follow the same rule as in
        // RecAdapter: one label by show, none when payPersons is 0 or less.
        holder.setBackgroundResource(2131298759, 2131099945)
                .setBackgroundResource(2131298764, 2131099945)
                .setBackgroundResource(2131298972, 2131099945)
                .setGone(2131298972, true)
                .setBackgroundResource(2131298554, 2131099945)
                .setText(2131298759, item.getBrandName() + item.getCommodityName())
                .setText(2131298764, item.getStandardValue())
                .setText(2131298602, "¥")
                .setText(2131298598, priceShow ? OtherUitls.format2Price(item.getPrice(), false) : "-")
                .setText(2131298410, OtherUitls.format2Price("" + item.getBlackPrice(), false))
                .setText(2131298653, item.getSingleCount() + (TextUtils.equals(item.getName(), "色号") ? "\n色\n号\n可\n选" : "\n规\n格\n可\n选"))
                .setText(2131298554, item.getPayPersons() + "人付款")
                .setText(2131298555, item.getPayPersons() + "人付款")
                .setVisible(2131298653, item.getSingleCount() > 1)
                .setGone(2131298554, !(item.getPayPersons() > 0) || !show)
                .setGone(2131298555, !(item.getPayPersons() > 0) || show)
                .setGone(2131296553, !show);
        ImageView iv_product_img = holder.getView(2131297115);
        GlideUtils.loadDefault(activity, item.getImgUrl()).into(iv_product_img);
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    public void setItemCallBack(ItemClickCallback callback) {
        this.callback = callback;
    }

    public interface ItemClickCallback {
        void ItemCallBack();
    }
}
