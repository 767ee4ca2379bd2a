/*
 * Binds each task into a purchase-tracking row. It shows the task id, commodity name and creation
 * time, then five purchase fields: order id, express number, logistics voucher, purchase voucher
 * and purchase price. Each field shows its value, or "已上传" (uploaded) for the two vouchers, or
 * "未上传" (not uploaded) in #F0364E instead of black when empty. The same fields then decide the
 * status label: "待采买" (awaiting purchase), "待补充信息" (awaiting more info) or "已完成" (completed).
 */
package com.tortedor.app.mvp.adapter.tiktok;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class TiktokBuyAdapter extends BaseScreenAdapter<TiktokTaskBean> {

    /**
     * Used only to read status colours in convert, so it must be non-null before the first bind.
     */
    private Activity activity;

    public TiktokBuyAdapter(Activity activity) {
        super(R.layout.item_tiktok_buy);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TiktokTaskBean item) {
        // TextUtils.isEmpty treats null and "" alike, so both show "未上传". The price is formatted
        // only when non-empty, so format2Price never receives an empty value.
        helper.setText(R.id.one_tv, item.getTaskId())
                .setText(R.id.tv_1, item.getCommodityName())
                .setText(R.id.tv_2, item.getCreateTime())
                //订单号
                .setText(R.id.tv_3, TextUtils.isEmpty(item.getDiscernOrderId()) ? "未上传" : item.getDiscernOrderId())

                //快递单号
                .setText(R.id.five_tv, TextUtils.isEmpty(item.getExpressNumber()) ? "未上传" : item.getExpressNumber())
                //物流凭证
                .setText(R.id.six_tv, TextUtils.isEmpty(item.getLogisticsSignUrl()) ? "未上传" : "已上传")
                //采买凭证
                .setText(R.id.seven_tv, TextUtils.isEmpty(item.getPurchaseVoucherUrl()) ? "未上传" : "已上传")
                //采买价格
                .setText(R.id.eight_tv, TextUtils.isEmpty(item.getPurchasePrice()) ? "未上传" : OtherUitls.format2Price(item.getPurchasePrice(), false))

                .setTextColor(R.id.tv_3, Color.parseColor(TextUtils.isEmpty(item.getDiscernOrderId()) ? "#F0364E" : "#000000"))
                .setTextColor(R.id.five_tv, Color.parseColor(TextUtils.isEmpty(item.getExpressNumber()) ? "#F0364E" : "#000000"))
                .setTextColor(R.id.six_tv, Color.parseColor(TextUtils.isEmpty(item.getLogisticsSignUrl()) ? "#F0364E" : "#000000"))
                .setTextColor(R.id.seven_tv, Color.parseColor(TextUtils.isEmpty(item.getPurchaseVoucherUrl()) ? "#F0364E" : "#000000"))
                .setTextColor(R.id.eight_tv, Color.parseColor(TextUtils.isEmpty(item.getPurchasePrice()) ? "#F0364E" : "#000000"));


        // reasonTv is set to GONE in every branch below, so this row never shows it.
        TextView statusTv = helper.getView(R.id.tv_status);
        TextView reasonTv = helper.getView(R.id.need_new_bind);

        // The order id is checked first. Without it the row reads "待采买" whatever the other four
        // fields hold; for example, an empty order id with express number "X" still gives "待采买".
        if (TextUtils.isEmpty(item.getDiscernOrderId())) {
            statusTv.setText("待采买");
            statusTv.setTextColor(activity.getResources().getColor(R.color.color_text_pay_on_delivery));
            reasonTv.setVisibility(View.GONE);
        } else {
            // Any one of these four being empty is enough to give "待补充信息". Only when all four and
            // the order id are present does the row read "已完成".
            if (TextUtils.isEmpty(item.getLogisticsSignUrl())
                    || TextUtils.isEmpty(item.getPurchaseVoucherUrl())
                    || TextUtils.isEmpty(item.getPurchasePrice())
                    || TextUtils.isEmpty(item.getExpressNumber())
            ) {
                statusTv.setText("待补充信息");
                statusTv.setTextColor(activity.getResources().getColor(R.color.color_text_pay_on_delivery));
                reasonTv.setVisibility(View.GONE);

            } else {
                statusTv.setText("已完成");
                statusTv.setTextColor(activity.getResources().getColor(R.color.color_text_accent));
                reasonTv.setVisibility(View.GONE);


            }
        }

    }
}
