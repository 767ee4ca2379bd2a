package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.mail.SeriesBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SeriesHorizontalAdapter extends BaseScreenAdapter<SeriesBean> {
    public int selectedPosition;//单选的position


    public SeriesHorizontalAdapter(Context context, int selectedPosition) {
        super(2131493357);
        this.context = context;
    }

    /**
     * Only the row at selectedPosition gets the selected color and background; after changing that
     * field, rows must be rebound to restyle.
     */
    @Override
    protected void convert(BaseViewHolder helper, SeriesBean item) {
        helper.setBackgroundResource(2131297073, 2131099945);
        TextView nameTextView = (TextView) helper.getView(2131297073);

        // A null or empty series name is shown as an empty string.
        String nameStr = TextUtils.isEmpty(item.getSeriesName()) ? "" : item.getSeriesName();
        nameTextView.setText(nameStr);
        nameTextView.setTextColor(context.getResources().getColor(
                getItemPosition(item) == selectedPosition ? 2131099736 : 2131099735));
        nameTextView.setBackgroundResource(
                getItemPosition(item) == selectedPosition ? 2131231500 : 2131231513);

    }
}
