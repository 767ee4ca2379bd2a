/*
 * Binds a waiting task row from four fields of the task: id, commodity name, creation time and
 * shelf number, with no conditional formatting.
 */
package com.tortedor.app.mvp.adapter.tiktok;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class TiktokWaitIdentAdapter extends BaseScreenAdapter<TiktokTaskBean> {
    public TiktokWaitIdentAdapter(Activity activity) {
        super(R.layout.item_tiktok_wait_details);
        // The Activity is stored in the context field inherited from BaseScreenAdapter.
        this.context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TiktokTaskBean item) {
        helper.setText(R.id.tv_1, item.getTaskId())
                .setText(R.id.tv_2, item.getCommodityName())
                .setText(R.id.tv_3, item.getCreateTime())
                .setText(R.id.tv_number, item.getShelfNumber());
    }
}
