/*
 * Shows a paged list of feedback records of one of two kinds, picked by the "type" extra, and
 * opens a record's details when it is tapped. initData reads the type, builds the adapter, wires
 * the listeners and requests page 1. Replies from either presenter call go through handleResult,
 * which sets hasMore from the page size and shows the items. Load-more requests the next page once
 * per full page, and onError rolls the page back so it can be requested again.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.MeaasgeSAdapter;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * *****************************************************
 *
 * @简述: 反馈记录类
 */
public class RecordFeedBackActivity extends BaseOtherActivity {
    private EaseTitleBar titleBar;
    private ShimmerRecyclerViewX recordRecycler;
    //记录类型，取0或1
    private int type;
    private MeaasgeSAdapter messageAdapter;
    /**
     * 1 means the reply replaces the list; load-more increments it before each request.
     */
    public int pageNumber = 1;
    private boolean hasMore = true;
    private RecordFeedBackBean.DataBean.ItemsBean selectedItem; //选中的item


    private void loadRecords(int pageN) {
        HashMap<String, Object> params = new HashMap<>();
        // Every request starts at offset 0 and asks for 20 items per page; handleResult's
        // threshold of 20 has to match this page size.
        params.put("start", 0);
        params.put("pageNumber", pageN);
        params.put("pageSize", 20);
        if (type == 0) {
            getPresenter().loadFeedbackPage(params);
        } else if (type == 1) {
            getPresenter().loadFeedbackPageList(params);
        }
    }

    private void initAdapter() {
        messageAdapter = new MeaasgeSAdapter(this, type);
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordRecycler.setAdapter(messageAdapter);
    }

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordFeedBackActivity.this.finish();
            }
        });
        messageAdapter.setOnLoadMoreListener(new OnLoadMoreRv() {
            @Override
            public void onLoadMore() {
                // hasMore is cleared first, so repeated load-more callbacks send only one request
                // per page.
                if (hasMore) {
                    hasMore = false;
                    loadRecords(++pageNumber);
                }
            }
        });
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row is marked read locally and redrawn before the details open; selectedItem
                // keeps it for startToApp(0).
                selectedItem = messageAdapter.getData().get(position);
                selectedItem.setReadFlag(1);//已读
                messageAdapter.setData(position, selectedItem);
                startToApp(0);
            }
        });
    }

    /**
     * 展示反馈记录
     */
    private void showItems(List<RecordFeedBackBean.DataBean.ItemsBean> data) {
        if (pageNumber == 1) {
            messageAdapter.setNewInstance(data);
            // The empty view appears only for an empty first page.
            findViewById(R.id.empty_lay).setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        } else {
            messageAdapter.addData(data);
        }
    }

    private void handleResult(RecordFeedBackBean data) {
        hideLoading();
        hideAnimationRv(recordRecycler);
        // If the body or items are missing, the paging state stays as it was.
        if (data == null || data.getData() == null || data.getData().getItems() == null) return;
        List<RecordFeedBackBean.DataBean.ItemsBean> items = data.getData().getItems();
        // Example: 20 items set hasMore to true and allow page 2 to be loaded; 7 items set it to
        // false and end paging.
        if (items.size() < 20) {
            hasMore = false;
            showItems(items);
        } else {
            hasMore = true;
            showItems(items);
        }
    }

    public static void start(Activity mContext, int type) {
        Intent starter = new Intent(mContext, RecordFeedBackActivity.class);
        starter.putExtra("type", type);
        mContext.startActivity(starter);
    }

    @Override
    public void showFeedBackRecord(RecordFeedBackBean data) {
        handleResult(data);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        initAdapter();
        setupListeners();
        loadRecords(pageNumber);
        showAnimationRv(recordRecycler);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar_view);
        recordRecycler = findViewById(R.id.reocrd_recycler);
    }

    @Override
    public void onError(Throwable e, String msg, int type) {
        super.onError(e, msg, type);
        hideAnimationRv(recordRecycler);
        // A failed later page is retried by the next load-more callback.
        if (!hasMore && pageNumber > 1) {
            pageNumber--;
            hasMore = true;
        }
    }

    @Override
    protected void startToApp(int code) {
        super.startToApp(code);
        // Skipped while the enter flag is set; otherwise the flag is set before opening the
        // details.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (code) {
            case 0:
                FeedBackDetailsActivity.startFeedBackDetails(this, selectedItem.getFeedbackId(), type);
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_record_feedback;
    }

    @Override
    public void showFeedBackRecordUpdated(RecordFeedBackBean data) {
        handleResult(data);
    }
}
