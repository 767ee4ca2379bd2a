/*
 * Shows a paged list of TiktokTaskBean rows with pull-to-refresh and load-more, and sends each
 * page request to an OnPageRequestListener. The host answers with showTasks on success or onError
 * on failure. pageIndex is set to 1 by refresh, raised before each load-more request, and lowered
 * again on error. removeByTaskId lets the host drop a single row by its task id.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.tiktok.TiktokWaitIdentAdapter;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class TiktokIFragment extends BaseYhbFragment {

    /**
     * While this is null, page requests are dropped without any error.
     */
    private OnPageRequestListener listener;

    public boolean loading;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * The 1-based page last requested; bindList uses it to choose between replacing and appending
     * rows.
     */
    private int pageIndex = 1;
    private TiktokWaitIdentAdapter adapter;

    private void requestPage(int pageIndex) {
        this.loading = true;
        if (listener != null) {
            listener.onPageRequested(pageIndex);
        }
    }

    private void setupRecycler() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TiktokWaitIdentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The empty view is set before any data arrives, so the list shows it until rows are
        // bound.
        adapter.showEmptyView(2);
    }

    private void setupRefresh() {
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads from page 1.
                refresh(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the reply arrives; onError lowers it if the request
                // fails.
                requestPage(++pageIndex);
            }
        });
    }

    /**
     * The page index starts at 1 for every new instance.
     */
    public static TiktokIFragment newInstance(int status) {
        TiktokIFragment fragment = new TiktokIFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On page 1 the rows are replaced, even by a null list; later pages add only a non-null list.
     */
    private void bindList(List<TiktokTaskBean> list) {
        if (pageIndex == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }

    @Override
    protected void onViewReady() {
        getArguments().getInt("status");
        setupRecycler();
        setupRefresh();
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.rl_my_business);
        recyclerView = rootView.findViewById(R.id.rv_yhb_ident1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiktok_ident;
    }

    public void refresh(boolean showLoading) {
        if (refreshLayout == null) {
            return;
        }
        // Clears the no-more-data mark so load-more works again after a short page.
        refreshLayout.resetNoMoreData();
        this.pageIndex = 1;
        requestPage(this.pageIndex);
    }

    /**
     * Removes only the first row with a matching task id; an empty id or a missing adapter returns
     * without any change.
     */
    public void removeByTaskId(String taskId) {
        if (TextUtils.isEmpty(taskId) || this.adapter == null) {
            return;
        }
        List<TiktokTaskBean> data = this.adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (TiktokTaskBean item : data) {
            if (TextUtils.equals(item.getTaskId(), taskId)) {
                this.adapter.remove(item);
                break;
            }
        }
    }

    public void setListener(OnPageRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Both layout states end first, whatever the reply holds.
     */
    public void showTasks(TiktokTaskListBean tasks) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null reply, or one with null data, leaves the rows unchanged and stops further
        // load-more.
        if (tasks == null || tasks.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<TiktokTaskBean> items = tasks.getData().getItems();
        bindList(items);
        // fewer than a full page of 20 means there is nothing more to load
        if (items == null || items.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public interface OnPageRequestListener {
        void onPageRequested(int pageIndex);
    }

    /**
     * Same layout calls as a response, with nothing bound and a later pageIndex stepped back so the
     * failed page is requested again.
     */
    @Override
    public void onError(Throwable e, String requestFrom, int requestCode) {
        super.onError(e, requestFrom, requestCode);
        // If loading page 4 fails, pageIndex becomes 3, so the next load-more asks for 4 again. At
        // page 1 it stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
