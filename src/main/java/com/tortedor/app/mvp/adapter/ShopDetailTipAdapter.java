/*
 * Renders each detail content block as a title plus an expandable body. The body is built by
 * joining the block's title lines and its sub-sections into one string.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.minmodule.expandabletextviewlibrary.ExpandableTextView;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

import java.util.List;

public class ShopDetailTipAdapter extends BaseScreenAdapter<ShopmallDetailsBean.DataBean.ContentBean> {

    public ShopDetailTipAdapter(Context context) {
        super(R.layout.item_shop_detail_tip);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopmallDetailsBean.DataBean.ContentBean item) {
        TextView tvTitle = helper.getView(R.id.tv_bottom_tip);
        ExpandableTextView expandableTextView = helper.getView(R.id.tv_bottom);
        expandableTextView.setmSelfTextFakeBold(true);
        expandableTextView.setmExpandTextFakeBold(true);
        // Builds the body from the title lines joined by newlines, then, for each sub-section, a
        // "[subtitle:](0)" token, its lines and a trailing newline; e.g. titles ["A","B"] and one
        // sub-section "S" with ["x"] give "A\nB\n[S:](0)x\n".
        String desc = "";
        List<String> titlelist = item.getTitlelist();
        if (titlelist != null) {
            for (int i = 0; i < titlelist.size(); i++) {
                if (i == titlelist.size() - 1) {
                    desc += (titlelist.get(i));
                } else {
                    desc += (titlelist.get(i) + "\n");
                }
            }
        }
        List<ShopmallDetailsBean.DataBean.ContentBean.SublistBean> sublist = item.getSublist();
        if (sublist != null) {
            for (int i = 0; i < sublist.size(); i++) {
                String subtitle = sublist.get(i).getSubtitle();
                // The leading newline is added only when title lines exist, so a block without
                // titles starts directly with the subtitle token; the bracket form is passed
                // unchanged to setContent.
                desc += ((titlelist == null || titlelist.isEmpty()) ? "" : "\n") + "[" + subtitle + ":](0)";
                List<String> subtitlelist = sublist.get(i).getSubtitlelist();
                if (subtitlelist != null) {
                    for (int j = 0; j < subtitlelist.size(); j++) {
                        if (j == subtitlelist.size() - 1) {
                            desc += (subtitlelist.get(j));
                        } else {
                            desc += (subtitlelist.get(j) + "\n");
                        }
                    }
                }
                // Each sub-section ends in a newline, so when titles exist the next subtitle's
                // leading newline leaves a blank line between sections.
                desc += ("\n");
            }
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        // With no titles and no sub-sections, desc stays empty and the view is cleared with
        // setText instead of setContent.
        if (!TextUtils.isEmpty(desc)) {
            expandableTextView.setContent(desc);
        } else {
            expandableTextView.setText("");
        }
    }
}
