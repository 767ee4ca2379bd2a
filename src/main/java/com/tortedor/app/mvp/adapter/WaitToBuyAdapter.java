/*
 * Lists items waiting to be bought, each with a one-line description and an image loaded from its
 * URL; the item list goes to the base adapter at construction.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.WaitToBuyBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class WaitToBuyAdapter extends BaseScreenAdapter<WaitToBuyBean.DataBean.ItemsBean>{

    public WaitToBuyAdapter(Context context, List<WaitToBuyBean.DataBean.ItemsBean> messageBeanBeans) {
        super(R.layout.buy_discern_item,messageBeanBeans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitToBuyBean.DataBean.ItemsBean item) {
        // Brand and commodity names are joined with no space between them, then a space separates
        // the standard value.
        helper.setText(R.id.tv_discern_standardValue, item.getBrandName()+item.getCommodityName()+" "+item.getStandardValue())
             ;
        //商品图片地址
        ImageView ivPic = helper.getView(R.id.iv_discern_goodPic);

        GlideUtils.loadDefault(context, item.getImgUrl()).into(ivPic);
    }
}
