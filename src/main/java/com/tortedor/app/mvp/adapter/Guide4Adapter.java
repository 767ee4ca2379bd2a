/*
 * Binds each questionnaire option on the guide screen as a name and an image.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.QuetionBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class Guide4Adapter extends BaseScreenAdapter<QuetionBean.DataBean.QuestionnareListBean> {

    public Guide4Adapter(Context context) {
        super(R.layout.item_guide4);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuetionBean.DataBean.QuestionnareListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imageView = helper.getView(R.id.guide4_img);
        // Uses loadImages, which takes the view directly, rather than loadDefault, whose returned
        // request must be finished with into.
        GlideUtils.loadImages(context, item.getImgUrl(), imageView);
    }
}
