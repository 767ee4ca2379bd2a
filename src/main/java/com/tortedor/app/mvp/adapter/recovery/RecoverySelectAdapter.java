/*
 * Binds RecoveryBean rows into item_recovery_select, showing the product name, logistics number
 * and order type; the type is 自提订单 when getCashDelivery is 1 and 采购订单 otherwise. The status label
 * comes from getStatus through one of two tables chosen by mode. Mode 2 refines status 2 by
 * getSubStatus. Every other mode shares a table in which statuses 3 and 4 are refined, only in
 * mode 1, by getWarehousing and getCashDelivery. Statuses missing from either table clear the
 * label.
 */
package com.tortedor.app.mvp.adapter.recovery;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 待查收,待分拣 adapter
 */

public class RecoverySelectAdapter extends BaseScreenAdapter<RecoveryBean> {
    /**
     * Public and not final, so it can be changed after construction; each later bind reads the
     * current value.
     */
    public int mode;
    public RecoverySelectAdapter(Context context, int mode) {
        super(R.layout.item_recovery_select);
        this.mode=mode;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoveryBean item) {
        // An empty product name is shown as an empty string rather than left unchanged.
        helper.setText(R.id.tv_product_name, TextUtils.isEmpty(item.getProductName())?"":item.getProductName())
                .setText(R.id.tv_express, "物流单号: "+ item.getLogisticsOrderNo())
                .setText(R.id.tv_order_type,item.getCashDelivery() == 1 ? "自提订单" : "采购订单");
        TextView tv_state = helper.getView(R.id.tv_state);
        if(mode==2){
            if(item.getStatus()==1){
                tv_state.setText("待签收");
            }else if(item.getStatus()==2){
                // Within status 2, sub-status 1 reads 鉴别通过, 2 reads 已创建入库, and any other value,
                // including 0, falls back to 待鉴别.
                if(item.getSubStatus()==1){
                    tv_state.setText("鉴别通过");
                }else if(item.getSubStatus()==2){
                    tv_state.setText("已创建入库");
                }else{
                    tv_state.setText("待鉴别");
                }
            }else if(item.getStatus()==3){
                tv_state.setText("已入库");
            }else if(item.getStatus()==10){
                tv_state.setText("异常待处理");
            }else{
                tv_state.setText("");
            }
        }else{
            // Table for every mode other than 2: statuses 0 to 4 and 10 have labels.
            if(item.getStatus()==0){
                tv_state.setText("待补充物流单号");
            }else if(item.getStatus()==1){
                tv_state.setText("待签收");
            }else if(item.getStatus()==2){
                tv_state.setText("待鉴别");
            }else if(item.getStatus()==3){
                // Only mode 1 with getWarehousing 0 adds a warehousing part: cash delivery 1 reads
                // 自提待入库, 0 reads 待确认,待入库, and other values or modes read plain 待确认.
                if(mode==1&&item.getWarehousing()==0&&item.getCashDelivery()==1){
                    tv_state.setText("自提待入库");
                }else if(mode==1&&item.getWarehousing()==0&&item.getCashDelivery()==0){
                    tv_state.setText("待确认,待入库");
                }else{
                    tv_state.setText("待确认");
                }
            }else if(item.getStatus()==4){
                // Same split as status 3 but for confirmed rows, e.g. mode 1, warehousing 0, cash
                // delivery 0 gives 已确认,待入库.
                if(mode==1&&item.getWarehousing()==0&&item.getCashDelivery()==1){
                    tv_state.setText("自提待入库");
                }else if(mode==1&&item.getWarehousing()==0&&item.getCashDelivery()==0){
                    tv_state.setText("已确认,待入库");
                }else{
                    tv_state.setText("已确认");
                }
            }else if(item.getStatus()==10){
                tv_state.setText("异常待处理");
            }else{
                tv_state.setText("");
            }
        }
    }
}
