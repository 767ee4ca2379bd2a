/*
 * Binds cosmetic items to timeline rows. Color and icon choices come from two flags: validity for
 * opened state and expiredFlag for the expiry time.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class CosmeticsAdapter extends BaseScreenAdapter<CosmeticsBean> {


    public CosmeticsAdapter(Context context) {
        super(R.layout.item_cosmetics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CosmeticsBean item) {

        // Validity 0 shows "未开封" in green with the ok timeline icon; any other value shows "已开封"
        // in grey. ExpiredFlag 0 colors the expiry time red and shows the normal bar; other values
        // turn both grey.
        helper.setText(R.id.tvName, item.getBrandName())
                .setText(R.id.tv_cosmetics, item.getName())
                .setText(R.id.tv_coupon_state, item.getValidity() == 0 ? "未开封" : "已开封")
                .setText(R.id.tv_time, item.getFinalExpirationTime())
                .setTextColor(R.id.tv_coupon_state, context.getResources().getColor(item.getValidity() == 0 ? R.color.c_00d06d : R.color.common_grey_2))
                .setTextColor(R.id.tv_time, context.getResources().getColor(item.getExpiredFlag() == 0 ? R.color.text_red : R.color.common_grey_2))

                .setImageResource(R.id.iv_line, item.getValidity() == 0 ? R.drawable.timeline_ok : R.drawable.timeline_outpack)
                .setImageResource(R.id.iv_time_line, item.getExpiredFlag() == 0 ? R.drawable.tiem_bar_normal : R.drawable.tiem_bar_grey);

    }
}
