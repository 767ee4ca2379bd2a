/*
 * Shows a horizontal list of text options and highlights the one whose position equals
 * selectedPosition. setSelectedPosition does not redraw, so the caller must notify the adapter
 * afterwards. getNextPosition gives the index to select next.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class OperationHorizontalAdapter extends BaseScreenAdapter<String> {

    /**
     * -1 means nothing is selected, so every row is drawn in the unselected style.
     */
    private int selectedPosition = -1;

    public OperationHorizontalAdapter(Context context) {
        super(R.layout.item_adapter_operation_horizontal);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.item_title);
        tv.setText(TextUtils.isEmpty(item) ? "" : item);
        // The row's position is looked up from the item instead of the holder.
        if (selectedPosition == getItemPosition(item)) {
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.gradient_color_yellow_r30);
        } else {
            tv.setTextColor(Color.parseColor("#4e4e4e"));
            tv.setBackgroundResource(R.drawable.background_rp_pdj);
        }
    }

    /**
     * Steps past index 5: from 4 it returns 6, otherwise the current position plus one. From -1 it
     * returns 0.
     */
    public int getNextPosition() {
        if (selectedPosition == 4) {
            return 6;
        }
        return selectedPosition + 1;
    }

    /**
     * Only stores the index; the list must be refreshed for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
