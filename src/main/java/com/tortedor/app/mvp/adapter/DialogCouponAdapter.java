/*
 * Binds each coupon row of a selection dialog. It first decides from the public totalAmount
 * whether the coupon can be used, then uses that to colour the text, show or hide the check mark
 * and pick the background. A type 1 coupon is usable at any amount; any other type is usable only
 * once totalAmount reaches getWithAmount(). The chosen flag only switches the check icon, while
 * getShowStatus() combined with usability selects one of four background and alpha pairs.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CouponBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class DialogCouponAdapter extends BaseScreenAdapter<CouponBean> {

    /**
     * Order total that each coupon's threshold is compared with. It is read only when a row binds,
     * so after changing it the list must rebind for the colours and checks to follow.
     */
    public double totalAmount;

    public DialogCouponAdapter(Context context) {
        super(R.layout.activity_coupon_dialog_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean couponBean) {

        boolean enable;

        // Example: with totalAmount 99 and withAmount 100 the result is false, so the row turns
        // grey and its check icon is hidden; at exactly 100 it becomes usable.
        if (couponBean.getType() == 1)
            enable = true;
        else enable = totalAmount >= couponBean.getWithAmount();

        // Amount, currency sign and threshold share one red, while the title and date get their
        // own colours; every one of them switches to the same grey when the coupon is unusable.
        int Color1 = enable ? R.color.globalRed2 : R.color.colorgray0;
        int Color2 = enable ? R.color.globalRed2 : R.color.colorgray0;
        int Color3 = enable ? R.color.globalRed2 : R.color.colorgray0;
        int Color4 = enable ? R.color.bfBlack : R.color.colorgray0;
        int Color5 = enable ? R.color.gray3 : R.color.colorgray0;

        helper.setText(R.id.coupon_dialog_item_amount, OtherUitls.format2Price(couponBean.getUsedAmount() + "", false))
                .setText(R.id.coupon_dialog_item_yuan, "¥")
                .setText(R.id.coupon_dialog_item_withamount, couponBean.getType() == 1 ? "无门槛" : "满" + OtherUitls.format2Price(couponBean.getWithAmount() + "", false) + "可用")
                .setText(R.id.coupon_dialog_item_title, couponBean.getTitle())
                .setTextColor(R.id.coupon_dialog_item_amount, context.getResources().getColor(Color1))
                .setTextColor(R.id.coupon_dialog_item_yuan, context.getResources().getColor(Color2))
                .setTextColor(R.id.coupon_dialog_item_withamount, context.getResources().getColor(Color3))
                .setTextColor(R.id.coupon_dialog_item_title, context.getResources().getColor(Color4))
                .setTextColor(R.id.tv_time, context.getResources().getColor(Color5))
                .setVisible(R.id.coupon_dialog_item_check, enable);

        ((ImageView) helper.getView(R.id.coupon_dialog_item_check)).setImageResource(couponBean.isChoose() ? R.drawable.shape_coupon_checked : R.drawable.shape_coupon_uncheck);

        TextView validTV = helper.getView(R.id.tv_time);

        // Each date must begin with ten characters of year, month and day separated by dashes,
        // which are shown separated by dots; a shorter string makes substring throw, and the catch
        // blanks the field.
        try {
            if (StringUtil.isEmpty(couponBean.getValidStartTime()) || StringUtil.isEmpty(couponBean.getValidEndTime())) {
                validTV.setText("");
            } else {
                validTV.setText(couponBean.getValidStartTime().substring(0, 10).replace("-", ".")
                        + "-"
                        + couponBean.getValidEndTime().substring(0, 10).replace("-", "."));
            }
        } catch (Exception e) {
            validTV.setText("");
        }

        // 改变背景色
        ConstraintLayout layout = helper.getView(R.id.coupon_dialog_item_layout);

        // Show status 2 gives a red background and any other status a grey one. Usable rows are
        // opaque and unusable ones half transparent, and the unusable red case uses a different
        // drawable from the usable red case.
        if ((enable && couponBean.getShowStatus() == 2)) {
            layout.setBackgroundResource(R.drawable.shape_dialog_coupon_redbg);
            layout.setAlpha(1f);
        } else if (enable && couponBean.getShowStatus() != 2) {
            layout.setBackgroundResource(R.drawable.shape_dialog_coupon_graybg);
            layout.setAlpha(1f);
        } else if (!enable && couponBean.getShowStatus() == 2) {
            layout.setBackgroundResource(R.drawable.shape_coupon_redbg);
            layout.setAlpha(0.5f);
        } else {
            layout.setBackgroundResource(R.drawable.shape_dialog_coupon_graybg);
            layout.setAlpha(0.5f);
        }
    }
}
