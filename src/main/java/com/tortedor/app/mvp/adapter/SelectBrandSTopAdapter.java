/*
 * Lists brands by name and shows the extra tv_item_text2 view only for brands whose officialUnion
 * value is 1.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SelectBrandSearchBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 品牌搜索
 */
public class SelectBrandSTopAdapter extends BaseScreenAdapter<SelectBrandSearchBean.BrandBean> {
    public SelectBrandSTopAdapter(Context context) {
        super(R.layout.item_seletct_brand_stop);
        this.context= context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectBrandSearchBean.BrandBean item) {
        // setGone hides the second text for any officialUnion value other than 1.
        helper.setText(R.id.tv_item_text,item.getName())
                .setGone(R.id.tv_item_text2,item.getOfficialUnion()!=1);
    }
}
