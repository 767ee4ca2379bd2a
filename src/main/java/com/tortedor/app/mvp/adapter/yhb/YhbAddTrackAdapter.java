/*
 * Binds a list whose rows each show only the name of a selectable option.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbAddTrackAdapter extends BaseScreenAdapter<YhbSelectIdentBean> {


    public YhbAddTrackAdapter(Context context) {
        super(R.layout.item_yhb_add_track);
        // Stores the context in the field inherited from BaseScreenAdapter.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbSelectIdentBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
