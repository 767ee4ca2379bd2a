/*
 * Shows each string of the list in the row's single text view, with nothing else bound.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class MyUcDiscernAdaper1 extends BaseScreenAdapter<String> {

    public MyUcDiscernAdaper1(Context context) {
        super(R.layout.item_ucdiscern_adpater);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_string, item);
    }
}
