/*
 * Binds each NewLinksBean to a single-picture row through GlideUtils.loadDefault, with no text or
 * click handling.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.NewsCommodityBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * Image-only rows; each loads the item's imgUrl using the context kept at construction.
 */
public class TabHomeDayAdapter extends BaseScreenAdapter<NewsCommodityBean.DataBean.NewLinksBean> {
    /**
     * Hides the context field that other subclasses set on BaseScreenAdapter; the constructor
     * assigns only this one.
     */
    private Context context;

    public TabHomeDayAdapter(Context context) {
        super(R.layout.item_tab_home_day);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommodityBean.DataBean.NewLinksBean item) {
        ImageView image = helper.getView(R.id.iv_pic);
        GlideUtils.loadDefault(context,item.getImgUrl()).into(image);
    }


}
