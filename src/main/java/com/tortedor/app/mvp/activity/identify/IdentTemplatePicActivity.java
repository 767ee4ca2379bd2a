/*
 * Shows a paged list of template pictures for one product. start puts the product id and an
 * optional JSON list of image beans into the extras "value" and "value1". initData parses them,
 * builds the adapter, wires the title bar and pull-to-refresh, and requests page 1. Each page goes
 * through the presenter. showTemplatePics or onError then closes the refresh and load-more states
 * and keeps pageNumber in step.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ident.IdentTemplatePicAdapter;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 平台题目查看
 */
public class IdentTemplatePicActivity extends BaseIdentifyActivity {
    /**
     * json may be null or empty. In that case templates stays null and the adapter starts with no
     * seed items.
     */
    public static void start(Activity activity, String id, String json) {
        Intent intent = new Intent(activity, IdentTemplatePicActivity.class);
        intent.putExtra("value", id);
        intent.putExtra("value1", json);
        activity.startActivity(intent);
    }

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private IdentTemplatePicAdapter adapter;
    private String productId;
    private List<OperationBean.DataBean.DiscernOrderImageListBean> templates;
    /**
     * The 1-based page last requested. Load-more increments it before the request and onError
     * steps it back: a failed page 3 leaves it at 2, and the next load-more asks for page 3 again.
     */
    private int pageNumber = 1;

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_home);
    }

    @Override
    protected void initData() {
        // Relies on initUI having found the views, because initRecyclerView and initListeners use
        // them.
        productId = getIntent().getStringExtra("value");
        String json = getIntent().getStringExtra("value1");
        if (!TextUtils.isEmpty(json)) {
            templates = new Gson().fromJson(json, new TypeToken<List<OperationBean.DataBean.DiscernOrderImageListBean>>() {
            }.getType());
        }
        initRecyclerView();
        initListeners();
        refreshData();
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment must come before the request, because showTemplates reads
                // pageNumber to choose between replacing and appending.
                pageNumber++;
                loadPage(pageNumber);
            }
        });
    }

    private void refreshData() {

        // Returns if refreshLayout is not yet set. resetNoMoreData re-enables load-more after an
        // earlier short page disabled it, and the page then restarts at 1.
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadPage(pageNumber);
    }

    private void loadPage(int pageNumber) {
        Map<String, String> data = new HashMap<>();
        data.put("productId", productId);
        data.put("pageNumber", "" + pageNumber);
        // The page size is fixed at 20, matching the size check in showTemplatePics that decides
        // whether more pages exist.
        data.put("pageSize", "20");
        getPresenter().loadTemplatePicsByProduct(data, true);
    }

    private void initRecyclerView() {
        adapter = new IdentTemplatePicAdapter(this, templates);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void showTemplates(List<AllIdentTemplatePicBean.IdentTemplateBean> data) {
        // Page 1 replaces the list even when data is null. Later pages append only non-null data.
        if (pageNumber == 1) {
            adapter.setList(data);
        } else if (data != null) {
            adapter.addData(data);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_identify_ident_template_pic;
    }

    @Override
    public void showTemplatePics(AllIdentTemplatePicBean result) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A missing body still calls finishLoadMoreWithNoMoreData() and returns without touching the list.
        if (result == null || result.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        List<AllIdentTemplatePicBean.IdentTemplateBean> items = result.getData().getItems();
        // A page with fewer than 20 items, e.g. 7 on page 3, also calls finishLoadMoreWithNoMoreData(). Only a full page of
        // 20 skips it.
        if (items == null || items.size() < 20) {
            showTemplates(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            showTemplates(items);
        }
    }

    @Override
    public void onError(Throwable error, String msg, int code) {
        super.onError(error, msg, code);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a load-more failure rolls the page back; a refresh has already reset it to 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);

        // Returns early when the enter flag is already set. Otherwise it only sets the flag; no
        // screen is launched here.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
    }
}
