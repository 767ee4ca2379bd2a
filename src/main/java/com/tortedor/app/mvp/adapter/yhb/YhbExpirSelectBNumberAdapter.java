/*
 * Binds batch-template choices, where an item with no batch number and no status acts as an
 * "添加新模板" (add new template) entry.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbExpirSelectBNumberAdapter extends BaseScreenAdapter<YhbExpirTemSubmitAndAddBean> {


    public YhbExpirSelectBNumberAdapter(Context context) {
        super(R.layout.item_yhb_expir_select_b_number);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbExpirTemSubmitAndAddBean item) {
        TextView batchNumberTv = helper.getView(R.id.tv_content);
        // Both fields must be empty to get the placeholder text; an item with only one of them set
        // takes the else branch.
        if (TextUtils.isEmpty(item.getBatchNumber()) && TextUtils.isEmpty(item.getStatus())) {
            batchNumberTv.setText("添加新模板");
        } else {
            // Only a status of exactly "1" shows "真" (genuine); any other value, including null,
            // shows "假" (fake).
            batchNumberTv.setText(item.getBatchNumber() + "  " + (TextUtils.equals(item.getStatus(), "1") ? "真" : "假"));
        }

    }
}
