package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortedor.app.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Order filter tags from popup_order_filter_tabflow. Unlike the other tag adapters here, the view
 * is not passed through ScreenAdapterTools.getInstance().loadView.
 */
public class PlainTagFlowAdapter extends TagAdapter<String> {

    private Context context;

    public PlainTagFlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {


        // Inflated with no parent, so the root's layout_* attributes are not applied.
        TextView textView = (TextView) View.inflate(context, R.layout.popup_order_filter_tabflow, null);
        textView.setText(s);
        return textView;
    }


}
