/*
 * Renders feedback entries as single-choice rows. Each row shows the entry's text, or an empty
 * string when the text is null or empty. The row whose layout position equals selectedPosition
 * gets its own background, alpha and text color. Callers set selectedPosition and then refresh the
 * list so convert runs again for the changed rows.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyFeedBackbean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class IdentifyFeedBackAdapter extends BaseScreenAdapter<IdentifyFeedBackbean> {

    /**
     * -1 never matches a layout position, so no row is styled as selected until a caller assigns
     * an index.
     */
    public int selectedPosition = -1;

    public IdentifyFeedBackAdapter(Context context) {
        super(R.layout.feedback_item);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IdentifyFeedBackbean item) {
        View layout = holder.getView(R.id.abnormal_back_item_layout);
        TextView contentTxt = holder.getView(R.id.abnormal_back_item_content);
        contentTxt.setText(TextUtils.isEmpty(item.getContent())?"" :item.getContent());
        // The background, alpha and text color repeat the same position test, so a recycled row
        // that is no longer selected returns to the default look when it is rebound.
        layout.setBackgroundColor(Color.parseColor(holder.getLayoutPosition() == selectedPosition ? "#fff0364e" :"#fff7f7f7"));
        layout.setAlpha(holder.getLayoutPosition() == selectedPosition ? 0.1f : 1.0f);
        contentTxt.setTextColor(context.getResources().getColor(holder.getLayoutPosition() == selectedPosition ? R.color.color_F0354E : R.color.color_37474F));
    }
}
