/*
 * Lists the seller's privilege-deposit records in pages of 20, with pull-to-refresh and load-more.
 * It also offers closing the privilege or recharging it. pageNumber and loadingMore are shared
 * between the load-more listener, showAllPrivilegePrices and onError, so a failed load-more rolls
 * the page back. Tapping a status-2 item with an order id opens the confirm-order screen. The
 * bottom button opens SalePayPrivilege1Activity and finishes this one. Confirming the close dialog
 * asks the presenter to close the privilege, after which showTrackTemplate shows a toast and
 * finishes.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.tortedor.app.mvp.adapter.SalePayPrivilegeDAdapter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.mail.AllSalePayPriDBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeDBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 售卖特权金
 */
public class SalePayPrivilege2Activity extends BaseAliPayActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TempleateDialog closeDialog;
    /**
     * The 1-based page last requested. Load-more increments it before the request, and onError
     * decrements it when that request fails.
     */
    public int pageNumber = 1;
    /**
     * True only while a load-more request is out. It tells onError whether to roll the page back.
     */
    private boolean loadingMore;
    private SalePayPrivilegeDAdapter adapter;
    private DialogConfig params = new DialogConfig();
    /**
     * The item last tapped, read by startToApp when opening order screens.
     */
    private SalePayPrivilegeDBean selectedItem;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SalePayPrivilege2Activity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_pay_prvilege2;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        // The right text is made visible; its click opens the close dialog.
        titleBar.getRightText().setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData() {
        initRecycler();
        bindListeners();
        refreshData(true);
    }


    private void initRecycler() {
        adapter = new SalePayPrivilegeDAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCloseDialog();
            }
        });

        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before the request. For example, from page 2 the request asks
                // for page 3, and on error it returns to 2.
                pageNumber = pageNumber + 1;
                loadingMore = true;
                loadPrivilegeList(pageNumber);
            }
        });
        findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToApp(0);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                selectedItem = adapter.getItem(position);
                // Only status 2 with a non-empty order id navigates. Other taps just update
                // selectedItem.
                if (selectedItem.getStatus() == 2 && !TextUtils.isEmpty(selectedItem.getOrderId())) {
                    startToApp(2);
                }
            }
        });
    }

    private void refreshData(boolean isConut) {
        // Returns without loading when refreshLayout is not set, such as before initUI.
        if (refreshLayout == null)
            return;
        // Clears any earlier "no more data" state, so load-more works again after a refresh.
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadingMore = false;
        loadPrivilegeList(1);
    }

    private void loadPrivilegeList(int numberP) {
        Map<String, Object> map = new HashMap<>();
        // The request uses the pageNumber field as a string and a fixed page size of 20.
        // showAllPrivilegePrices compares against that size.
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", 20);
        getPresenter().loadMyPrivilegeBusinessList(map);
    }

    @Override
    public void showAllPrivilegePrices(AllSalePayPriDBean prilegeDBeans) {
        hideLoading();
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (prilegeDBeans != null && prilegeDBeans.getData() != null) {
            List<SalePayPrivilegeDBean> items = prilegeDBeans.getData().getItems();
            // A null list or fewer than 20 items marks the last page. A full page of exactly 20
            // leaves load-more on, and the next request decides.
            if (items == null || items.size() < 20) {
                showItems(items);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                showItems(items);
            }
        } else {
            // A null response or null data ends loading with "no more" and leaves the list
            // unchanged.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(Throwable e, String errorCode, int errorNo) {
        super.onError(e, errorCode, errorNo);
        // A failed refresh leaves the page at 1. Only a failed load-more is rolled back.
        if (loadingMore) {
            loadingMore = false;
            pageNumber = pageNumber - 1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void showItems(List<SalePayPrivilegeDBean> items) {
        // Page 1, after a refresh or the first load, replaces the list; later pages are appended.
        if (pageNumber == 1) {
            adapter.setList(items);
        } else {
            adapter.addData(items);
        }
    }

    private void showCloseDialog() {
        // The dialog and its texts are set up once. Here the left button is "confirm close" and
        // sends the close request with an empty map, while the right button does nothing.
        if (closeDialog == null) {
            closeDialog = new TempleateDialog(this);
            closeDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {

                }

                @Override
                public void onLeftClick() {
                    getPresenter().closePrivilegeOrder(new HashMap<>());
                }
            });
            params.setTitle("");
            params.setLeftText("确认关闭");
            params.setRightText("暂不关闭");
            params.setContent("请确认是否还有锁定的保证金，关闭特权后将无法再次开通");
            params.setType(3);
        }
        closeDialog.showDialog(params);
    }

    @Override
    public void showTrackTemplate(TemplateModel templateBean) {
        hideLoading();
        // The toast states the refund time, then the screen closes.
        ShowToast("关闭成功，剩余保证金将在7个工作日内退款到账");
        finish();
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // A set flag makes later calls return before launching anything. It is set just before the
        // switch.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            case 0:
                SalePayPrivilege1Activity.launch(this);
                finish();
                break;
            case 1: {
                SaleingGoodsOrderDetailsActivity.start(this, selectedItem.getOrderId());
            }
            break;
            case 2:
                // Opens the confirm-order screen for the tapped item, passing false as the extra
                // flag.
                SalePutConfirmOrderActivity.start(this, selectedItem.getOrderId(), false);
                break;
        }
    }
}
