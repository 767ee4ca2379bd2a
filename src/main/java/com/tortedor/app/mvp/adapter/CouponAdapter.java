/*
 * Binds coupons for one list tab chosen by couponType. Value 0 styles coupons as usable; 1 and 2
 * gray them out as used or expired. Each bind sets amount, condition, title, validity dates, card
 * background, opacity and a rounded status badge.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CouponBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class CouponAdapter extends BaseScreenAdapter<CouponBean> {

    /**
     * Fixed per adapter; it decides colors, background, opacity and status text for every row.
     */
    private int couponType = 0;


    public CouponAdapter(Context context, int couponType) {
        super(R.layout.item_received_coupon);
        this.context = context;
        this.couponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Backgrounds are reset to transparent first. Type 1 shows "无门槛" and every other type
        // shows "满", the formatted threshold, then "可用". Colors are orange and green for
        // couponType 0 and grey otherwise.
        helper.setBackgroundResource(R.id.tv_coupon_tag, R.color.transparent).setBackgroundResource(R.id.tv_coupon_title, R.color.transparent)
                .setBackgroundResource(R.id.tvTime, R.color.transparent).setBackgroundResource(R.id.tv_coupon_state, R.color.transparent)
                .setText(R.id.tv_money, OtherUitls.format2Price(item.getUsedAmount() + "", false)).setText(R.id.tv_dollar, "¥")
                .setText(R.id.tv_condition, item.getType() == 1 ? "无门槛" : "满" + OtherUitls.format2Price(item.getWithAmount() + "", false) + "可用")
                .setText(R.id.tv_coupon_title, item.getTitle())

                .setTextColor(R.id.tv_money, context.getResources().getColor(couponType == 0 ? R.color.c_fe5d22 : R.color.common_grey))
                .setTextColor(R.id.tv_dollar, context.getResources().getColor(couponType == 0 ? R.color.c_fe5d22 : R.color.common_grey))
                .setTextColor(R.id.tv_condition, context.getResources().getColor(couponType != 0 ? R.color.common_grey : R.color.c_fe5d22))
                .setTextColor(R.id.tv_coupon_title, context.getResources().getColor(couponType == 0 ? R.color.c_00d06d : R.color.common_grey))
                .setTextColor(R.id.tvTime, context.getResources().getColor(couponType == 0 ? R.color.common_grey_2 : R.color.common_grey));

        //时间
        TextView tv_date = helper.getView(R.id.tvTime);

        // Each date keeps its first 10 characters with dashes turned into dots, and the two are
        // joined by a dash. A missing date, or a string shorter than 10 characters, leaves the
        // text empty.
        try {
            if (!StringUtil.isEmpty(item.getValidStartTime())
                    && !StringUtil.isEmpty(item.getValidEndTime())) {
                tv_date.setText(item.getValidStartTime().substring(0, 10).replace("-", ".") + "-" + item.getValidEndTime().substring(0, 10).replace("-", "."));
            } else {
                tv_date.setText("");
            }
        } catch (Exception e) {
            tv_date.setText("");
        }
        ConstraintLayout container = helper.getView(R.id.rl_layout);

        // ShowStatus 2 selects the month-style background. CouponType 0 stays fully opaque; used
        // or expired coupons are drawn at half opacity, with the used-month background when
        // showStatus is 2.
        if (item.getShowStatus()==2&&couponType == 0) {
            container.setBackgroundResource(R.drawable.coupons_month);
            container.setAlpha(1.0f);

        } else {
            if (couponType == 0) {
                container.setBackgroundResource(R.drawable.img_coupon_use_bg);
                container.setAlpha(1.0f);
            } else if(couponType != 0&&item.getShowStatus()==2) {
                container.setBackgroundResource(R.drawable.coupons_used_month);
                container.setAlpha(0.5f);

            }else {
                container.setBackgroundResource(R.drawable.img_coupon_use_bg);
                container.setAlpha(0.5f);
            }
        }

        TextView statusView = helper.getView(R.id.tv_coupon_state);
        // A couponType other than 0, 1 or 2 sets no text here, so the row keeps whatever text it
        // already had.
        switch (couponType) {
            case 0:
                statusView.setText("去使用");
                break;
            case 1:
                statusView.setText("已使用");
                break;
            case 2:
                statusView.setText("已失效");
                break;
        }

        // A fresh rounded drawable is built on every bind: red for couponType 0 and grey
        // otherwise, with no ripple.
        statusView.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(context, 2))
                .setRipple(false, 0)
                .setSolidColor(Color.parseColor(couponType == 0 ? "#F0364E" : "#A7A7A7"))
                .build());

    }
}
