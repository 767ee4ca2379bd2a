/*
 * Binds inspection checkpoint items as selectable chips. Selection is read from item.isSelect() on
 * each bind. A selected chip gets a #F0364E stroke, white text and the selected icon; an
 * unselected chip gets a #7F7F7F stroke, the unselected text colour and the normal icon.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class YhbIdentDecAdapter extends BaseScreenAdapter<YhbScanBean.CheckPointItemsBean> {

    public YhbIdentDecAdapter(Context context) {
        super(R.layout.item_yhb_ident_dec);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YhbScanBean.CheckPointItemsBean item) {
        helper.setText(R.id.tv_content, item.getName());
        TextView itemName = helper.getView(R.id.tv_content);
        ImageView isCheat = helper.getView(R.id.iv_is_cheat);

        // A new background is built on every bind so the stroke colour follows the current
        // selection. It has a 2dp corner radius, a 1dp stroke and ripple disabled.
        helper.getView(R.id.day_content).setBackground(new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(context, 2))
                .setRipple(false, 0)
                .setStrokeColor(Color.parseColor(item.isSelect() ? "#F0364E" : "#7F7F7F"))
                .setStrokeWidth(OtherUitls.dp2px(context, 1))
                .build());
        itemName.setTextColor(context.getResources().getColor(item.isSelect() ? R.color.cl_FFFFFF : R.color.color_text_unselected));
        isCheat.setImageResource(item.isSelect() ? R.drawable.ic_ident_dec_cheat_selected : R.drawable.ic_ident_dec_cheat_normal);
    }
}
