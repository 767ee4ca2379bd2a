/*
 * Multi-type list of logistics history. Type 0 rows are date headers taken from LogisticTimeBean.
 * Type 1 rows are tracking entries from LogisticsSubBean, each drawn as a timeline node with
 * connecting lines. convert casts each item according to its view type, so an item's reported type
 * must match its class.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.model.bean.LogisticTimeBean;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseMultiScreenAdapter;

public class LogisticsAdapter extends BaseMultiScreenAdapter<MultiItemEntity> {
    public LogisticsAdapter(Context context) {
        // The adapter starts with no data; items arrive later through the base adapter.
        super(null);
        // 0: 时间标签，1: 物流信息
        addItemType(0, R.layout.logistic_time);
        addItemType(1, R.layout.logistic_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        int itemType = holder.getItemViewType();
        switch (itemType){
            case 0:
                LogisticTimeBean logisticTimeBean = (LogisticTimeBean) multiItemEntity;
                holder.setText(R.id.logistic_item_time, TimeUtils.getYmdStr(logisticTimeBean.getTime()));
                break;
            case 1:
                LogisticsSubBean subBean = (LogisticsSubBean) multiItemEntity;
                // isFirstPosition selects the highlighted node drawable and shows the top marker.
                // isTop hides the upper line and isBottom hides the lower one, so the line stops
                // at both ends of a run of entries.
                holder.setText(R.id.abnormal_back_item_content, subBean.getContext())
                        .setText(R.id.logistic_item_time,TimeUtils.getMSStr(subBean.getTime()))
                        .setBackgroundResource(R.id.logistic_item_cir, subBean.isFirstPosition ?  R.drawable.logic_top_cir : R.drawable.logic_cir)
                        .setVisible(R.id.logistic_item_top_select,  subBean.isFirstPosition)
                        .setVisible(R.id.logistic_item_top_line,  !subBean.isTop)
                        .setVisible(R.id.logistic_item_bottom_line,  !subBean.isBottom);
                break;
            // Any other view type binds nothing.
            default:
                break;

        }
    }
}
