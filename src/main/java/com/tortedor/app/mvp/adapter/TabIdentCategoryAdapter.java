/*
 * Shows one image per identification category, loaded from the item's image URL into the cell's
 * ImageView; the list itself and the bind cycle come from BaseScreenAdapter.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.DiscernClassificationBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class TabIdentCategoryAdapter extends BaseScreenAdapter<DiscernClassificationBean> {

    public TabIdentCategoryAdapter(Context context ) {
        super(R.layout.popup_identify_category_item);
        // Sets the inherited context that convert uses to load images.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscernClassificationBean item) {

        ImageView tvCategory =  helper.getView(R.id.tv_identiy_category_item);
        //商品图片地址
        GlideUtils.loadDefault(context, item.getImgUrl()).into(tvCategory);

    }

}
