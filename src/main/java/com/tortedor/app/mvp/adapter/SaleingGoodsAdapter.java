/*
 * Renders the seller's own listings, one row per listing, with buttons and labels driven by the
 * listing status. convert first fills the fields common to all states (title, spec, bid price,
 * stock, image) and clears the countdown. A switch on status then rewrites the state-specific
 * views: 0 awaiting deposit, 1 on sale, 2 cancelled, and 3 sold out, which bindSoldOutState
 * handles. Rows are recycled, so each branch sets text, color, visibility or background for the
 * views it uses rather than relying on layout defaults.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class SaleingGoodsAdapter extends BaseScreenAdapter<SalePutOrderListBean.DataBean.ItemsBean> {

    public SaleingGoodsAdapter(Context context, List<SalePutOrderListBean.DataBean.ItemsBean> mList) {
        super(R.layout.item_saleing_goods, mList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SalePutOrderListBean.DataBean.ItemsBean bean) {

        // The countdown field is cleared here because only status 0 fills it; otherwise a recycled
        // row could keep another listing's remaining time.
        holder.setText(R.id.saleing_goods_item_tv, bean.getBrandName() + " " + bean.getCommodityName())
                .setText(R.id.saleing_goods_item_tv_guige, bean.getStandardValue())
                .setText(R.id.saleing_goods_item_type_tv_time_time2, "")
                .setText(R.id.saleing_goods_item_tv_price_SalePrice, StringUtil.setTextPrice("出价：¥" + DataUtils.format2Decimals(bean.getSalePrice())))
                .setText(R.id.saleing_goods_item_tv_number, "x" + bean.getInitStock());
        GlideUtils.loadDefault(context, bean.getProductUrl())
                .into((ImageView) holder.getView(R.id.saleing_goods_item_img));


        // Status values outside 0 to 3 match no case, so only the common fields above are updated.
        switch (bean.getStatus()) {
            case 0:
                // Awaiting deposit: shows the total deposit due and the first 10 characters of the
                // creation time, so that string needs at least 10 characters. It also shows a
                // countdown built from mLongTime by TimeUtils.stringStopTime. The cancel button is
                // hidden and the submit button reads "去付款".
                holder.setText(R.id.saleing_goods_item_tv_number_btn, "").setGone(R.id.saleing_goods_item_tv_number_btn, true)
                        .setText(R.id.saleing_goods_item_tv_layout_btn1, "应付保证金：")
                        .setText(R.id.saleing_goods_item_tv_layout_btn2, StringUtil.setTextPrice("¥" + bean.getTotalDeposit()))
                        .setText(R.id.saleing_goods_item_type_tv, "待付保证金")
                        .setTextColor(R.id.saleing_goods_item_type_tv, Color.parseColor("#f0374d"))
                        .setTextColor(R.id.saleing_goods_item_tv_cancel_submit, Color.parseColor("#f0374d"))
                        .setText(R.id.saleing_goods_item_tv_price_minSalePrice, "")
                        .setText(R.id.saleing_goods_item_type_tv_time, bean.getCreateTime().substring(0, 10) + "  剩余支付时间：")
                        .setText(R.id.saleing_goods_item_type_tv_time_time2, TimeUtils.stringStopTime(Long.valueOf(bean.getmLongTime())))
                        .setText(R.id.saleing_goods_item_tv_price_submit, "去付款").setBackgroundResource(R.id.saleing_goods_item_tv_price_submit, R.drawable.bg_saleing_btn_red_solid)
                        .setVisible(R.id.saleing_goods_item_tv_cancel_submit, false);
                break;
            case 1:
                // On sale: the first line reports stock and sales, e.g. stock 3 and sales 2 give
                // "未售：3件   出售：2件". The current lowest bid is formatted with
                // DataUtils.format2Decimals. The cancel button is shown with the bordered
                // background and reads "取消出价".
                holder.setText(R.id.saleing_goods_item_tv_number_btn, "").
                        setText(R.id.saleing_goods_item_tv_layout_btn1, "未售：" + bean.getStock() + "件   出售：" + bean.getSales() + "件").
                        setGone(R.id.saleing_goods_item_tv_number_btn, true).
                        setText(R.id.saleing_goods_item_tv_price_submit, "调整出价").
                        setBackgroundResource(R.id.saleing_goods_item_tv_price_submit, R.drawable.bg_saleing_btn_red_solid).
                        setText(R.id.saleing_goods_item_tv_layout_btn2, "").
                        setVisible(R.id.saleing_goods_item_tv_cancel_submit, true).
                        setTextColor(R.id.saleing_goods_item_tv_cancel_submit, Color.parseColor("#f0374d")).
                        setBackgroundResource(R.id.saleing_goods_item_tv_cancel_submit, R.drawable.bg_saleing_btn_red_border).
                        setText(R.id.saleing_goods_item_tv_cancel_submit, "取消出价").
                        setTextColor(R.id.saleing_goods_item_type_tv, Color.parseColor("#f0374d")).
                        setText(R.id.saleing_goods_item_type_tv, "出售中").setText(R.id.saleing_goods_item_type_tv_time, bean.getCreateTime().substring(0, 10)).
                        setText(R.id.saleing_goods_item_tv_price_minSalePrice, StringUtil.setTextPrice("当前最低出价：¥" + DataUtils.format2Decimals(bean.getMinSalePrice())));
                break;
            case 2:
                // Cancelled: recolors the status label, clears the price and deposit lines, and
                // offers "查看详情" and "再次出售" on the grey-bordered and black-solid backgrounds.
                holder.setText(R.id.saleing_goods_item_tv_number_btn, "").setGone(R.id.saleing_goods_item_tv_number_btn, true).
                        setText(R.id.saleing_goods_item_tv_layout_btn1, "").setText(R.id.saleing_goods_item_type_tv, "已取消").setText(R.id.saleing_goods_item_tv_price_minSalePrice, "").setText(R.id.saleing_goods_item_tv_layout_btn2, "").
                        setText(R.id.saleing_goods_item_type_tv_time, bean.getCreateTime().substring(0, 10)).
                        setTextColor(R.id.saleing_goods_item_type_tv, Color.parseColor("#979797")).
                        setVisible(R.id.saleing_goods_item_tv_cancel_submit, true).
                        setTextColor(R.id.saleing_goods_item_tv_cancel_submit, Color.parseColor("#000000")).
                        setBackgroundResource(R.id.saleing_goods_item_tv_cancel_submit, R.drawable.bg_saleing_btn_grey_border).
                        setText(R.id.saleing_goods_item_tv_cancel_submit, "查看详情").setBackgroundResource(R.id.saleing_goods_item_tv_price_submit, R.drawable.bg_saleing_btn_black_solid).
                        setText(R.id.saleing_goods_item_tv_price_submit, "再次出售");
                break;
            case 3:
                bindSoldOutState(holder, bean);
                break;
        }
    }

    /**
     * Sold-out rendering. It sets the same views to the same values as the cancelled branch in
     * convert, except that the status label reads "已售罄", so the two must be kept in step when
     * either is changed.
     */
    private void bindSoldOutState(BaseViewHolder holder, SalePutOrderListBean.DataBean.ItemsBean bean) {

        holder.setText(R.id.saleing_goods_item_tv_number_btn, "").setGone(R.id.saleing_goods_item_tv_number_btn, true).
                setText(R.id.saleing_goods_item_tv_layout_btn1, "").setText(R.id.saleing_goods_item_tv_price_minSalePrice, "").
                setText(R.id.saleing_goods_item_tv_layout_btn2, "").
                setTextColor(R.id.saleing_goods_item_type_tv, Color.parseColor("#979797")).
                setText(R.id.saleing_goods_item_type_tv_time, bean.getCreateTime().substring(0, 10)).
                setText(R.id.saleing_goods_item_type_tv, "已售罄").
                setVisible(R.id.saleing_goods_item_tv_cancel_submit, true).
                setText(R.id.saleing_goods_item_tv_cancel_submit, "查看详情").
                setTextColor(R.id.saleing_goods_item_tv_cancel_submit, Color.parseColor("#000000")).
                setBackgroundResource(R.id.saleing_goods_item_tv_cancel_submit, R.drawable.bg_saleing_btn_grey_border).
                setBackgroundResource(R.id.saleing_goods_item_tv_price_submit, R.drawable.bg_saleing_btn_black_solid).
                setText(R.id.saleing_goods_item_tv_price_submit, "再次出售");
    }


}
