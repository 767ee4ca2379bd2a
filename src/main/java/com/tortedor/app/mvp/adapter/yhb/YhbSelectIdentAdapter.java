/*
 * Binds selectable options with a selection mark in iv_bg. The caller sets identMode and
 * selectedPosition, and the mark shows only in mode 4 on the selected position.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbSelectIdentAdapter extends BaseScreenAdapter<YhbSelectIdentBean> {

    /**
     * Both are public and set by the caller. selectedPosition defaults to 0, so in mode 4 the
     * first row shows as selected until it is changed.
     */
    public int identMode, selectedPosition;

    public YhbSelectIdentAdapter(Context context) {
        super(R.layout.item_yhb_select_ident);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbSelectIdentBean item) {
        helper.setText(R.id.tv_content, item.getName())
                .setGone(R.id.iv_bg, selectedPosition != getItemPosition(item));

        ImageView select_iv;
        select_iv = helper.getView(R.id.iv_bg);
        // This overrides the setGone above. Outside mode 4 the mark stays hidden even on the
        // selected row.
        if (identMode == 4 && selectedPosition == getItemPosition(item)) {
            select_iv.setVisibility(View.VISIBLE);

        }else {
            select_iv.setVisibility(View.GONE);
        }
    }
}
