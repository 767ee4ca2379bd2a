/*
 * Binds an identifier row that shows a nickname, the identifiable text and a circular head image.
 * Each bind sets white backgrounds on the image, name and area views before filling them.
 */
package com.tortedor.app.mvp.adapter.ident;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentifierList1Adapter extends BaseScreenAdapter<IdentifierPhpBean> {


    protected IdentifierList1Adapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentifierPhpBean item) {
        helper.setBackgroundResource(R.id.img, R.color.white)
                .setBackgroundResource(R.id.name, R.color.white)
                .setBackgroundResource(R.id.area, R.color.white)
                .setText(R.id.name, item.getNickName())
                .setText(R.id.area, item.getIdentifiable());

        CircleImageView imageView = helper.getView(R.id.img);
        // The head image is loaded with the context field inherited from BaseScreenAdapter.
        GlideUtils.loadHeadImages(context, item.getHeadImgUrl(), imageView);
    }
}
