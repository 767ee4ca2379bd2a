/*
 * Shows one tab of the user's order list, ten orders per page, with a two-column grid of
 * recommended goods in the list footer. loadPage hands each request to an OrderListener. Results
 * come back through onOrdersLoaded or showError, which close the SmartRefreshLayout and draw the
 * page through showOrders. refresh resets pageNumber to 1, load-more raises it before requesting,
 * and showError lowers it again. Unpaid orders in tabs 0 and 3 get a remaining time, which
 * showTimestamp lowers on every countdown tick. Clicks store selectedItem and selectedPosition,
 * which removeOrder later checks.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pay_order.OrderDetailsActivity;
import com.tortedor.app.mvp.adapter.OrderAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseOtherFragment {

    /**
     * Host callback that does the real order and recommendation requests; while it is null,
     * loadPage and the short-page branch of onOrdersLoaded request nothing.
     */
    private OrderListener listener;

    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX shimmerList;
    private RecyclerView recommendList;

    private OrderAdapter orderAdapter;
    private RecAdapter recAdapter;

    private RelativeLayout emptyLayout;
    private LinearLayout recommendEmptyLayout;

    /**
     * 1-based page last requested; 1 makes showOrders replace the adapter data, higher pages
     * append.
     */
    public int pageNumber = 1;
    /**
     * Raw status argument; statusIndex turns "-1", "0", "1" and "2" into tab indexes and sends
     * anything else to 3.
     */
    private String statusValue;

    /**
     * Order last clicked; removeOrder acts only when its id matches this item, and removes the row
     * at selectedPosition.
     */
    private MyOrdersBean.DataBean.ItemsBean selectedItem;
    private int selectedPosition;

    /**
     * Recomputed on every showOrders call; true when the page holds at least one unpaid order
     * (status 0) in tab 0 or 3.
     */
    private boolean hasTimedItems;
    /**
     * Value passed to the presenter's startCountdown when a first page contains timed orders.
     */
    private int timeoutMillis = 960;

    /**
     * Sends the page number, the raw status and its tab index to the listener; the answer arrives
     * later in onOrdersLoaded or showError.
     */
    private void loadPage(int page) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.equals(statusValue, "-1")) {
            map.put("status", statusValue);
        }
        map.put("pageNumber", "" + page);
        map.put("pageSize", 10);
        if (listener != null) {
            listener.loadOrders(page, statusValue, this.statusIndex());
        }
    }

    /**
     * Must run before addFooterView, which attaches the footer to orderAdapter; onViewReady calls
     * it first for that reason.
     */
    private void initOrderList() {
        shimmerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderAdapter(getActivity());
        shimmerList.setAdapter(orderAdapter);
        addFooterView();
    }

    /**
     * The footer holds the empty-order view and the recommendation grid; both start hidden, and
     * showOrders and showRecommend reveal them. The grid uses two columns with 6dp spacing.
     */
    private void addFooterView() {
        View v = getLayoutInflater().inflate(R.layout.tortedor_footer_order_rec_view, shimmerList, false);
        emptyLayout = v.findViewById(R.id.rel_empty_layout);
        emptyLayout.setVisibility(View.GONE);
        recommendEmptyLayout = v.findViewById(R.id.lin_empty_rec_layout);
        recommendEmptyLayout.setVisibility(View.GONE);
        recommendList = v.findViewById(R.id.recommend_list);
        orderAdapter.addFooterView(v);
        recAdapter = new RecAdapter(getActivity(), false);
        recommendList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recommendList.addItemDecoration(new TempleteHeadDivider(false, 2, OtherUitls.dp2px(getActivity(), 6.0F)));
        recommendList.setAdapter(recAdapter);
    }

    /**
     * "value" becomes statusValue and "position" is the tab selected at start; onViewReady loads
     * at once only when position equals this fragment's own tab index.
     */
    public static OrderFragment newInstance(String value, int position) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showOrders(List<MyOrdersBean.DataBean.ItemsBean> items) {
        hasTimedItems = false;
        // Timing applies only to a non-empty page in tab 0 or 3; other tabs leave hasTimedItems
        // false and start no countdown.
        if (!(items == null || items.isEmpty() || statusIndex() != 0 && statusIndex() != 3)) {
            for (MyOrdersBean.DataBean.ItemsBean item : items) {
                if (item.getStatus() == 0) {
                    // Example: waiting time 10:15:00 and current time 10:00:00 give 900000 ms; a
                    // waiting time already past gives a negative value, which is stored as 0.
                    long time = remainingMillis(item.getWaitingTime(), item.getCurrentTime());
                    if (time > 0) {
                        item.setmLongTime(time);
                    } else {
                        item.setmLongTime(0L);
                    }
                    hasTimedItems = true;
                }
            }
        }
        // Only a first page starts the countdown and switches the empty view. Later pages are
        // appended and leave the empty view unchanged.
        if (pageNumber == 1) {
            if (hasTimedItems) {
                getPresenter().startCountdown(timeoutMillis);
            }
            orderAdapter.setNewInstance(items);
            if (items != null && !items.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            orderAdapter.addData(items);
        }
    }

    /**
     * Returns start minus end in milliseconds, or 0 when either string is empty; the result can be
     * negative, and the caller clamps it.
     */
    private long remainingMillis(String start, String end) {
        if (StringUtil.isEmpty(start) || StringUtil.isEmpty(end)) {
            return 0;
        }
        long startTime = Long.valueOf(TimeUtils.string2Milliseconds(start));
        long endTime = Long.valueOf(TimeUtils.string2Milliseconds(end));
        return startTime - endTime;
    }

    @Override
    protected void onViewReady() {
        // The adapter and footer must exist before refresh(true) below touches orderAdapter and
        // recommendList.
        initOrderList();
        statusValue = getArguments().getString("value");
        int value = getArguments().getInt("position");
        // Only the tab that was selected at start loads right away, with shimmer; the other tabs
        // wait for refresh or refreshIfEmpty.
        if (statusIndex() == value) {
            refresh(true);
        }
    }

    /**
     * Maps the status argument to its tab index; unknown values fall back to the "all" tab.
     */
    private int statusIndex() {
        // "-1" and any unrecognised value such as "5" both map to index 3, so both count as a
        // timed tab in showOrders.
        if (TextUtils.equals(statusValue, "-1")) {
            return 3;
        } else if (TextUtils.equals(statusValue, "0")) {
            return 0;
        } else if (TextUtils.equals(statusValue, "1")) {
            return 1;
        } else if (TextUtils.equals(statusValue, "2")) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected void onDataReady() {
        // Pull-to-refresh reloads page 1 without shimmer. Load-more raises pageNumber before the
        // request, so a failed page 3 is rolled back to 2 by showError and the next load-more asks
        // for 3 again.
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(++pageNumber);
            }
        });
        // Both buttons and a tap on the whole item record the selection first, then go through
        // onPermissionResult(0), which opens the details of selectedItem.
        orderAdapter.addChildClickViewIds(R.id.tv_mail, R.id.tv_refund);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull final View view, final int position) {
                selectedPosition = position;
                selectedItem = (MyOrdersBean.DataBean.ItemsBean) orderAdapter.getData().get(position);
                if (view.getId() == R.id.tv_mail) {
                    onPermissionResult(0);
                } else if (view.getId() == R.id.tv_refund) {
                    onPermissionResult(0);
                }
            }
        });
        orderAdapter.setItemClickCallback(new OrderAdapter.PositionClickCallback() {
            @Override
            public void onPositionClick(int position) {
                // Any exception from the lookup or the launch is caught and ignored, so a bad
                // position produces no visible effect.
                try {
                    selectedPosition = position;
                    selectedItem = (MyOrdersBean.DataBean.ItemsBean) orderAdapter.getData().get(position);
                    onPermissionResult(0);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        shimmerList = rootView.findViewById(R.id.shimmer_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tortedor_fragment_order_view;
    }

    @Override
    protected void onPermissionResult(int requestCode) {
        // The needRefresh flag works as a one-shot gate: the first call sets it and launches;
        // later calls return at once until the flag is cleared again.
        super.onPermissionResult(requestCode);
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);
        if (requestCode == 0) {
            OrderDetailsActivity.launch(getActivity(), selectedItem.getCommodityOrderId());
        }
    }

    public void removeOrder(String id) {
        // Both checks guard against a stale selection. The removal uses the stored position, so it
        // relies on the list not having changed since the click.
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.getCommodityOrderId())) {
            return;
        }
        if (!TextUtils.equals(id, selectedItem.getCommodityOrderId())) {
            return;
        }
        orderAdapter.removeAt(selectedPosition);
    }

    public void showError(String e) {
        // Shimmer always stops, but refresh indicators and the toast are handled only while the
        // fragment is visible; an empty message falls back to a generic error text.
        stopShimmer(shimmerList);
        if (pageNumber > 1) {
            pageNumber--;
        }
        if (isVisible()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            if (TextUtils.isEmpty(e)) {
                showToast(getString(R.string.tortedor_on_error));
            } else {
                showToast(e);
            }
        }
    }

    public void onOrdersLoaded(MyOrdersBean response) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stopShimmer(shimmerList);
        // A missing response or missing data ends loading and blocks further load-more without
        // changing the list.
        if (response == null || response.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<MyOrdersBean.DataBean.ItemsBean> items = response.getData().getItems();
        // A page shorter than 10 (the page size) is treated as the last one: finishLoadMoreWithNoMoreData() is called and
        // recommendations for this tab are requested.
        if (items != null && items.size() >= 10) {
            showOrders(items);
        } else {
            showOrders(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (listener != null) {
                listener.loadRecommend(statusIndex());
            }
        }
    }

    public void refresh(boolean showLoading) {
        // A null refreshLayout means initContentView has not bound the views yet, so nothing can
        // be loaded.
        if (refreshLayout == null) {
            return;
        }
        // Clears the no-more-data state set by a short last page, so load-more works again after
        // the reload.
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        if (showLoading) {
            showShimmer(shimmerList);
        }
        loadPage(pageNumber);
        // Checks the rows currently shown, before the new page arrives: a full old page hides the
        // recommendation area until showRecommend shows it again.
        List<MyOrdersBean.DataBean.ItemsBean> data = orderAdapter.getData();
        if (data != null && data.size() >= 10) {
            recommendList.setVisibility(View.GONE);
            recommendEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before the first load; without a listener no page or recommendation is ever
     * requested.
     */
    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    /**
     * Countdown tick: reduces the remaining time of unpaid orders by one second.
     */
    @Override
    public void showTimestamp(Long timestamp) {
        // Each tick lowers every unpaid order by 1000 ms and stops at 0, for example 1500 then 500
        // then 0; every row is then redrawn.
        if (orderAdapter == null) {
            return;
        }
        List<MyOrdersBean.DataBean.ItemsBean> data = orderAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            MyOrdersBean.DataBean.ItemsBean bean = (MyOrdersBean.DataBean.ItemsBean) data.get(i);
            if (bean.getStatus() == 0) {
                long longTime = bean.getmLongTime();
                if (longTime > 1000L) {
                    bean.setmLongTime(longTime - 1000L);
                } else {
                    bean.setmLongTime(0L);
                }
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    public void showRecommend(HotRecomtentBean response) {
        // An empty or missing response hides the recommendation section; otherwise both views are
        // shown and the grid data is replaced.
        hideLoading();
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            recommendEmptyLayout.setVisibility(View.GONE);
            return;
        }
        recommendEmptyLayout.setVisibility(View.VISIBLE);
        recommendList.setVisibility(View.VISIBLE);
        recAdapter.setNewInstance(response.getData());
    }

    public void refreshIfEmpty() {
        // Reloads with shimmer only when both the order list and the recommendations are empty,
        // which is the case for a tab that has never loaded.
        if (orderAdapter == null || recAdapter == null) {
            return;
        }
        List<MyOrdersBean.DataBean.ItemsBean> data = orderAdapter.getData();
        List<GoodBean> recData = recAdapter.getData();
        if (!((data == null || data.isEmpty()) && (recData == null || recData.isEmpty()))) {
            return;
        }
        refresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes null to the presenter's setDisposable once the fragment's view is destroyed.
        getPresenter().setDisposable(null);
    }

    /**
     * loadOrders gets the page, the raw status and the tab index, and loadRecommend gets the tab
     * index; this fragment's public methods take the results.
     */
    public interface OrderListener {
        void loadOrders(int page, String status, int index);

        void loadRecommend(int index);
    }
}
