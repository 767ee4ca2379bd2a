/*
 * Binds each GlobalProductBean to a row that shows only its warehousing text in the title view. A
 * null or empty value is written as an empty string, so a recycled row never keeps an earlier
 * title.
 */
package com.tortedor.app.mvp.adapter.global;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class GlobalProductAdapter extends BaseScreenAdapter<GlobalProductBean> {

    public GlobalProductAdapter(Context context) {
        super(R.layout.item_global_product_view);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GlobalProductBean item) {
        helper.setText(R.id.title, TextUtils.isEmpty(item.getWarehousing()) ? "" : item.getWarehousing());
    }
}
