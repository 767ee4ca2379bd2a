/*
 * Shows one paged list of the user's orders in a pull-to-refresh RecyclerView. The list is online
 * orders when the "position" argument is 0 and in-kind orders for any other value. onViewReady
 * reads the type, builds the matching adapter and its listeners, then loads page 1.
 * Pull-to-refresh goes back to page 1, and load-more advances pageNumber before it sends the
 * request. Presenter results come back through showMyIdentifier, showInkindList, showSidebar and
 * onError. These close both spinners and then either replace or append rows, depending on
 * pageNumber. Row taps store the tapped bean and selectedPosition, which the dialog, navigation,
 * delete and event handlers read later.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.coupon.ReappearingActivity;
import com.tortedor.app.mvp.activity.identify.DetailsResultActivity1;
import com.tortedor.app.mvp.activity.identify.InKindOrderDetailActivity;
import com.tortedor.app.mvp.adapter.IOrderInkindAdapter;
import com.tortedor.app.mvp.adapter.IOrderOnLineAdapter;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.InKindBean;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.event.EventPostIdentOderBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IOrderFragment extends BaseOtherFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private IOrderOnLineAdapter onLineAdapter;
    private IOrderInkindAdapter inKindAdapter;

    /**
     * Both fields are set by the latest row click or long press, and they stay null until then.
     * Only the one that matches orderType is ever filled.
     */
    private MyIdentifierBean.DataBean.ItemsBean selectedItem;
    private InKindBean selectedInKind;
    private TempleateDialog orderDialog;
    /**
     * The dialog text and buttons are filled in once, the first time showDeleteDialog builds the
     * dialog.
     */
    private DialogConfig dialogParams = new DialogConfig();
    /**
     * orderType is 0 for online orders and any other value for in-kind orders. selectedPosition is
     * the adapter index of the last tapped row, which showSidebar removes and onOrderEvent
     * redraws.
     */
    private int orderType, selectedPosition;
    /**
     * The page number is 1-based. Load-more increments it before the request, and onError moves it
     * back if that request fails.
     */
    public int pageNumber = 1;
    /**
     * It is set only by the load-more listener and cleared by every result or error. This lets
     * onError tell a failed load-more from a failed refresh.
     */
    private boolean loadingMore;//是否正在加载更多
    /**
     * This is an optional filter, sent only with online-order requests and only when it is
     * non-empty.
     */
    private String createTime;


    /**
     * The type is stored under "position", and onViewReady reads it back as orderType.
     */
    public static IOrderFragment newInstance(int type) {
        IOrderFragment fragment = new IOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iorder;
    }

    @Override
    protected void onViewReady() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so a fragment created without this argument
        // shows online orders.
        orderType = bundle.getInt("position");

        // setupRecycler must run before setupListeners, because the listeners are attached to the
        // adapter it creates. The first load comes last, so that adapter exists when results
        // arrive.
        setupRecycler();
        setupListeners();
        refreshData(orderType == 0);
    }

    @Override
    protected void initContentView() {
        refreshLayout      = rootView.findViewById(R.id.iorder_refresh);
        recyclerView    = rootView.findViewById(R.id.iorder_recycler);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (orderType == 0) {
            onLineAdapter = new IOrderOnLineAdapter(getActivity());
            recyclerView.setAdapter(onLineAdapter);
            onLineAdapter.showEmptyView(2);
        } else {
            inKindAdapter = new IOrderInkindAdapter(getActivity());
            recyclerView.setAdapter(inKindAdapter);
            inKindAdapter.showEmptyView(2);
        }
    }

    private void setupListeners() {
        // This is a static field, so the one-year footer text applies to every ClassicsFooter
        // until onPause replaces it.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "- 仅展示一年内订单 -";
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadingMore is set before the request so that onError can undo the
                // pre-increment. The first load-more requests page 2.
                loadingMore = true;
                loadPage(++pageNumber);
            }
        });

        if (orderType == 0) {
            onLineAdapter.addChildClickViewIds(R.id.tv_start_identify, R.id.tv_cancel_order, R.id.tv_more_lay, R.id.tv_copy_id);
            onLineAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The tapped bean and its index are stored before the branch, because
                    // showDeleteDialog, cancelOrder and onPermissionResult read them rather than
                    // taking parameters.
                    selectedItem = onLineAdapter.getData().get(position);
                    selectedPosition = position;
                    if (view.getId() == R.id.tv_start_identify) {
                        onPermissionResult(0);
                    } else if (view.getId() == R.id.tv_cancel_order) {
                        showDeleteDialog();
                    } else if (view.getId() == R.id.tv_more_lay) {
                        // A status of 1 or 2 opens ReappearingActivity through case 2. Any other
                        // status opens the same detail screen as the start button.
                        if (selectedItem.getStatus() == 1 || selectedItem.getStatus() == 2)
                            onPermissionResult(2);
                        else
                            onPermissionResult(0);
                    } else if (view.getId() == R.id.tv_copy_id) {
                        // The toast is shown only when copyText reports success.
                        if (SystemUtils.copyText(getActivity(), selectedItem.getDiscernOrderId())) {
                            showToast("复制成功");
                        }
                    }
                }
            });

            // A long press on the start button opens the delete dialog instead of the detail
            // screen.
            onLineAdapter.addChildLongClickViewIds(R.id.tv_start_identify);
            onLineAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    selectedItem = onLineAdapter.getData().get(position);
                    selectedPosition = position;
                    if (view.getId() == R.id.tv_start_identify) {
                        showDeleteDialog();
                    }
                    // Returning true consumes the long click.
                    return true;
                }
            });
        } else {
            inKindAdapter.addChildClickViewIds(R.id.tv_start_identify, R.id.tv_cancel_order, R.id.tv_copy_id);
            inKindAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    selectedInKind = inKindAdapter.getData().get(position);
                    selectedPosition = position;
                    if (view.getId() == R.id.tv_start_identify) {
                        // In-kind rows go through case 1, which opens InKindOrderDetailActivity.
                        onPermissionResult(1);
                    } else if (view.getId() == R.id.tv_cancel_order) {
                        showDeleteDialog();
                    } else if (view.getId() == R.id.tv_copy_id) {
                        if (SystemUtils.copyText(getActivity(), selectedInKind.getMaterialOrderId())) {
                            showToast("复制成功");
                        }
                    }
                }
            });

            inKindAdapter.addChildLongClickViewIds(R.id.tv_start_identify);
            inKindAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    selectedInKind = inKindAdapter.getData().get(position);
                    selectedPosition = position;
                    if (view.getId() == R.id.tv_start_identify) {
                        showDeleteDialog();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The click handlers call this directly with 0, 1 or 2. The need-refresh flag is set before
     * navigating, and while it stays set, later calls return without opening anything. This keeps
     * repeated taps from launching a second screen.
     */
    @Override
    protected void onPermissionResult(int requestCode) {
        super.onPermissionResult(requestCode);
        if (isNeedRefresh()) return;
        setNeedRefresh(true);
        switch (requestCode) {
            case 0:
                // The last argument is true only when the order's recheck value is 1.
                DetailsResultActivity1.startDetailsActivity(getActivity(), 0, selectedItem.getDiscernOrderId(),
                    true, true, selectedItem.getRecheck() == 1);
                break;
            case 1:
                // The string passed is "1" when the in-kind status is 0, and "0" for any other
                // status.
                InKindOrderDetailActivity.start(getActivity(), selectedInKind.getStatus() == 0 ? "1" : "0", selectedInKind.getMaterialOrderId(), 0);
                break;
            case 2:
                ReappearingActivity.start(getActivity());
                break;
        }
    }

    /**
     * Removes the row at selectedPosition, the last row tapped or long-pressed, without reloading
     * the list.
     */
    @Override
    public void showSidebar(TemplateModel o) {
        hideLoading();
        if (orderType == 0) {
            onLineAdapter.removeAt(selectedPosition);
        } else {
            inKindAdapter.removeAt(selectedPosition);
        }
    }

    /**
     * The refresh argument is unused, and both callers get a page-1 load. The method does nothing
     * until the views are bound. resetNoMoreData turns load-more back on after an earlier short
     * page switched it off.
     */
    public void refreshData(boolean refresh) {
        if (refreshLayout == null) return;
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadPage(pageNumber);
    }

    /**
     * The parameter shadows the pageNumber field. The request uses the value passed in, and the
     * field decides elsewhere whether results replace or append.
     */
    private void loadPage(int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        // The result callbacks compare against the same 20. A reply with fewer items takes the
        // branch that calls finishLoadMoreWithNoMoreData(), so change both together.
        params.put("pageSize", 20);
        params.put("start", "0");
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());

        if (orderType == 0) {
            // createTime is sent only for online orders. In-kind requests never carry it.
            if (!TextUtils.isEmpty(createTime))params.put("createTime", createTime);
            getPresenter().loadMyOrders(params);
        } else {
            getPresenter().loadInKindOrders(params);
        }
    }

    /**
     * On page 1 the list is replaced. On later pages, rows are appended, and a null list is
     * skipped. For example, 20 rows on page 1 followed by 7 on page 2 gives 27 rows.
     */
    private void showOnLineItems(List<MyIdentifierBean.DataBean.ItemsBean> beans) {
        if (pageNumber == 1) {
            onLineAdapter.setList(beans);
        } else if (beans != null) {
            onLineAdapter.addData(beans);
        }
    }

    /**
     * This follows the same replace-or-append rule as showOnLineItems, applied to the in-kind
     * adapter.
     */
    private void showInKindItems(List<InKindBean> beans) {
        if (pageNumber == 1) {
            inKindAdapter.setList(beans);
        } else if (beans != null) {
            inKindAdapter.addData(beans);
        }
    }

    /**
     * The dialog and its parameters are created once and reused for every delete. The left button
     * does nothing, and the right button deletes whichever row is selected when it is pressed.
     */
    private void showDeleteDialog() {
        if (null == orderDialog) {
            orderDialog = new TempleateDialog(getActivity());
            orderDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    cancelOrder();
                }
            });

            dialogParams.setContent("确认删除此订单?");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确定");
            dialogParams.setType(2);
        }

        orderDialog.showDialog(dialogParams);
    }

    /**
     * The params come from the current selection. Online orders send the id plus recheck as a
     * string, and in-kind orders send only the material order id. orderType is passed along with
     * them.
     */
    private void cancelOrder() {
        Map<String, Object> params = new HashMap<>();
        if (orderType == 0) {
            params.put("discernOrderId", selectedItem.getDiscernOrderId());
            params.put("recheck", selectedItem.getRecheck() + "");
        } else {
            params.put("materialOrderId", selectedInKind.getMaterialOrderId());
        }
        getPresenter().deleteOrder(orderType, params);
    }

    @Override
    public void showMyIdentifier(MyIdentifierBean myIdentifierBean) {
        // The flags and both spinners are reset before the data is inspected, so they stop even
        // for an empty or null reply.
        hideLoading();
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null bean or null data shows nothing and calls finishLoadMoreWithNoMoreData(). A null item list still reaches
        // showOnLineItems.
        if (null != myIdentifierBean && null != myIdentifierBean.getData()) {
            List<MyIdentifierBean.DataBean.ItemsBean> beans = myIdentifierBean.getData().getItems();
            // A full page of 20 or more keeps load-more enabled. For example, a reply of 15 rows
            // is shown, and then load-more is marked as having no more data.
            if (null != beans && beans.size() >= 20) {
                showOnLineItems(beans);
            } else {
                showOnLineItems(beans);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showInkindList(InKindListBean bean) {
        // This mirrors showMyIdentifier for in-kind orders, closing the spinners before looking at
        // the data.
        hideLoading();
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (null != bean && null != bean.getData()) {
            List<InKindBean> beans = bean.getData().getItems();
            // A short or null page turns off load-more and is still passed to showInKindItems. On
            // page 1 that replaces the list, and on later pages a null page adds nothing.
            if (null != beans && beans.size() >= 20) {
                showInKindItems(beans);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                showInKindItems(beans);
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Only online lists with a selected row react to the event. For operation type 1, the event
     * must carry the selected order's id. Operation type 2 first copies the event's order id onto
     * the selected row.
     */
    public void onOrderEvent(EventPostIdentOderBean event) {
        try {
            // 只更新当前选中的线上订单
            if (orderType == 0 && null != onLineAdapter) {
                if (null == selectedItem) return;

                if (event.getOperationType() == 1 && !TextUtils.equals(event.getOrderId(), selectedItem.getDiscernOrderId()))
                    return;

                if (event.getOperationType() == 2) {
                    selectedItem.setDiscernOrderId(event.getOrderId());
                }

                // setStatus runs before parseInt, so a non-numeric speedType leaves the new
                // status, and any new id, on selectedItem without setData redrawing the row. The
                // exception is then swallowed by the catch below.
                selectedItem.setStatus(event.getStatus())
                    .setSpeedType(Integer.parseInt(event.getSpeedType()));
                onLineAdapter.setData(selectedPosition, selectedItem);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The time is only stored here. It takes effect on the next loadPage call.
     */
    public void setCreateTime(String time) {
        createTime = time;
    }

    @Override
    public void onError(Throwable throwable, String msg, int code) {
        // super hides loading and shows the dialog or toast. The same finishRefresh() and finishLoadMore() calls as the
        // success callbacks follow.
        super.onError(throwable, msg, code);
        // Rollback example: a failed load-more for page 3 sets pageNumber back to 2, so the next
        // load-more asks for page 3 again. A failed refresh leaves pageNumber at 1.
        if (loadingMore && pageNumber > 1) pageNumber--;
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This replaces the static footer text set in setupListeners, so other screens do not keep
        // the one-year note.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
    }
}
