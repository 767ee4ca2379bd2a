/*
 * Binds each menu entry's title and icon resource into a work-grid cell, with the constructor
 * storing its context in the base adapter's context field.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbWorkAdapter extends BaseScreenAdapter<MineSubBean> {

    public YhbWorkAdapter(Context ctx) {
        super(R.layout.item_yhb_work);
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSubBean item) {
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.img, item.getRes());
    }
}
