/*
 * Supplies rows from the item_show_bar layout for a list of strings; the rows are not filled from
 * the item.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class AnimationAdapter extends BaseScreenAdapter<String> {


    public AnimationAdapter(Context context) {
        super(R.layout.item_show_bar);
        this.context = context;
    }

    /**
     * Leaves every row exactly as inflated and does not read the string item.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {



    }

}
