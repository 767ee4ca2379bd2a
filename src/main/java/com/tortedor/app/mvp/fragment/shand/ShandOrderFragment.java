/*
 * Shows one status tab of the user's orders as a paged list with pull-to-refresh and load-more. It
 * never fetches data itself: every request goes out through an OrderActionListener set by the
 * host, and results come back through onOrdersLoaded or showLoadError. The page field is shared
 * across these calls. Refresh sets it to 1, load-more raises it before asking, and a failed load
 * lowers it again. Item taps and long presses store selectedOrder and clickedPosition, which the
 * delete dialog, the pay dialog and removeOrder read later.
 */
package com.tortedor.app.mvp.fragment.shand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.shand.SHandOrderDetailActivity;
import com.tortedor.app.mvp.adapter.shand.ShandOrderAdapter;
import com.tortedor.app.mvp.fragment.BaseOtherFragment;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.sgcore.model.bean.shand.ShandMyOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.List;

/**
 * 我的订单
 */
public class ShandOrderFragment extends BaseOtherFragment {

    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;
    private ShandOrderAdapter adapter;
    private String orderStatus;
    private OrderActionListener orderListener;
    /**
     * Set together with clickedPosition by both the child-click and the long-click handler. It is
     * read later, when a dialog button is pressed or when removeOrder runs.
     */
    private ShandOrdersBean selectedOrder;
    private int clickedPosition;
    /**
     * Comes from the "value2" argument and is passed to the adapter. Only type 1 enables the pay
     * and no-action branches of the child click.
     */
    private int orderType;

    /**
     * Holds the page number of the last request. Page 1 replaces the adapter contents and higher
     * pages append. The field is public, so the host can read it.
     */
    public int page = 1;
    private PayChoiceDialog payDialog;
    /**
     * Stays true until the first onOrdersLoaded, so refreshIfEmpty shows the shimmer only before
     * any load has finished.
     */
    private boolean initialLoad = true;
    private TempleateDialog confirmDialog;
    /**
     * Filled once, on the first showDeleteDialog, and reused for every later showing.
     */
    private DialogConfig confirmDialogParams = new DialogConfig();

    /**
     * Implemented by the host. Each call carries the tab's status string, its derived index and
     * orderType, so the host knows which tab asked.
     */
    public interface OrderActionListener {
        void loadOrders(int page, String orderStatus, int statusIndex, int orderType);
        void cancelOrder(String orderStatus, int statusIndex, int orderType, String commodityOrderId);
        void supplePay(int page, String orderStatus, int statusIndex, int orderType, int clickType, int requestType, ShandOrdersBean selectedOrder);
    }

    /**
     * Runs from the dialog's right button and uses selectedOrder as it stands at click time. It
     * does not touch the list; the row leaves only when removeOrder later gets a matching id.
     */
    private void deleteOrder() {
        if (orderListener != null){
            orderListener.cancelOrder(orderStatus, getStatusIndex(), orderType, selectedOrder.getCommodityOrderId());
        }
    }

    /**
     * Maps "0" to "3" onto 0 to 3. Any other string, null included, also gives 0, so "7" and "0"
     * share index 0. TextUtils.equals accepts null.
     */
    private int getStatusIndex() {
        int statusIndex = 0;
        if (TextUtils.equals(orderStatus, "0")){
            statusIndex = 0;
        } else if (TextUtils.equals(orderStatus, "1")){
            statusIndex = 1;
        } else if (TextUtils.equals(orderStatus, "2")){
            statusIndex = 2;
        } else if (TextUtils.equals(orderStatus, "3")){
            statusIndex = 3;
        }
        return statusIndex;
    }

    private void requestOrders(int page) {
        if (orderListener != null) {
            orderListener.loadOrders(page, orderStatus, getStatusIndex(), orderType);
        }
    }

    /**
     * Undoes the load-more increment so the failed page is asked for again. For example, page 2
     * fails, page goes back to 1, and the next load-more asks for 2 again. Page 1 stays 1.
     * Indicators and the toast are handled only while the fragment is visible, and an empty or
     * null message falls back to the net_error string.
     */
    public void showLoadError(String message) {
        stopShimmer(recyclerView);
        if (page > 1) {
            page--;
        }

        if (isVisible()) {
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            showToast(TextUtils.isEmpty(message)? getString(R.string.net_error) :message);
        }
    }

    /**
     * The adapter takes orderType when it is built, so this must run after onViewReady reads the
     * arguments.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShandOrderAdapter(getActivity(), orderType);

        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(2);
    }

    /**
     * The first parameter is stored under "value" and read back as orderStatus. statusIndex is
     * compared in onViewReady to decide whether to load at once, and shandOrderType becomes
     * orderType.
     */
    public static ShandOrderFragment newInstance(String orderType, int statusIndex, int shandOrderType) {
        ShandOrderFragment shandOrderFragment = new ShandOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", orderType);
        bundle.putInt("value1", statusIndex);
        bundle.putInt("value2", shandOrderType);

        shandOrderFragment.setArguments(bundle);
        return shandOrderFragment;
    }

    /**
     * On page 1 the whole list is replaced, even by null. On later pages a null batch adds
     * nothing.
     */
    private void setOrders(List<ShandOrdersBean> datas) {
        if (page == 1) {
            adapter.setNewInstance(datas);
        } else if (datas != null) {
            adapter.addData(datas);
        }
    }

    /**
     * Both refresh indicators and the shimmer stop before the response is checked, so the layout
     * is released whatever comes back. A null bean or null data ends paging but leaves the rows
     * already shown.
     */
    public void onOrdersLoaded(ShandMyOrdersBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stopShimmer(recyclerView);
        initialLoad = false;

        if (bean == null || bean.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        List<ShandOrdersBean> items = bean.getData().getItems();
        // A short page (fewer than 10 items, or null) gets the same finishLoadMoreWithNoMoreData() call as a null response.
        // Exactly 10 does not: pages of 10, 10 and 4 items call it only on the third.
        if (items == null || items.size() < 10) {
            setOrders(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            setOrders(items);
        }
    }

    /**
     * Returns without requesting if the views are not bound yet. resetNoMoreData turns load-more
     * back on after an earlier short page had ended it.
     */
    public void refreshOrders(boolean showShimmer) {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.resetNoMoreData();
        this.page = 1;
        if (showShimmer) {
            showShimmer(recyclerView);
        }
        requestOrders(page);
    }

    public void setOrderListener(OrderActionListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * The dialog is built, and its listener set, only on the first call. The right button deletes
     * and the left button does nothing. Because deleteOrder reads selectedOrder at click time, a
     * reused dialog acts on the latest long-pressed order.
     */
    private void showDeleteDialog() {
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(getActivity());
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    deleteOrder();
                }

                @Override
                public void onLeftClick() {
                }
            });
            confirmDialogParams.setContent("确认删除此订单?");
            confirmDialogParams.setLeftText("取消");
            confirmDialogParams.setRightText("确定");
            confirmDialogParams.setType(2);
        }

        confirmDialog.showDialog(confirmDialogParams);
    }

    /**
     * The dialog is built once. The amount comes from paymentPrice through Double.parseDouble,
     * which throws on a null or non-numeric string.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayChoiceDialog(getActivity());
            payDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int tag, int paytyp) {
                    // The dialog's tag and paytyp values become clickType and requestType in the
                    // supplePay call.
                    requestSupplePay(tag, paytyp);
                }
            });
        }

        payDialog.showDialog(Double.parseDouble(selectedOrder.getPaymentPrice()), 8, null, "");
    }

    /**
     * Sends the current page and selectedOrder with the tab's status data. Nothing is sent while
     * no listener is set.
     */
    private void requestSupplePay(int clickType, int requestType) {
        if (orderListener != null){
            orderListener.supplePay(page, orderStatus, getStatusIndex(), orderType, clickType, requestType, selectedOrder);
        }
    }

    /**
     * Arguments must be read before initAdapter, because the adapter needs orderType. The tab
     * loads with shimmer only when its derived index equals the passed statusIndex. For example,
     * status "2" with statusIndex 2 loads now, while status "2" with statusIndex 0 waits for
     * refreshIfEmpty or a pull.
     */
    @Override
    protected void onViewReady() {
        orderStatus = getArguments().getString("value");
        int orderStatusIndex = getArguments().getInt("value1");
        orderType = getArguments().getInt("value2");

        initAdapter();

        if (getStatusIndex() == orderStatusIndex) {
            refreshOrders(true);
        }
    }

    @Override
    protected void onDataReady() {
        // Pull-to-refresh restarts at page 1 with no shimmer. Load-more increments page before
        // requesting, so page holds the page being fetched until showLoadError rolls it back.
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrders(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestOrders(++page);
            }
        });

        // The child-click listener fires only for view ids registered here.
        adapter.addChildClickViewIds(R.id.no_btn, R.id.yes_btn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                clickedPosition = position;
                selectedOrder = ShandOrderFragment.this.adapter.getData().get(position);

                // The yes button opens the pay dialog only on an orderType 1 order whose status is
                // 3 or 4 and whose supplePayment is 1. The no button does nothing under those same
                // conditions. Every other child click opens the order detail.
                if (view.getId() == R.id.yes_btn
                        && orderType == 1
                        && (selectedOrder.getStatus() == 3 || selectedOrder.getStatus() == 4)
                        && selectedOrder.getSupplePayment() == 1) {
                    showPayDialog();
                } else if (view.getId() == R.id.no_btn
                        && orderType == 1
                        && (selectedOrder.getStatus() == 3 || selectedOrder.getStatus() == 4)
                        && selectedOrder.getSupplePayment() == 1) {
                    // 不处理
                } else {
                    onPermissionResult(0);
                }
            }
        });

        // A long press selects the order and asks for confirmation before deleting.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedOrder = ShandOrderFragment.this.adapter.getData().get(position);
                clickedPosition = position;
                showDeleteDialog();
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_refresh_smart_layout;
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.goods_rv);
    }

    /**
     * Uses the base class flag as a guard. If the flag is already set, nothing opens; otherwise it
     * is set and request 0 opens the detail screen for selectedOrder. Other request codes only set
     * the flag.
     */
    @Override
    protected void onPermissionResult(int requestCode){
        super.onPermissionResult(requestCode);

        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);

        if (requestCode == 0) {
            SHandOrderDetailActivity.start(getActivity(), selectedOrder.getCommodityOrderId(), orderType);
        }
    }

    /**
     * Removes the row at clickedPosition only when orderId equals the selected order's id. A null
     * selection, an empty id or a mismatch, such as after a newer tap, leaves the list unchanged.
     */
    public void removeOrder(String orderId) {
        if (selectedOrder == null || TextUtils.isEmpty(selectedOrder.getCommodityOrderId())) {
            return;
        }

        if (!TextUtils.equals(orderId, selectedOrder.getCommodityOrderId())) {
            return;
        }

        adapter.removeAt(clickedPosition);
    }


    /**
     * Does nothing before initAdapter has run. It refreshes only when the list is empty, and shows
     * the shimmer only if no load has finished yet.
     */
    public void refreshIfEmpty() {
        if (adapter == null) {
            return;
        }

        List<ShandOrdersBean> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            refreshOrders(initialLoad);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter after the base teardown.
        getPresenter().detachView();
    }

}
