/*
 * Shows a paged list of YhbScanBean rows for one type and asks an OnYhbPageRequestListener for
 * page 1 as soon as the view is ready. Pull-to-refresh reloads page 1 and load-more raises
 * pageIndex, while onError lowers it again. The enableRefresh flag, set off for type 3, turns off
 * load-more and skips every load-more call on the layout. A row's button sets that row's expend
 * flag to true and redraws the row.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.tortedor.app.mvp.adapter.yhb.YhbWaitIdentAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class YhbIFragment extends BaseYhbFragment {

    private OnYhbPageRequestListener listener;
    /**
     * Read from the arguments in onViewReady; it is passed to the adapter, and a value of 3 turns
     * off load-more.
     */
    private int type;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * The 1-based page last requested; bindList uses it to choose between replacing and appending
     * rows.
     */
    private int pageIndex = 1;
    private YhbWaitIdentAdapter adapter;
    /**
     * When false, load-more is off and the layout's finishLoadMore and no-more-data calls are
     * skipped.
     */
    public boolean enableRefresh = true;

    private void requestPage(int pageIndex) {
        if (listener != null) {
            listener.onPageRequested(pageIndex);
        }
    }

    private void setupRecycler() {
        adapter = new YhbWaitIdentAdapter(getActivity(), type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the reply arrives; onError lowers it if the request
                // fails.
                requestPage(++pageIndex);
            }
        });

        adapter.addChildClickViewIds(R.id.av_bt_click);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.av_bt_click) {
                    YhbScanBean item = YhbIFragment.this.adapter.getItem(position);
                    // Only ever set to true, so another tap on an expanded row leaves it expanded;
                    // setData writes the item back at the same position so the row is redrawn.
                    item.setExpend(true);
                    YhbIFragment.this.adapter.setData(position, item);
                }
            }
        });
    }

    /**
     * onViewReady reads "type" from these arguments.
     */
    public static YhbIFragment newInstance(int type) {
        YhbIFragment fragment = new YhbIFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On page 1 the rows are replaced, even by a null list; later pages add only a non-null list.
     */
    private void bindList(List<YhbScanBean> list) {
        if (pageIndex == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }

    @Override
    protected void onViewReady() {
        type = getArguments().getInt("type");
        // setEnableRefresh uses refreshLayout, so this depends on initContentView having bound it
        // already.
        if (type == 3) {
            setEnableRefresh(false);
        }
        setupRecycler();
        setupListeners();
        // The first page is requested right away, unlike tabs that wait for the host to refresh
        // them.
        refresh();
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.rl_my_business);
        recyclerView = rootView.findViewById(R.id.rv_yhb_ident1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhb_ident1;
    }

    public void onLoadSuccess(List<YhbScanBean> list) {
        hideLoading();
        // hideLoading runs first, so the loading indicator is cleared even when the views are not
        // bound and the reply is dropped.
        if (this.refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        if (enableRefresh) {
            refreshLayout.finishLoadMore();
        }
        bindList(list);
        // fewer than a full page of 20 means there is nothing more to load
        if (list == null || list.size() < 20) {
            if (enableRefresh) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void refresh() {
        if (refreshLayout == null) {
            return;
        }
        // Clears an earlier no-more-data mark only while load-more is on; pageIndex goes back to 1
        // in both cases.
        if (enableRefresh) {
            refreshLayout.resetNoMoreData();
        }
        this.pageIndex = 1;
        requestPage(this.pageIndex);
    }

    /**
     * Removes only the first row with a matching discern order id; an empty id or a missing
     * adapter returns without any change.
     */
    public void removeByOrderId(String orderId) {
        if (TextUtils.isEmpty(orderId) || this.adapter == null) {
            return;
        }
        List<YhbScanBean> data = this.adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (YhbScanBean item : data) {
            if (TextUtils.equals(item.getDiscernOrderId(), orderId)) {
                this.adapter.remove(item);
                break;
            }
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        // refreshLayout must already be bound, because it is used here without a null check.
        refreshLayout.setEnableLoadMore(enableRefresh);
        this.enableRefresh = enableRefresh;
    }

    public void setListener(OnYhbPageRequestListener listener) {
        this.listener = listener;
    }

    public interface OnYhbPageRequestListener {
        void onPageRequested(int pageIndex);
    }

    @Override
    public void onError(Throwable e, String requestFrom, int requestCode) {
        super.onError(e, requestFrom, requestCode);
        // If loading page 3 fails, pageIndex becomes 2 and the next load-more asks for 3 again. At
        // page 1 it stays 1.
        if (pageIndex > 1) pageIndex--;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (enableRefresh) {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
