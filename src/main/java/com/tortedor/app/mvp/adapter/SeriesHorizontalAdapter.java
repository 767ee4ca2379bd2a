/*
 * Lists series names as horizontal text tabs and highlights the row whose position equals
 * selectedPosition. Callers set selectedPosition directly and must request a redraw for the
 * highlight to move.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.mail.SeriesBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SeriesHorizontalAdapter extends BaseScreenAdapter<SeriesBean> {
    /**
     * Compared against getItemPosition(item) in convert; both text color and background switch on
     * that one match.
     */
    public int selectedPosition;//单选的position


    public SeriesHorizontalAdapter(Context context, int selectedPosition) {
        super(R.layout.item_series_horizontal);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriesBean item) {
        helper.setBackgroundResource(R.id.item_text_horizontal_tv, R.color.color_item_background);
        TextView nameTextView = helper.getView(R.id.item_text_horizontal_tv);

        // A null or empty series name is shown as an empty string.
        String nameStr = TextUtils.isEmpty(item.getSeriesName()) ? "" : item.getSeriesName();
        nameTextView.setText(nameStr);
        // The checked color and the selected background go together on the matching row; every
        // other row gets the accent color and the normal background.
        nameTextView.setTextColor(context.getResources().getColor(
                getItemPosition(item) == selectedPosition ? R.color.color_text_checked : R.color.color_text_accent));
        nameTextView.setBackgroundResource(
                getItemPosition(item) == selectedPosition ? R.drawable.bg_series_horizontal_selected : R.drawable.bg_series_horizontal_normal);

    }
}
