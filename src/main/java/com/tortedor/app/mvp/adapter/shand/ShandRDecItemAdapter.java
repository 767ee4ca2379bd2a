/*
 * Shows each string as a chip, coloring the one at selectedPosition with the title color and every
 * other one grey.
 */
package com.tortedor.app.mvp.adapter.shand;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class ShandRDecItemAdapter extends BaseScreenAdapter<String> {
    /**
     * -1 means nothing is selected. The owning adapter sets this value and then calls setList so
     * every item is redrawn.
     */
    public int selectedPosition = -1;

    public ShandRDecItemAdapter(Context context) {
        super(R.layout.adapter_shangou_rdecitem);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String listBean) {
        holder.setText(R.id.itemTv, listBean);
        TextView itemTv = holder.getView(R.id.itemTv);
        // getItemPosition finds the string by value, so when texts repeat, every copy takes the
        // index of the first one.
        itemTv.setTextColor(context.getResources().getColor(selectedPosition == getItemPosition
                (listBean) ? R.color.title_color : R.color.color_7F7F7F));
    }

}
