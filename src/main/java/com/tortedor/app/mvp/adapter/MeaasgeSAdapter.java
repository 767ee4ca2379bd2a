/*
 * Binds feedback records into message rows with a fixed title and icon, the feedback text, its
 * date, a reply-status label and an unread marker. Like the comment adapter, once the list holds
 * 20 or more items, binding near its end calls the load-more listener.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

import java.util.List;

/**
 * description：意见反馈消息
 */
public class MeaasgeSAdapter extends BaseScreenAdapter<RecordFeedBackBean.DataBean.ItemsBean> {

    private OnLoadMoreRv loadMoreListener;
    /**
     * Set once in the constructor. Only 0 allows the unread marker; any other value hides it on
     * every row.
     */
    private int showUnread;

    public MeaasgeSAdapter(Context context, int showUnread) {
        super(R.layout.item_adapter_message_s);
        this.context = context;
        this.showUnread = showUnread;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordFeedBackBean.DataBean.ItemsBean item) {

        // Status 0 shows "待回复" and any other value shows "已回复". The marker needs both a read flag
        // of 0 and showUnread of 0.
        helper
                .setBackgroundResource(R.id.icon, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_user_name, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_type, R.color.background_message_icon)
                .setBackgroundResource(R.id.tv_time, R.color.background_message_icon)
                .setText(R.id.tv_user_name, "意见反馈")
                .setText(R.id.tv_type, StringUtil.setHtmlText(item.getContent()))
                .setText(R.id.tv_time, item.getFeedbackDate())
                .setText(R.id.tv_status, item.getStatus() == 0 ? "待回复" : "已回复")
                .setVisible(R.id.iv_flag, item.getReadFlag() == 0 && showUnread == 0);
        ((ImageView) helper.getView(R.id.icon)).setImageResource(R.drawable.ic_7);

        List<RecordFeedBackBean.DataBean.ItemsBean> listw = getData();
        // The same paging rule as the comment adapter: at least 20 items, and a bound position
        // past size minus 10. Each qualifying bind fires the listener again.
        if (listw != null && listw.size() >= 20) {
            //临近列表末尾，加载更多
            if (helper.getAdapterPosition() > getData().size() - 10) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreRv listener) {
        this.loadMoreListener = listener;
    }
}
