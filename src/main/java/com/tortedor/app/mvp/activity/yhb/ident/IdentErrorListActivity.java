/*
 * Shows a paged list of items fetched through the presenter, 20 per page. Pull-to-refresh restarts
 * at page 1, and load-more advances the page counter before requesting. Results arrive in
 * showSquareList, which replaces the rows for page 1 and appends them for later pages. onError
 * rolls the counter back. Tapping a row stores the item and opens the operation screen through
 * startToApp(0). initData uses the views looked up in initUI, so initUI has to run first.
 */
package com.tortedor.app.mvp.activity.yhb.ident;

import android.app.Activity;
import android.content.Intent;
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
import com.tortedor.app.mvp.activity.identify.IdentifyOperationActivity1;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.ident.IdentErrorAdapter;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentErrorListActivity extends BaseYhbActivity {

    /**
     * Number of the page last requested. requestPage callers, showItems and onError all read or
     * change it.
     */
    private int pageNumber = 1;
    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IdentErrorAdapter adapter;
    /**
     * Set by the item click listener and read in startToApp to build the launch arguments.
     */
    private SquareListBean.DataBean.ItemsBean selectedItem;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, IdentErrorListActivity.class));
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initListeners();
        refreshData();
    }

    private void initRecyclerView() {
        adapter = new IdentErrorAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // The pre-increment keeps the counter equal to the page being fetched. For
                // example, after page 1 has loaded, this requests page 2; if that request fails,
                // onError sets the counter back to 1.
                requestPage(++pageNumber);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedItem = IdentErrorListActivity.this.adapter.getItem(position);
                startToApp(0);
            }
        });
    }

    private void refreshData() {
        // Returns early if the views have not been looked up yet, so no request is sent without a
        // layout to show its result.
        if (refreshLayout == null) {
            return;
        }
        // Re-enables load-more after an earlier short page turned it off with
        // finishLoadMoreWithNoMoreData.
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        requestPage(1);
    }


    private void requestPage(int pageNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", "20");
        getPresenter().requestIdentErrorList(map);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_ident_error_list;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onError(Throwable e, String message, int requestCode) {
        super.onError(e, message, requestCode);
        // Undoes the increment from a failed load-more so the next attempt asks for the same page
        // again. Page 1 is never decremented below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showSquareList(SquareListBean squareListBean) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing response or missing data is treated as the end of the list, and the current
        // rows are left as they are.
        if (squareListBean == null || squareListBean.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<SquareListBean.DataBean.ItemsBean> items = squareListBean.getData().getItems();
        // a page shorter than the page size means there is no more data
        if (items == null || items.size() < 20) {
            showItems(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            showItems(items);
        }
    }

    private void showItems(List<SquareListBean.DataBean.ItemsBean> items) {
        // Page 1 replaces all rows, and later pages append to them. A null list on a later page
        // leaves the rows unchanged.
        if (pageNumber == 1) {
            adapter.setList(items);
        } else if (items != null) {
            adapter.addData(items);
        }
    }

    @Override
    protected void startToApp(int requestCode) {
        super.startToApp(requestCode);
        // While the enter flag is set, repeated taps return here and do not open the screen again.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (requestCode == 0) {
            // Passes the selected item's order id, the literal "0" and the item's status.
            IdentifyOperationActivity1.launch(this, selectedItem.getDiscernOrderId(), "0", selectedItem.getStatus());
        }
    }

}
