/*
 * Lists prize draws in two tabs, ongoing (status "1") and ended (status "2"), loaded in pages of
 * 20 through the presenter. Switching tabs or pulling to refresh resets to page 1, and loading
 * more increments pageNumber. showLotteryList either replaces or appends items depending on that
 * page number, and onError rolls the number back. Tapping an item stores it and opens its
 * LotteryActivity when the user has a token, or the login screen when the token is empty.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.adapter.LotteryListAdapter1;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.LotteryListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryListActivity extends BaseCouponActivity {
    private RecyclerView listView;
    private TextView ongoingTab, endedTab;
    private View ongoingIndicator, endedIndicator;
    private SmartRefreshLayout refreshLayout;
    private LotteryListAdapter1 adapter;
    /**
     * Sent as the "status" request parameter; the tab handlers switch it between "1" and "2".
     */
    private String status = "1";
    /**
     * Page of the most recent request; showItems compares it with 1 to decide between replacing
     * and appending.
     */
    private int pageNumber = 1;
    private EaseTitleBar titleBar;
    /**
     * Set on item tap and read by startToApp to get the prize id.
     */
    private LotteryListBean.DataBean.ItemsBean selectedItem;


    @Override
    protected int getRootViewId() {
        return R.layout.activity_lottery_list_activity;
    }

    private void initAdapter() {
        adapter = new LotteryListAdapter1(this);
        // 20 is the spacing passed to SpacesItemLinearDecoration between rows.
        listView.addItemDecoration(new SpacesItemLinearDecoration(20));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
    }

    private void initEvents() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotteryListActivity.this.finish();
            }
        });
        findViewById(R.id.layout_tab_ongoing).setOnClickListener(this::onOngoingTabClick);
        findViewById(R.id.layout_tab_ended).setOnClickListener(this::onEndedTabClick);
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment, so the next page is both stored and requested; onError undoes the
                // increment if the request fails.
                requestPage(++pageNumber);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before startToApp runs, because startToApp reads it for flag 0.
                selectedItem = LotteryListActivity.this.adapter.getItem(position);
                // An empty token means the user is not logged in, so flag 1 sends them to login.
                if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
                    startToApp(0);
                } else {
                    startToApp(1);
                }
            }
        });
    }

    private void onOngoingTabClick(View view) {
        ongoingTab.setTextColor(Color.parseColor("#ff5a5a"));
        endedTab.setTextColor(Color.parseColor("#4a4a4a"));
        ongoingIndicator.setVisibility(View.VISIBLE);
        endedIndicator.setVisibility(View.INVISIBLE);
        status = "1";
        refreshList();
    }

    private void onEndedTabClick(View view) {
        endedTab.setTextColor(Color.parseColor("#ff5a5a"));
        ongoingTab.setTextColor(Color.parseColor("#4a4a4a"));
        endedIndicator.setVisibility(View.VISIBLE);
        ongoingIndicator.setVisibility(View.INVISIBLE);
        status = "2";
        refreshList();
    }


    /**
     * resetNoMoreData re-enables load more after an earlier last page, for example when switching
     * from a short ended list back to the ongoing tab.
     */
    private void refreshList() {
        if (refreshLayout == null) return;
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        requestPage(pageNumber);
    }

    /**
     * Page size "20" must match the 20 checked in showLotteryList to detect the last page.
     */
    private void requestPage(int page) {
        Map<String, String> ncodeMap = new HashMap<>();
        ncodeMap.put("pageNumber", page + "");
        ncodeMap.put("pageSize", "20");
        ncodeMap.put("status", status);
        getPresenter().loadFreePrizeList(ncodeMap);
    }

    /**
     * Page 1 replaces the list even with null items; later pages append only non-null lists.
     */
    private void showItems(List<LotteryListBean.DataBean.ItemsBean> items) {
        if (pageNumber == 1) {
            adapter.setList(items);
        } else if (items != null) {
            adapter.addData(items);
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, LotteryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initAdapter();
        initEvents();
        refreshList();
    }

    @Override
    protected void initUI() {
        ongoingTab = findViewById(R.id.tab_ongoing);
        endedTab = findViewById(R.id.tab_ended);
        ongoingIndicator = findViewById(R.id.layout_indicator_ongoing);
        endedIndicator = findViewById(R.id.layout_indicator_ended);
        listView = findViewById(R.id.list_view);
        titleBar = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);

    }

    @Override
    public void showLotteryList(LotteryListBean data) {
        hideLoading();
        // Both indicators are stopped because either a refresh or a load more may have made this
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data != null && data.getData() != null) {
            List<LotteryListBean.DataBean.ItemsBean> items = data.getData().getItems();
            // Compared with the pageSize of 20 sent in requestPage. A shorter list or a null list
            // takes the extra finishLoadMoreWithNoMoreData() call, while a full page does not.
            if (items == null || items.size() < 20) {
                showItems(items);
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            showItems(items);
        } else {
            // A response without data also ends paging, leaving the list as it was.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onError(Throwable throwable, String msg, int flag) {
        super.onError(throwable, msg, flag);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rolls back the failed page, e.g. a failed page 3 sets pageNumber back to 2, so the next
        // load more asks for page 3 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    protected void startToApp(int flag) {
        super.startToApp(flag);
        // The getIsEnter flag, once set here, makes further taps return early, so repeated taps
        // cannot open several screens.
        if (getIsEnter()) {
            return;
        } else {
            setIsEnter(true);
        }
        switch (flag) {
            case 1:
                ToastUtils.ShowNormalToast(this, "请登录");
                LoginActivity.start(this);
                break;
            case 0:
                LotteryActivity.start(this, selectedItem.getPrizeId());
                break;
        }
    }


}
