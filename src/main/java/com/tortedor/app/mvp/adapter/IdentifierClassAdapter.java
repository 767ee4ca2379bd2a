/*
 * Binds authentication category rows with the name as title, the remark as subtitle, and an image.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.DiscernClassificationBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentifierClassAdapter extends BaseScreenAdapter<DiscernClassificationBean> {

    public IdentifierClassAdapter(Context context) {
        super(R.layout.identifier_class_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscernClassificationBean item) {
        // Title and subtitle use name and remark without formatting, and the image request
        // returned by loadDefault is finished with into.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_subtitle, item.getRemark());
        ImageView imageView = helper.getView(R.id.i_class_item_img);
        GlideUtils.loadDefault(context, item.getImgUrl()).into(imageView);
    }
}
