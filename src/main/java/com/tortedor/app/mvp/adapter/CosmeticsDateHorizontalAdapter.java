/*
 * Shows month counts as horizontal chips, highlighting the chip at selectedPosition.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class CosmeticsDateHorizontalAdapter extends BaseScreenAdapter<String> {


    /**
     * Compared with each holder's adapter position; the caller sets it and refreshes rows to move
     * the highlight.
     */
    public int selectedPosition;

    public CosmeticsDateHorizontalAdapter(Context context) {
        super(R.layout.item_cosmetics_date_horizontal);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textView = helper.getView(R.id.tv_month);

        // Appends the month suffix, so item "3" shows "3个月".
        textView.setText(item + "个月");

        // The selected chip gets white text on a red shape; the others get grey text on a grey
        // rounded shape.
        textView.setTextColor(context.getResources().getColor(helper.getAdapterPosition() == selectedPosition ?R.color.white : R.color.common_grey_2));
        textView.setBackgroundResource(helper.getAdapterPosition() == selectedPosition ? R.drawable.bg_shape_sel_red : R.drawable.shape_radius_grey_c);


    }
}
