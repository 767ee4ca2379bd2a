/*
 * Binds GoodBean entries to item_rec rows in two forms chosen by type. Type 0 is a product card
 * with title, prices, spec count and buyer count; any other type is a banner card made of a
 * background image and a foreground image. The isAltStyle flag, fixed at construction, picks the
 * row background drawable. Tapping a product first notifies the optional ItemClickCallback and
 * then opens its details screen; tapping a banner routes by its toPage code.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class RecAdapter extends BaseScreenAdapter<GoodBean> {
    private Activity activity;
    /**
     * Optional hook, set directly or through setItemCallBack; it fires only for type-0 taps that
     * pass the fast-click check.
     */
    public ItemClickCallback callback;
    private boolean isAltStyle;

    public RecAdapter(Activity activity, boolean isAltStyle) {
        super(R.layout.item_rec);
        this.activity = activity;
        this.isAltStyle = isAltStyle;
    }

    private void onItemClick(GoodBean item, View view) {
        // The else branch runs only for non-zero types. A type-0 tap rejected by
        // isNotFastClick is ignored. The toPage routes below are not debounced.
        boolean notFastClick = TimeUtils.isNotFastClick();
        if (item.getType() == 0) {
            if (!notFastClick) {
                return;
            }
            if (callback != null) {
                callback.ItemCallBack();
            }
            ShopMallDetailsActivity1.actionTo(activity, item.getSingleId(), item.getImgUrl());
        } else if (!TextUtils.isEmpty(item.getToPage())) {
            // Codes not listed here fall through with no navigation. For "100" the page opens with
            // -3 when share is 1 and with -2 otherwise.
            switch (item.getToPage()) {
                case "100":
                    WebActivity.launch(activity, item.getH5custom(), item.getActivityName(), item.getShare() == 1 ? -3 : -2, false);
                    break;
                case "200":
                    ShopMallDetailsActivity1.actionTo(activity, "" + item.getH5custom());
                    break;
                case "300":
                    CouponReceiveActivity1.start(activity, "" + item.getActivityName());
                    break;
                case "400":
                    LotteryListActivity.start(activity);
                    break;
                case "601":
                    SeckillAcitivity.start(activity, 1);
                    break;
                case "602":
                    SeckillAcitivity.start(activity, 0);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodBean item) {
        // The second price block needs stock, a positive blackPrice and the global flag all at
        // once; for example, stock 0 hides it even when blackPrice is 50.
        boolean show = (item.getStock() > 0)
                && (item.getBlackPrice() > 0)
                && NetApiConstants.getIsShowBPFlag();
        ConstraintLayout cl = holder.getView(R.id.item_root);
        cl.setBackground(activity.getResources().getDrawable(isAltStyle ? R.drawable.bg_rec_item_alt : R.drawable.bg_rec_item_normal));
        // The banner-only views hide for products and show for banners. At most one buyer-count
        // label is visible: with payPersons 5, tv_number_pay shows when show is true and
        // tv_number_pay1 shows when it is false; with 0, both are gone.
        holder.setGone(R.id.view_bg, item.getType() == 0)
                .setGone(R.id.iv_all_1, item.getType() == 0)
                .setGone(R.id.iv_all_2, item.getType() == 0)
                .setGone(R.id.tv_number_pay, !(item.getPayPersons() > 0) || !show)
                .setGone(R.id.tv_number_pay1, !(item.getPayPersons() > 0) || show)
        ;
        if (item.getType() == 0) {
            // The price reads "-" when the item is out of stock or the price is empty, even if a
            // price string exists.
            boolean priceShow = (item.getStock() > 0) && !(TextUtils.isEmpty(item.getPrice()));
            holder.setBackgroundResource(R.id.tv_title, R.color.color_item_background)
                    .setBackgroundResource(R.id.view_price_bg, R.color.color_item_background)
                    .setVisible(R.id.view_price_bg, false)
                    .setBackgroundResource(R.id.tv_number_pay, R.color.color_item_background)
                    .setText(R.id.tv_title, item.getBrandName() + " " + item.getCommodityName() + " " + item.getStandardValue())
                    .setText(R.id.tv_price_tip, "¥")
                    .setText(R.id.tv_price, priceShow ? OtherUitls.format2Price(item.getPrice(), false) : "-")
                    .setText(R.id.tv_end_price, OtherUitls.format2Price("" + item.getBlackPrice(), false))
                    .setText(R.id.tv_spec, item.getSingleCount() + (TextUtils.equals(item.getName(), "色号") ? "\n色\n号\n可\n选" : "\n规\n格\n可\n选"))
                    .setText(R.id.tv_number_pay, item.getPayPersons() + "人付款")
                    .setText(R.id.tv_number_pay1, item.getPayPersons() + "人付款")
                    .setVisible(R.id.tv_spec, item.getSingleCount() > 1)
                    .setGone(R.id.cl_end, !show);
            ImageView iv_product_img = holder.getView(R.id.iv_bg);
            GlideUtils.loadDefault(activity, item.getImgUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_product_img);
        } else {
            // Banner rows set no text; only the two images load, background first.
            ImageView ivBg = holder.getView(R.id.iv_all_1);
            GlideUtils.loadDefault(activity, item.getBackgroundUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivBg);
            ImageView iv = holder.getView(R.id.iv_all_2);
            GlideUtils.loadDefault(activity, item.getImgUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
        // The listener is replaced on every bind, so a recycled row sends taps for its current
        // item.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    public void setItemCallBack(ItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * This interface is a separate type from RecMailAdapter's interface of the same name, so a
     * listener class fits only one of them.
     */
    public interface ItemClickCallback {
        void ItemCallBack();
    }
}
