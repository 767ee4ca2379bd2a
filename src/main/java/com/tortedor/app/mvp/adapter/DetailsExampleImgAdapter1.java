/*
 * Binds example-image beans into item_details_example1 rows through BaseScreenAdapter. Each row
 * gets its name text, and its image URL is loaded into ivImage by GlideUtils.loadRoundedImages
 * with a radius argument of 2; rows have no click handling.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class DetailsExampleImgAdapter1 extends BaseScreenAdapter<DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean> {

    public DetailsExampleImgAdapter1(Context context) {
        super(R.layout.item_details_example1);
        // Stores the inherited context field that convert passes to GlideUtils.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean item) {

        helper.setText(R.id.tvName, item.getName());
        ImageView imageView = helper.getView(R.id.ivImage);
        GlideUtils.loadRoundedImages(context, item.getImgUrl(),imageView, 2);

    }


}
