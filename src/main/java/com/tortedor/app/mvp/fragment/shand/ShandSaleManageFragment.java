/*
 * Shows one status tab of the user's sale listings as a paged list with pull-to-refresh and
 * load-more. Requests go out through SaleListRequestListener and results come back through
 * onItemsLoaded or showLoadError. The page field is set to 1 by refresh, raised by load-more and
 * rolled back on failure. A tap routes by item status: status 0 opens the release screen, any
 * status except 4 opens the detail screen, and status 4 does nothing. The tapped item and its
 * position are kept so removeItem can later drop the matching row.
 */
package com.tortedor.app.mvp.fragment.shand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.shand.SHandGoodReleaseActivity;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.mvp.adapter.shand.ShandSaleManageAdapter;
import com.tortedor.app.mvp.fragment.BaseOtherFragment;
import com.tortedor.sgcore.model.bean.shand.ShandMySaleManageBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的出售
 */
public class ShandSaleManageFragment extends BaseOtherFragment {

    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;
    private ShandSaleManageAdapter adapter;
    private SaleListRequestListener listener;

    /**
     * Set with selectedPosition on each tap, and read by onPermissionResult and removeItem.
     */
    private ShandMySaleManageBean.DataBean.ItemsBean selectedItem;
    private String saleStatus;
    public int page = 1;
    private int selectedPosition;
    /**
     * Stays true until the first onItemsLoaded, so refreshIfEmpty shows the shimmer only before
     * any load has finished.
     */
    private boolean initialLoad = true;

    public interface SaleListRequestListener {
        void requestItems(int page, String orderStatus, int statusIndex);
    }

    /**
     * Maps "2" to 0, "3" to 1 and "1" to 2. Anything else, including "-1" or null, also gives 0,
     * so "2" and "-1" share index 0.
     */
    private int getStatusIndex() {
        int statusIndex = 0;
        if (TextUtils.equals(saleStatus, "2")) {
            statusIndex = 0;
        } else if (TextUtils.equals(saleStatus, "3")) {
            statusIndex = 1;
        } else if (TextUtils.equals(saleStatus, "1")) {
            statusIndex = 2;
        }

        return statusIndex;
    }

    /**
     * A saleStatus of "-1" leaves the status entry out, and any other value is put as it is.
     * pageSize 10 matches the short-page test in onItemsLoaded. The listener gets the page,
     * saleStatus and derived index, and nothing is requested without a listener.
     */
    private void requestItems(int page) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.equals(saleStatus, "-1")) {
            params.put("status", saleStatus);
        }
        params.put("pageNumber", "" + page);
        params.put("pageSize", 10);
        if (listener != null) {
            listener.requestItems(page, saleStatus, getStatusIndex());
        }
    }

    /**
     * Undoes the load-more increment. For example, page 3 fails, page returns to 2, and the next
     * load-more asks for 3 again. Indicators and the toast are handled only while visible, and an
     * empty message falls back to net_error.
     */
    public void showLoadError(String message) {
        if (page > 1) {
            page--;
        }
        stopShimmer(recyclerView);

        if (isVisible()) {
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            showToast(TextUtils.isEmpty(message)? getString(R.string.net_error) :message);
        }
    }

    /**
     * The list starts with the adapter's empty view until data arrives.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShandSaleManageAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(6);
    }

    /**
     * The first parameter is stored under "value" and read back as saleStatus. statusIndex decides
     * in onViewReady whether to load at once.
     */
    public static ShandSaleManageFragment newInstance(String orderType, int statusIndex) {
        ShandSaleManageFragment shandOrderFragment = new ShandSaleManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", orderType);
        bundle.putInt("value1", statusIndex);

        shandOrderFragment.setArguments(bundle);
        return shandOrderFragment;
    }

    /**
     * Page 1 replaces the list, even with null. A null later page adds nothing.
     */
    private void setItems(List<ShandMySaleManageBean.DataBean.ItemsBean> datas) {
        if (page == 1) {
            adapter.setNewInstance(datas);
        } else if (datas != null) {
            adapter.addData(datas);
        }
    }

    /**
     * Indicators and shimmer stop before the response is checked. A null bean or null data ends
     * paging and keeps the rows already shown.
     */
    public void onItemsLoaded(ShandMySaleManageBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stopShimmer(recyclerView);

        initialLoad = false;

        if (bean == null || bean.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        List<ShandMySaleManageBean.DataBean.ItemsBean> items = bean.getData().getItems();
        // Fewer than 10 items, or null, gets the same finishLoadMoreWithNoMoreData() call as a null response. A full page of
        // 10 does not.
        if (items == null || items.size() < 10) {
            setItems(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            setItems(items);
        }
    }

    /**
     * Returns silently until the views are bound. resetNoMoreData re-enables load-more after an
     * earlier short page.
     */
    public void refreshItems(boolean showShimmer) {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.resetNoMoreData();
        this.page = 1;
        if (showShimmer) {
            showShimmer(recyclerView);
        }
        requestItems(page);
    }

    public void setListListener(SaleListRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before initAdapter. It refreshes only an empty list, with shimmer only before
     * the first finished load.
     */
    public void refreshIfEmpty() {
        if (adapter == null) {
            return;
        }

        List<ShandMySaleManageBean.DataBean.ItemsBean> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            refreshItems(initialLoad);
        }
    }

    /**
     * Loads at once only when the derived index matches the passed one. For example, saleStatus
     * "3" with statusIndex 1 loads, while "3" with 0 waits.
     */
    @Override
    protected void onViewReady() {
        saleStatus = getArguments().getString("value");
        int orderStatusIndex = getArguments().getInt("value1");

        initAdapter();
        if (getStatusIndex() == orderStatusIndex) {
            refreshItems(true);
        }
    }

    @Override
    protected void onDataReady() {
        // Pull-to-refresh restarts at page 1 without shimmer. Load-more raises page before
        // requesting, and showLoadError lowers it again on failure.
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshItems(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestItems(++page);
            }
        });

        // Status 0 maps to request 0 and any status other than 4 maps to request 1. A status 4
        // item only updates the selection.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                selectedItem = ShandSaleManageFragment.this.adapter.getItem(position);

                if (selectedItem.getStatus()==0){
                    onPermissionResult(0);
                } else if (selectedItem.getStatus() != 4) {
                    onPermissionResult(1);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shand_sale_manage_layout;
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.goods_rv);
    }

    /**
     * If the base flag is already set, nothing opens. Otherwise it is set, and request 0 opens the
     * release screen with mode 2, while request 1 opens the detail screen with the approval
     * remark.
     */
    @Override
    protected void onPermissionResult(int requestCode){
        super.onPermissionResult(requestCode);

        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);

        if (requestCode == 0) {
            SHandGoodReleaseActivity.start(getActivity(), selectedItem.getInventoryId(), 2, 0);
        } else if (requestCode == 1) {
            SHandSaleManageDetailActivity.launch(getActivity(), 1, selectedItem.getInventoryId(), selectedItem.getApproveRemark(), 0);
        }
    }

    /**
     * Drops the row at selectedPosition only when inventoryId equals the selected item's id. A
     * null selection, an empty id or a mismatch leaves the list unchanged.
     */
    public void removeItem(String inventoryId) {
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.getInventoryId())) {
            return;
        }

        if (!TextUtils.equals(inventoryId, selectedItem.getInventoryId())) {
            return;
        }

        adapter.removeAt(selectedPosition);
    }
}
