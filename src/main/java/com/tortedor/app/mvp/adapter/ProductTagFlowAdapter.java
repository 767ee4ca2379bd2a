/*
 * Turns each string in the list held by the TagAdapter base into its own freshly inflated TextView
 * for a flow layout; the only state kept is the context used for inflation.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortedor.app.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Alarm order tags from popup_alarm_order_tabflow. Each view is passed through ScreenAdapterTools.getInstance().loadView after its
 * text is set.
 */
public class ProductTagFlowAdapter extends TagAdapter<String> {

    private Context context;

    public ProductTagFlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {

        // Inflated without a parent, so the layout's root must itself be a TextView for this cast
        // to hold.
        TextView textView = (TextView) View.inflate(context, R.layout.popup_alarm_order_tabflow, null);
        textView.setText(s);
        ScreenAdapterTools.getInstance().loadView(textView);
        return textView;
    }
}
