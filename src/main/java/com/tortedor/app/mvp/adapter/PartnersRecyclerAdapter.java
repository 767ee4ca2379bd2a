/*
 * Binds home-page entries to item_partners rows, setting tv_name from the entry title and loading
 * its image URL into iv_img through GlideUtils; no click handling is attached here.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.home.Home3GgBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class PartnersRecyclerAdapter extends BaseScreenAdapter<Home3GgBean> {

    public PartnersRecyclerAdapter(Context context) {
        super(R.layout.item_partners);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Home3GgBean item) {
        holder.setText(R.id.tv_name, item.getTitle())
        ;
        ImageView queryImg = holder.getView(R.id.iv_img);
        GlideUtils.loadDefault(context, item.getImgUrl()).into(queryImg);
    }
}
