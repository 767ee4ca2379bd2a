/*
 * Shows a paged list of items in two tabs, and the selected tab sets the `type` sent with every
 * page request. initData highlights the first tab, builds the adapter, wires the listeners and
 * asks for page 1. Each request goes to the presenter's waitingToBuyList, and showWaitToBuy
 * renders a reply through showItems, which replaces the list for page 1 and appends for any later
 * page. The `pageNumber` field is shared by the tab, refresh and load-more handlers and by
 * showItems, and every path sets it to the requested page before sending the request.
 */
package com.tortedor.app.mvp.activity.mail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.WaitToBuyAdapter;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.model.bean.WaitToBuyBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitToBuyAcitivity extends BaseMailActivity {

    private TextView firstTab;
    private TextView secondTab;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page last requested. showItems replaces the list when this is 1 and appends rows for any
     * later page.
     */
    private int pageNumber=1;
    private WaitToBuyAdapter adapter;
    /**
     * Sent as the `type` request parameter: "0" for the first tab, "1" for the second. It starts
     * at "0" to match the first tab, which initData highlights.
     */
    private String type = "0";

    /**
     * The adapter starts with no data, and rows arrive through setList or addData in showItems.
     * This must run before setListeners, which registers click ids on this adapter.
     */
    private void setupRecyclerView() {
        adapter =  new WaitToBuyAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemLinearDecoration(20));
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        firstTab.setOnClickListener((v) -> {
            onFirstTabClick(v);
        });
        secondTab.setOnClickListener((v) -> {
            onSecondTabClick(v);
        });

        // Pull-to-refresh restarts from page 1. Load-more increments the field before passing it,
        // so with pageNumber 2 the next request is for page 3, and showItems then appends those
        // rows.
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(++pageNumber);
            }
        });
        adapter.addChildClickViewIds(R.id.iv_main_good ,R.id.tv_sell_goods);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the activity's adapter field, not the callback parameter. An empty list
                // returns before get(position) is reached.
                List<WaitToBuyBean.DataBean.ItemsBean> items = WaitToBuyAcitivity.this.adapter.getData();
                if(items == null || items.size() == 0){
                    return;
                }
                WaitToBuyBean.DataBean.ItemsBean item = items.get(position);
                String singleId =item.getSingleId();
                switch (view.getId()){
                    case R.id.iv_main_good:
                        ShopMallDetailsActivity1.actionTo(WaitToBuyAcitivity.this, singleId);
                        break;
                    case R.id.tv_sell_goods:
                        // Opens the sell screen with the row's singleId and standardValue and an
                        // empty inventoryId.
                        Intent intent = new Intent(WaitToBuyAcitivity.this, SalePutGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("singleId", singleId);
                        bundle.putString("inventoryId", "");
                        bundle.putString("standardValue", item.getStandardValue());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Puts both tabs in the unselected look: the same text color, with the underline INVISIBLE so
     * it still takes up space. Callers then call selectTab on one tab.
     */
    private void resetTabs() {
        firstTab.setTextColor(Color.parseColor("#444444"));
        secondTab.setTextColor(Color.parseColor("#444444"));
        findViewById(R.id.line_tab_first).setVisibility(View.INVISIBLE);
        findViewById(R.id.line_tab_second).setVisibility(View.INVISIBLE);
    }


    /**
     * Switching tabs changes the request type and reloads from page 1, so the new tab's first page
     * replaces the old tab's rows.
     */
    private void onFirstTabClick(View v) {
        resetTabs();
        selectTab(firstTab, findViewById(R.id.line_tab_first));
        type = "0";
        pageNumber=1;
        refreshData();
    }

    private void onSecondTabClick(View v) {
        resetTabs();
        selectTab(secondTab, findViewById(R.id.line_tab_second));
        type = "1";
        pageNumber=1;
        refreshData();
    }


    /**
     * Clears the no-more-data state left by a short last page, so load-more works again, then
     * requests page 1. It does nothing if the refresh layout has not been bound yet.
     */
    private void refreshData() {
        if(refreshLayout==null){
            return;
        }
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadPage(pageNumber);
    }

    /**
     * The parameter shadows the field, and every caller has already stored the same value in the
     * field. The page size "20" must match the size check in showWaitToBuy, which treats any
     * shorter page as the last.
     */
    private void loadPage(int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageSize", "20");
        params.put("pageNumber", pageNumber);
        getPresenter().waitingToBuyList(params, pageNumber);
    }

    private void showItems(List<WaitToBuyBean.DataBean.ItemsBean> items) {
        if(pageNumber==1){
            adapter.setList(items);
        }else {
            adapter.addData(items);
        }
    }

    private void selectTab(TextView tabView, View lineView) {
        tabView.setTextColor(Color.parseColor("#ff5a5a"));
        lineView.setVisibility(View.VISIBLE);
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity , WaitToBuyAcitivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_wait_to_buy;
    }


    @Override
    public void showWaitToBuy(WaitToBuyBean waitToBuyBean) {
        // Both the refresh and load-more animations are stopped on every reply, since either
        // gesture may have started the request.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(waitToBuyBean ==null || waitToBuyBean.getData() == null){
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<WaitToBuyBean.DataBean.ItemsBean> items = waitToBuyBean.getData().getItems();
        // A page shorter than the requested 20 is treated as the last one. For example, 13 items
        // on page 3 are still shown, then finishLoadMoreWithNoMoreData() is called, the same as for a missing payload.
        if(items == null || items.size() < 20){
            showItems(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        showItems(items);
    }


    @Override
    protected void initData() {
        // Order matters here. The adapter must exist before setListeners adds click ids to it, and
        // refreshData comes last so page 1 is requested once everything is wired.
        setBar("求购精选");
        selectTab(firstTab, findViewById(R.id.line_tab_first));
        setupRecyclerView();
        setListeners();
        refreshData();
    }

    @Override
    protected void initUI() {
        firstTab = findViewById(R.id.tv_tab_first);
        secondTab = findViewById(R.id.tv_tab_second);
        recyclerView = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.refresh_layout);
    }
}
