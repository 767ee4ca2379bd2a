package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * Single-text rows: each string item is shown as-is in one text view.
 */
public class SourceBottonAdapter extends BaseScreenAdapter<String> {

    public SourceBottonAdapter(Context context) {
        super(2131493346);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(2131298386, item);
    }
}
