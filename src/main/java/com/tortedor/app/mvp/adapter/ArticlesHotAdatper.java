/*
 * Shows hot search terms as tappable rows; a tap reports the term's name and conversation id to
 * the registered listener.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class ArticlesHotAdatper extends BaseScreenAdapter<ArticlesSearchHotBean.DataBean> {

    public ItemCallBackListener listener;


    public ArticlesHotAdatper(Context context) {
        super(R.layout.item_articles_search_hot);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticlesSearchHotBean.DataBean item) {

        helper.setText(R.id.tv_hot_search, item.getName());

        // A new click handler is attached on each bind and captures this bind's item, so a
        // recycled row reports its current term.
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null)
                    listener.ItemCallBack(item.getName(),item.getConversationId());
            }
        });

    }

    public void setListener(ItemCallBackListener listener) {
        this.listener = listener;
    }

    public interface ItemCallBackListener {

        /**
         * Receives the tapped term's name, then its conversation id.
         */
        void ItemCallBack(String needConverString,String mConversationId);
    }


}
