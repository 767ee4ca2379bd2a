/*
 * Binds stored batch-query records to item_query_batch_his rows, copying brand name, batch number,
 * manufacture time and expiry time into four text views unchanged; no formatting or click handling
 * happens here.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindItemBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class QueryBatchHisAdapter extends BaseScreenAdapter<QueryBatchRemindItemBean> {

    public QueryBatchHisAdapter(Context context) {
        super(R.layout.item_query_batch_his);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryBatchRemindItemBean item) {
        holder.setText(R.id.tv_brand, item.getBrandName())
                .setText(R.id.tv_number, item.getBatchNumber())
                .setText(R.id.tv_date1, item.getManufactureTime())
                .setText(R.id.tv_date2, item.getExpiredTime());
    }
}
