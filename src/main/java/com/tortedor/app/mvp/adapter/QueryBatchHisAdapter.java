package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindItemBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * Shows one batch query record: brand, batch number, and the manufacture and expiry times as they
 * come from the bean, with no formatting here.
 */
public class QueryBatchHisAdapter extends BaseScreenAdapter<QueryBatchRemindItemBean> {

    public QueryBatchHisAdapter(Context context) {
        super(2131493313);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryBatchRemindItemBean item) {
        holder.setText(2131298365, item.getBrandName())
                .setText(2131298553, item.getBatchNumber())
                .setText(2131298392, item.getManufactureTime())
                .setText(2131298393, item.getExpiredTime());
    }
}
