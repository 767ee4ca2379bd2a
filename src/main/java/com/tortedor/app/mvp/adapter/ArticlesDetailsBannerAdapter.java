/*
 * Shows an article's attached items in a horizontal RecyclerView, either as banner images or as
 * product cards. The mode is chosen by type. Value "2" gives every position the banner view type;
 * anything else gives product cards. Tapping a banner routes on its toPage code to a web page,
 * mall detail, coupon or lottery screen, or else to the page click listener. Tapping a card opens
 * the product's detail screen. Both clicks log an analytics event whose id depends on the from
 * value.
 */
package com.tortedor.app.mvp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class ArticlesDetailsBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cached at construction and used to size each card against the screen width.
     */
    private DisplayMetrics displayMetrics;


    /**
     * Custom view type for banner rows; onCreateViewHolder compares against this field to choose
     * the layout.
     */
    private int             viewType = 1081;
    private LayoutInflater  inflater;
    private Activity        activity;
    /**
     * type picks banner or card mode; from picks which analytics event id each click reports.
     */
    private String          type, from;
    private List<ArticlesDetailsBean.DataBean.SingleObjListBean> items;



    /**
     * type must be non-null, because getItemViewType calls type.equals on it.
     */
    public ArticlesDetailsBannerAdapter(Activity activity, List<ArticlesDetailsBean.DataBean.SingleObjListBean> items, String type, String from) {
        this.activity = activity;
        this.from = from;
        this.items = items;
        this.type = type;
        this.inflater = LayoutInflater.from(activity);
        this.displayMetrics = activity.getResources().getDisplayMetrics();
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row is a banner when type is "2"; otherwise the default view type leads to the
        // product card layout.
        if (type.equals("2"))
            return viewType;

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // With more than one item, each row is narrowed to the screen width minus 100 dp converted
        // to pixels. A single item keeps its layout width.
        if (items != null && items.size() > 1) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = displayMetrics.widthPixels - OtherUitls.dp2px(AppContext.getContext(), 50 * 2);
            holder.itemView.setLayoutParams(lp);
        }


        if (holder instanceof MyImageViewHolder) {


            MyImageViewHolder viewHolder = (MyImageViewHolder) holder;
            GlideUtils.loadDefault(activity, items.get(position).getBannerUrl()).into(viewHolder.imageView);
            // The click captures this bind's position, so it uses the position the row had when it
            // was bound.
            viewHolder.imageView.setOnClickListener(v -> jumpToPage(position, v));


        } else {


            // Any exception while binding a card drops its click handler and clears its texts, so
            // a recycled holder does not show the previous item.
            try {

                MyViewHolder viewHolder = (MyViewHolder) holder;

                ArticlesDetailsBean.DataBean.SingleObjListBean bean = items.get(position);


                ImageLoader2.with(activity).load(items.get(position).getProductUrl()).into(viewHolder.productImage);

                // An empty brand name clears the brand view's text.
                viewHolder.brandView.setText(bean.getBrandName());

                // Name and standard value are joined with a single space.
                viewHolder.nameView.setText(bean.getCommodityName() + " " + bean.getStandardValue());
                viewHolder.priceView.setText(OtherUitls.format2Price(bean.getOriginalPrice(), true));

                //跳转到详情页
                viewHolder.itemView.setOnClickListener(v -> openProductDetail(bean, v));

            } catch (Exception e) {
                holder.itemView.setOnClickListener(null);
                if (holder instanceof MyViewHolder) {
                    MyViewHolder failed = (MyViewHolder) holder;
                    failed.brandView.setText(null);
                    failed.nameView.setText(null);
                    failed.priceView.setText(null);
                }
            }
        }


    }

    /**
     * 产品信息跳转详情
     */
    private void openProductDetail(ArticlesDetailsBean.DataBean.SingleObjListBean bean, View v) {
        // The fast-click check drops rapid repeat taps. From values "201" and "301" log event
        // 20103; all others log 20104.
        if (TimeUtils.isNotFastClick()) {

            if (TextUtils.equals(from, "201") || TextUtils.equals(from, "301")) {
                UmengHelper.clickAgentEvent(activity, "20103");

            } else {
                UmengHelper.clickAgentEvent(activity, "20104");

            }

            // Opens the mall detail screen with the item's single id.
            ShopMallDetailsActivity1.actionTo(activity, bean.getSingleId());
        }
    }


    private void jumpToPage(int position, View v) {
        // From values "201" and "301" log banner event 20105; all others log 20106.
        String toPage = items.get(position).getToPage();
        //埋点
        if (TextUtils.equals(from, "201") || TextUtils.equals(from, "301")) {
            UmengHelper.clickAgentEvent(activity, "20105");

        } else {
            UmengHelper.clickAgentEvent(activity, "20106");

        }

        // Code "100" opens the web page from h5custom with the activity title. "200" reuses
        // h5custom as the mall item id. "300" opens coupons, "400" opens the lottery list, and any
        // other code goes to the page click listener.
        switch (toPage) {
            case "100":
                //h5
                WebActivity.launch(activity, items.get(position).getH5custom(), items.get(position).getActivityTitle(), -2, false);

                break;
            case "200":
                //商城
                ShopMallDetailsActivity1.actionTo(activity, items.get(position).getH5custom());

                break;
            case "300":
                //优惠券
                CouponReceiveActivity1.start(activity, items.get(position).getActivityTitle());
                break;

            case "400":
                //抽奖
                LotteryListActivity.start(activity);

                break;

            default:
                if (pageClickListener != null)
                    pageClickListener.onPageClick();

                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // this.viewType is the field; the bare viewType is the parameter the RecyclerView passes
        // in.
        if (viewType == this.viewType) {

            View view = inflater.inflate(R.layout.item_article_details_banner, parent, false);
            // Applies the screen-adaptation library's scaling to the freshly inflated view before
            // it is wrapped.
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new MyImageViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.item_article_details_banner_mall, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new MyViewHolder(view);

        }

    }

    /**
     * Receives banner taps whose toPage code matches no known case; may be null.
     */
    public PageClickListener pageClickListener;

    public void setPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;

    }

    /**
     * Holds the product card's image and its brand, name and price text views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView brandView, nameView, priceView;

        public MyViewHolder(View view) {
            super(view);

            productImage = view.findViewById(R.id.iv_product_image);
            brandView = view.findViewById(R.id.tv_brand_name);
            priceView = view.findViewById(R.id.tv_price);
            nameView = view.findViewById(R.id.tv_commodity_name);


        }
    }

    /**
     * Holds the single image view of a banner row.
     */
    public static class MyImageViewHolder extends RecyclerView.ViewHolder {


        private ImageView imageView;

        public MyImageViewHolder(View view) {

            super(view);

            imageView = view.findViewById(R.id.iv_articles_banner);

        }
    }

    public interface PageClickListener {

        /**
         * 未匹配的跳转类型时回调
         */
        void onPageClick();
    }


}
