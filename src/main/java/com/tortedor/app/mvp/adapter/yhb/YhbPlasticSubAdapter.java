/*
 * Shows each image URL as a rounded thumbnail (corner value 4). A resize query is appended asking
 * for a 344 wide by 372 high fill.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbImageBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class YhbPlasticSubAdapter extends BaseScreenAdapter<YhbImageBean> {


    public YhbPlasticSubAdapter(Context context) {
        super(R.layout.item_yhb_plastic_sub);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbImageBean item) {
        ImageView iconIV = helper.getView(R.id.iv_bg);
        // The query starts with "?", so a URL that already carries a query string would get a
        // second "?".
        GlideUtils.loadRoundedImages(context, item.getImgUrl() + "?x-oss-process=image/resize,m_fill,h_372,w_344", iconIV, 4);
    }
}
