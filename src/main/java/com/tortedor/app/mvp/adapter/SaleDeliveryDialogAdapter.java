/*
 * Binds one order item per dialog row: its image, a title, and how many of its single pieces are
 * chosen, counted by walking the item's singles list.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class SaleDeliveryDialogAdapter extends BaseScreenAdapter<SaleingGoodsOrderBean.DataBean.ItemsBean> {

    public SaleDeliveryDialogAdapter(Context context,List<SaleingGoodsOrderBean.DataBean.ItemsBean> mList) {
        super(R.layout.item_sale_delivery_dialog, mList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleingGoodsOrderBean.DataBean.ItemsBean bean) {

        GlideUtils.loadDefault(context, bean.getImgUrl())
                .into((ImageView) holder.getView(R.id.seleing_goods_order_item_img));

        // Counts the singles marked chosen. With three singles of which two are chosen the row
        // shows "x2"; with none chosen it shows "x0".
        int num=0;
        for(SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean single:bean.getSingles()){
            if(single.isChoose()){
                num++;
            }
        }
        // Brand and commodity name are separated by a space, but the standard value is appended
        // directly with no separator.
        holder.setText(R.id.seleing_goods_order_item_title, bean.getBrandName()+" "+bean.getCommodityName()+bean.getStandardValue())
        .setText(R.id.seleing_goods_order_item_number,"x"+num);
    }


}
