/*
 * Renders one order row per ShandOrdersBean into adapter_order, with wording that depends on
 * whether the buyer (viewerType 0) or the seller (1) is viewing; the constructor fixes that
 * choice. convert fills the shared text fields and the thumbnail. It then derives from status and
 * viewerType, in this order, the status label, the button text, a hint line and the button style
 * and visibility. The supplePayment flag matters only for a seller looking at status 3 or 4, where
 * it turns the row into a request for an extra inspection fee.
 */
package com.tortedor.app.mvp.adapter.shand;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ShandOrderAdapter extends BaseScreenAdapter<ShandOrdersBean> {
    private int viewerType = 0;//0 为买家 1为卖家

    /**
     * 0为买家1为卖家
     *
     * @param context    上下文
     * @param viewerType 0为买家1为卖家
     */
    public ShandOrderAdapter(Context context, int viewerType) {
        super(R.layout.adapter_order);
        this.context = context;
        this.viewerType = viewerType;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShandOrdersBean bean) {
        Resources resources = context.getResources();
        int status = bean.getStatus();
        // The price is shown only when payPrice is non-empty; otherwise its label is hidden. The
        // description joins a fixed "genuine" prefix, the fineness with a separator only when
        // fineness is present, and the remaining shelf life.
        helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.title_color))
                .setText(R.id.tvGoodName, StringUtil.setHtmlText(bean.getCommodityDescription()))//商品名称
                .setText(R.id.tvPrice, TextUtils.isEmpty(bean.getPayPrice()) ? "" :
                        OtherUitls.format2Price(bean.getPayPrice() + "", false))
                .setGone(R.id.tv_payPriceShow, TextUtils.isEmpty(bean.getPayPrice()))
                .setText(R.id.tv_goodDescribe, "正品  |  "//商品成色
                                + (TextUtils.isEmpty(bean.getCommodityFineness()) ? "" : bean.getCommodityFineness()
                                + "  |  ")
                                + (TextUtils.isEmpty(bean.getRemainingShelfLife()) ? "" : bean.getRemainingShelfLife())
                );//商品属性

        TextView tv_orderNumber = helper.getView(R.id.tv_orderNumber);

        // Shows the first ten characters of the creation time. A null or shorter string makes
        // substring throw, and the catch then blanks the field.
        try {
            tv_orderNumber.setText(bean.getCreateTime().substring(0, 10));
        } catch (Exception e) {
            tv_orderNumber.setText("");
        }

        ImageView ivIcon = helper.getView(R.id.ivIcon);
        GlideUtils.loadDefault(context, bean.getImgUrl() + "?x-oss-process=image/resize,w_288").into(ivIcon);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tv_go = helper.getView(R.id.tv_go);
        TextView tvPaying = helper.getView(R.id.tvPaying);
        // Buyer and seller get different labels for codes 0 to 2 and 6, and share one label for 5
        // and 7 to 10. Codes outside 0 to 10 clear the label. A viewerType other than 0 or 1 gets
        // the seller wording, except in cases 3 and 4, where it gets "awaiting platform".
        switch (bean.getStatus()) {
            case 0:
                tvStatus.setText(viewerType == 0 ? "待付款" : "待买家付款");
                break;
            case 1:
                tvStatus.setText(viewerType == 0 ? "待确认" : "待买家确认");
                break;
            case 2:
                tvStatus.setText(viewerType == 0 ? "待卖家发货" : "待发货");
                break;
            // Example: a seller (1) with supplePayment 1 reads "pay extra inspection fee". The
            // same order seen by the buyer, or with any other supplePayment, reads "awaiting
            // platform".
            case 3:
                tvStatus.setText((viewerType == 0 ? "待平台处理" : viewerType == 1 && (bean
                        .getSupplePayment() == 1) ? "补缴验货费用" : "待平台处理"));
                break;
            case 4:
                tvStatus.setText((viewerType == 0 ? "待平台处理" : viewerType == 1 && (bean
                        .getSupplePayment() == 1) ? "补缴验货费用" : "待平台处理"));
                break;
            case 5:
                tvStatus.setText((viewerType == 0 ? "待平台发货" : "待平台发货"));
                break;
            case 6:
                tvStatus.setText((viewerType == 0 ? "平台已发货" : "待买家签收"));
                break;
            case 7:
                tvStatus.setText((viewerType == 0 ? "已完成" : "已完成"));
                break;
            case 8:
                tvStatus.setText((viewerType == 0 ? "已取消" : "已取消"));
                break;
            case 9:
                tvStatus.setText((viewerType == 0 ? "待退货" : "待退货"));
                break;
            case 10:
                tvStatus.setText((viewerType == 0 ? "平台已退货" : "平台已退货"));
                break;
            default:
                tvStatus.setText("");
                break;
        }
        // Button text: a buyer on status 0 gets "go pay", a seller on status 3 or 4 with
        // supplePayment 1 gets "pay now", and every other row gets "view details".
        if (viewerType == 0 && status == 0) {
            tv_go.setText("去付款");
        } else {
            if ((status == 3 || status == 4) && viewerType == 1 && (bean.getSupplePayment() == 1)) {
                tv_go.setText("立即补款");
            } else {
                tv_go.setText("查看详情");
            }
        }
        // For either viewer, status 0 warns that the order is cancelled after 15 minutes unpaid,
        // and status 2 warns that it is cancelled after 36 hours unshipped. The seller supplement
        // case shows the amount from getPaymentPrice. Any other row clears the line, so a recycled
        // row does not keep old text.
        if (status == 0) {
            tvPaying.setText("15分钟未付款，自动取消订单~");
        } else if (status == 2) {
            tvPaying.setText("36小时内未发货将自动取消订单~");
        } else if ((status == 3 || status == 4) && viewerType == 1 && (bean.getSupplePayment() == 1)) {
            tvPaying.setText("补款金额" + bean.getPaymentPrice());
        } else {
            tvPaying.setText("");
        }

        // Only the buyer's "go pay" button gets a solid black fill and white text; every other row
        // gets the grey outline style.
        if (viewerType == 0 && status == 0) {
            tv_go.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2))
                    .setRipple(false, 0)
                    .setSolidColor(Color.parseColor("#000000"))
                    .build());
            tv_go.setTextColor(context.getResources().getColor(R.color.white));
            tv_go.setVisibility(View.VISIBLE);
        } else {
            tv_go.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2))
                    .setRipple(false, 0)
                    .setStrokeColor(Color.parseColor("#7F7F7F"))
                    .setStrokeWidth(OtherUitls.dp2px(context, 1))
                    .build());
            tv_go.setTextColor(context.getResources().getColor(R.color.title_color_s));
            tv_go.setVisibility(View.VISIBLE);
            // Overrides the VISIBLE set on the line above, so a seller sees no button on a status
            // 0 order.
            tv_go.setVisibility(((viewerType == 1 && status == 0) ? View.GONE : View.VISIBLE));
        }
    }

}
