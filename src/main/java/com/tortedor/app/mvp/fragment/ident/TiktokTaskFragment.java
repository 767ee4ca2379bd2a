/*
 * Shows a paged list of TiktokTaskBean tasks for one status and sends each page request, with that
 * status, to an OnTaskActionListener. Tab 0 loads itself when its view is ready, while other tabs
 * wait until refresh is called. The host answers with onLoadSuccess, or with finishLoading on
 * failure; pageIndex is set to 1 by refresh, raised by load-more and lowered by finishLoading. Row
 * buttons either open the task detail or copy the task id.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.view.View;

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
import com.tortedor.app.mvp.activity.yhb.tiktok.TiktokBuyInfoActivity;
import com.tortedor.app.mvp.adapter.tiktok.TiktokBuyAdapter;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.SystemUtils;

import java.util.List;

public class TiktokTaskFragment extends BaseYhbFragment {

    /**
     * While this is null, page requests are dropped without any error.
     */
    private OnTaskActionListener listener;

    public boolean loading;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * The 1-based page last requested; bindList uses it to choose between replacing and appending
     * rows.
     */
    private int pageIndex = 1;
    private TiktokBuyAdapter adapter;

    /**
     * Set on every row button click before the action runs; onPermissionResult reads it
     * afterwards.
     */
    private TiktokTaskBean selectedTask;
    private int selectedPosition;

    /**
     * Read from the arguments in onViewReady; sent with every page request and decides whether the
     * tab loads by itself.
     */
    private int status;

    private void requestPage(int pageIndex) {
        loading = true;
        if (listener != null) {
            // The status goes along so the host can tell which tab's data is wanted.
            listener.onTaskPageRequested(pageIndex, status);
        }
    }

    private void setupRecycler() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TiktokBuyAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The empty view is set before any data arrives, so the list shows it until rows are
        // bound.
        adapter.showEmptyView(2);
    }

    private void setupListeners() {
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the reply arrives; finishLoading lowers it if the
                // request fails.
                requestPage(++pageIndex);
            }
        });

        // item点击
        adapter.addChildClickViewIds(R.id.st_tv_mail_cancel, R.id.st_tm_tv_copy);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Both the row and its position are stored before the branch, so later callbacks
                // see this row.
                selectedTask = TiktokTaskFragment.this.adapter.getItem(position);
                selectedPosition = position;
                // The detail screen opens through onPermissionResult(0), so it goes through the
                // same repeat-tap guard.
                if (view.getId() == R.id.st_tv_mail_cancel) {
                    // 订单信息
                    onPermissionResult(0);
                } else if (view.getId() == R.id.st_tm_tv_copy) {
                    // 复制id
                    SystemUtils.copyText(getActivity(), selectedTask.getTaskId());
                    showToast("已复制任务id");
                }
            }
        });
    }

    /**
     * onViewReady reads "status" from these arguments.
     */
    public static TiktokTaskFragment newInstance(int status) {
        TiktokTaskFragment fragment = new TiktokTaskFragment();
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
        status = getArguments().getInt("status");
        setupRecycler();
        setupListeners();
        // Only tab 0 starts loading here, with the loading indicator; other tabs stay empty until
        // refresh is called.
        if (status == 0) {
            refresh(true);
        }
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.rl_my_business);
        recyclerView = rootView.findViewById(R.id.rv_yhb_ident1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiktok_task;
    }

    @Override
    protected void onPermissionResult(int code) {
        super.onPermissionResult(code);
        // If the base need-refresh flag is already set, the tap is ignored; otherwise it is set
        // before launching, so repeated taps do nothing until it is cleared.
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);

        if (code == 0) {
            // 任务详情
            TiktokBuyInfoActivity.launch(getActivity(), selectedTask);
        }
    }

    /**
     * Ends the layout states without touching the list, and steps a later pageIndex back so the
     * failed page is requested again.
     */
    public void finishLoading() {
        // A load-more that asked for page 3 and failed puts pageIndex back at 2. On page 1 it
        // stays 1.
        if (pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void onLoadSuccess(TiktokTaskListBean tasks) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null reply, or one with null data, leaves the rows as they are and stops further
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

    public void refresh(boolean showLoading) {
        if (refreshLayout == null) {
            return;
        }
        // Clears the no-more-data mark so load-more works again after a short page.
        refreshLayout.resetNoMoreData();
        this.pageIndex = 1;
        requestPage(this.pageIndex);
    }

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    public interface OnTaskActionListener {
        void onTaskPageRequested(int pageIndex, int status);
    }
}
