/*
 * Shows one image per item, where each item is just a URL string loaded through
 * GlideUtils.loadDefault into the row's ImageView.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class SaleGoodsReasonAdapter extends BaseScreenAdapter<String> {
    public SaleGoodsReasonAdapter(Context context) {
        super(R.layout.item_sale_goods_reason);
        this.context = context;


    }

    /**
     * The string is handed to the loader as is, with no check of its own here.
     */
    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView cImg= holder.getView(R.id.iv_pic);
        GlideUtils.loadDefault(context, url).into(cImg);
    }
}
