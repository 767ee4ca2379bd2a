/*
 * Renders one order row per ShandOrdersBean into adapter_shangou_i: first the text fields, then
 * the thumbnail, then a status label and an action button. The status label is set in three
 * passes, and each pass may overwrite the one before: the status code table, then a non-empty
 * shelf number, then the supplementary payment state, which applies only when viewerType is 4. The
 * viewerType given to the constructor is fixed for the adapter's life and is shared by every row
 * it binds.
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

public class ShandIAdapter extends BaseScreenAdapter<ShandOrdersBean> {

    /**
     * Set once by the constructor; only the value 4 changes how convert draws a row.
     */
    private int viewerType = 0;

    public ShandIAdapter(Context context, int viewerType) {
        super(R.layout.adapter_shangou_i);
        this.viewerType = viewerType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShandOrdersBean bean) {
        Resources resources = context.getResources();
        int status = bean.getStatus();
        // Each property that a recycled view may carry over from an earlier row is set here. The
        // price is blanked and its label hidden when payPrice is empty. The description always
        // starts with the fixed "genuine" prefix, adds the fineness plus a separator only when
        // fineness is non-empty, and then adds the shelf life.
        helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.title_color))
                .setText(R.id.tvGoodName, StringUtil.setHtmlText(bean.getCommodityDescription()))//商品名称
                .setText(R.id.tvPrice, TextUtils.isEmpty(bean.getPayPrice()) ? "" :
                        OtherUitls.format2Price(bean.getPayPrice() + "", false))
                .setText(R.id.tv_orderNumber, "")
                .setGone(R.id.tv_payPriceShow, TextUtils.isEmpty(bean.getPayPrice()))
                .setText(R.id.tv_goodDescribe, "正品  |  "//商品成色
                                + (TextUtils.isEmpty(bean.getCommodityFineness()) ? "" : bean.getCommodityFineness()
                                + "  |  ")
                                + (TextUtils.isEmpty(bean.getRemainingShelfLife()) ? "" : bean
                                .getRemainingShelfLife()
                        ));

        TextView tvPaying = helper.getView(R.id.tvPaying);
        TextView tv_orderNumber = helper.getView(R.id.tv_orderNumber);

        // Shows the order ID after a label; if building the text throws, the field is set empty so
        // a recycled row does not keep its old value.
        try {
            tv_orderNumber.setText("订单编号: " + bean.getCommodityOrderId());
        } catch (Exception e) {
            tv_orderNumber.setText("");
        }

        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // Appends an image-processing query that asks the storage server for a copy 288 pixels
        // wide, so the list does not download the full image.
        GlideUtils.loadDefault(context, bean.getImgUrl() + "?x-oss-process=image/resize,w_288").into(ivIcon);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tv_go = helper.getView(R.id.tv_go);

        // Codes 3 and 4 share one label. Any code outside 3 to 10, including 0 to 2, clears the
        // label.
        switch (bean.getStatus()) {
            case 3:
            case 4:
                tvStatus.setText("待平台处理");
                break;
            case 5:
                tvStatus.setText("待平台发货");
                break;
            case 6:
                tvStatus.setText("待买家签收");
                break;
            case 7:
                tvStatus.setText("已完成");
                break;
            case 8:
                tvStatus.setText("已取消");
                break;
            case 9:
                tvStatus.setText("待退货");
                break;
            case 10:
                tvStatus.setText("平台已退货");
                break;
            default:
                tvStatus.setText("");
                break;
        }

        // A non-empty shelf number replaces whatever status label the switch chose.
        if (!TextUtils.isEmpty(bean.getShelfNumber())) {
            tvStatus.setText(bean.getShelfNumber());
        }

        // The button is rebuilt on every bind with a 2 dp corner radius, a 1 dp grey outline and
        // no ripple. It is always made visible with the default "view details" text, so the branch
        // below only has to change its text.
        tv_go.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(context, 2))
                .setRipple(false, 0)
                .setStrokeColor(Color.parseColor("#7F7F7F"))
                .setStrokeWidth(OtherUitls.dp2px(context, 1))
                .build());
        tv_go.setTextColor(context.getResources().getColor(R.color.title_color_s));
        tv_go.setVisibility(View.VISIBLE);
        tv_go.setText("查看详情");

        // Only for viewerType 4: supplePayment 1 clears the status and turns the button into
        // "cancel order", and 2 clears it and shows "paid extra, awaiting receipt". Any other
        // value keeps the label and button set above.
        if (viewerType == 4) {
            int supplePayment = bean.getSupplePayment();
            if (supplePayment == 1) {
                tvStatus.setText("");
                tv_go.setText("取消订单");
            } else if (supplePayment == 2) {
                tvStatus.setText("");
                tv_go.setText("已补缴,待签收");
            }
        }
    }

}
