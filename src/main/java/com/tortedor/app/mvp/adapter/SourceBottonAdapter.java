/*
 * Shows each string item as the text of one row, with no other binding or click handling.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class SourceBottonAdapter extends BaseScreenAdapter<String> {

    public SourceBottonAdapter(Context context) {
        super(R.layout.item_source_botton);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
