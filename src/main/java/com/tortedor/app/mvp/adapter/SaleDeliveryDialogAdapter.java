package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class SaleDeliveryDialogAdapter extends BaseScreenAdapter<SaleingGoodsOrderBean.DataBean.ItemsBean> {

    public SaleDeliveryDialogAdapter(Context context,List<SaleingGoodsOrderBean.DataBean.ItemsBean> mList) {
        super(2131493455, mList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleingGoodsOrderBean.DataBean.ItemsBean bean) {

        GlideUtils.loadDefault(context, bean.getImgUrl())
                .into((ImageView) holder.getView(2131298080));

        // Shows the number of chosen singles, not all singles: three singles with two chosen gives
        // "x2". getSingles must not be null.
        int num=0;
        for(SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean single:bean.getSingles()){
            if(single.isChoose()){
                num++;
            }
        }
        // No space goes between the commodity name and the standard value.
        holder.setText(2131298083, bean.getBrandName()+" "+bean.getCommodityName()+bean.getStandardValue())
        .setText(2131298081,"x"+num);
    }


}
