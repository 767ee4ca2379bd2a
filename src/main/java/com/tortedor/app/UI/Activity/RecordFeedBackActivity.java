/*
 * Shows the user's feedback history as a list that pages in as the user scrolls. Page 1 is loaded
 * in onCreate. Each bottom scroll asks for the next page while page is below the last totalPage.
 * onResponse replaces the list for page 1 and appends any other page. A failed request rolls page
 * back by one.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.module.core.adapter.FeedbackRecordAdapter;
import common.module.core.network.HttpManager;
import common.module.core.network.RequestCallback;
import common.module.core.widget.dialog.LoadingHelper;

import com.google.gson.Gson;
import com.tortedor.app.Bean.RecordFeedBackBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.OnRcvScrollListener;
import com.tortedor.app.Utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈记录界面
 */

public class RecordFeedBackActivity extends BaseActivity implements RequestCallback {
    public FeedbackRecordAdapter adapter;
    public RecyclerView recordRecycler;

    public int page;
    public int totalPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_feed_back);
        setTitle("反馈记录");
        initViews();
        page = 1;
        loadRecords();
    }

    public final void loadRecords() {
        Map<String, Object> map = new HashMap<>();
        // start is always 0, and the page is chosen only by pageNumber.
        map.put("start", 0);
        map.put("pageNumber", page);
        map.put("pageSize", 20);
        // Unlike OrderIdentifierActivity, the loading dialog is shown for every page.
        LoadingHelper.showLoading(this);
        HttpManager.getInstance().postJson(this, new Gson().toJson(map), "RECORDFEEDBACK_1", this, "user/feedback/feedbackPageList");
    }

    public final void initViews() {
        recordRecycler = findViewById(R.id.record_feed_back_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRecycler.setLayoutManager(linearLayoutManager);

        adapter = new FeedbackRecordAdapter(this, null);
        recordRecycler.setAdapter(adapter);

        //滑到底部时加载下一页
        recordRecycler.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // Paging stops once page reaches totalPage. For example, with totalPage 2 and page
                // 2, a bottom scroll shows the loaded toast instead.
                if (adapter.getItemCount() > 0 && page < totalPage) {
                    page += 1;
                    loadRecords();
                } else {
                    ToastUtils.showToast(getResources().getText(R.string.loaded).toString());
                }
            }
        });
    }

    @Override
    public void onResponse(String response, String id) {
        try {
            switch (id) {
                case "RECORDFEEDBACK_1":
                    LoadingHelper.hideLoading();
                    RecordFeedBackBean recordFeedBackBean = new Gson().fromJson(response, RecordFeedBackBean.class);
                    if (recordFeedBackBean.getCode().equals("200")) {
                        // totalPage stays 0 until the first successful response. Until then the
                        // scroll listener never asks for page 2.
                        totalPage = recordFeedBackBean.getData().getTotalPage();
                        if (page == 1) {
                            adapter.setData(recordFeedBackBean.getData().getItems());
                        }else {
                            adapter.addData(recordFeedBackBean.getData().getItems());
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String id) {
        if ("RECORDFEEDBACK_1".equals(id)) {
            LoadingHelper.hideLoading();
            // The increment made before a failed request is undone, so the next bottom scroll
            // retries the same page. For example, page 2 going to 3 fails, page returns to 2, and
            // page 3 is asked for again. Page 1 is never reduced.
            if (page > 1) {
                page -= 1;
            }
        }
    }
}
