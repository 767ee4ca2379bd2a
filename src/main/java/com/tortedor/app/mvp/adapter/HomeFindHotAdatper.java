/*
 * Binds hot search entries on the home find screen as a name and an image.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class HomeFindHotAdatper extends BaseScreenAdapter<ArticlesSearchHotBean.DataBean> {

    public HomeFindHotAdatper(Context context) {
        super(R.layout.home_find_hot_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesSearchHotBean.DataBean item) {

        // Name and image address are passed on exactly as the bean returns them, with no
        // formatting.
        helper.setText(R.id.tv_name, item.getName());
        ImageView imageView = helper.getView(R.id.find_item1_img);

        GlideUtils.loadImages(context, item.getImgUrl(), imageView);
    }
}
