/*
 * Binds classification titles as a tab-like row in which one position is highlighted. The layout
 * depends on how many titles the caller expects.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.DiscernClassificationBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class BrandSelectTitleAdapter extends BaseScreenAdapter<DiscernClassificationBean> {

    public BrandSelectTitleAdapter(Context context,int selectSize) {
        // More than five titles uses item_brand_select_title; five or fewer uses
        // item_brand_select_title1.
        super(selectSize>5 ?R.layout.item_brand_select_title:R.layout.item_brand_select_title1);
        this.context = context;
    }

    /**
     * Index of the highlighted title, starting at 0, so the first row is highlighted until a
     * caller changes it and refreshes the list.
     */
    public int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, DiscernClassificationBean item) {

        // The selected row shows its underline, 15 size text in black with fake bold. Other rows
        // use 14, grey and no underline.
        helper.setText(R.id.tvName,item.getName())
                .setVisible(R.id.v_line,selectedPosition==getItemPosition(item));

         TextView title=helper.getView(R.id.tvName);
         title.setTextSize(selectedPosition==getItemPosition(item)?15:14);
         title.setTextColor(context.getResources().getColor(selectedPosition==getItemPosition(item)?com.just.agentweb.filechooser.R.color.black:R.color.common_grey_2));
         title.getPaint().setFakeBoldText(selectedPosition==getItemPosition(item));

    }
}
