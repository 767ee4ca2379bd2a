/*
 * Shows the user's collected second-hand sale items in a two-column staggered grid with
 * pull-to-refresh and load-more. Fetching is done by a ShandPageListener, which is given page
 * numbers and delivers results through onLoadSuccess or onError. Unlike the article list, this
 * fragment requests page 1 itself as soon as its view is ready. The page counter follows the same
 * rule: a refresh resets it, load-more increments it, and a failure rolls it back. Tapping an item
 * opens the sale detail screen for its inventory id.
 */
package com.tortedor.app.mvp.fragment.collect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.mvp.adapter.shand.ShandRecAdapter;
import com.tortedor.app.mvp.base.SimpleFragment;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.List;

public class CollectShandFragment extends SimpleFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * The page most recently requested, starting at 1. showList replaces the list on page 1 and
     * appends on any later page.
     */
    private int page = 1;

    /**
     * Implemented by the host, which loads the given page and calls onLoadSuccess or onError.
     */
    public interface ShandPageListener {
        void onPageChanged(int page);
    }

    private ShandRecAdapter adapter;
    private ShandPageListener listener;

    /**
     * The last tapped item, read by onPermissionResult.
     */
    private ShandSaleGoodBean mBean;

    public static CollectShandFragment newInstance() {
        CollectShandFragment fragment = new CollectShandFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until initContentView has bound refreshLayout. Otherwise it re-enables
     * load-more and requests page 1.
     */
    public void refreshData(boolean isInit) {
        if (refreshLayout == null) {
            return;
        }
        this.refreshLayout.resetNoMoreData();
        this.page = 1;
        loadData(1);
    }

    private void loadData(int pageNum) {
        if (listener != null) {
            listener.onPageChanged(pageNum);
        }
    }

    public void setListener(ShandPageListener listener) {
        this.listener = listener;
    }

    /**
     * The order matters: setList creates the adapter that setListener registers on, and
     * refreshData needs both in place before the first result arrives.
     */
    @Override
    protected void onViewReady() {
        setList();
        setListener();

        refreshData(true);
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_shand;
    }

    /**
     * Two columns with a 10dp gap between items.
     */
    private void setList() {
        adapter = new ShandRecAdapter(getActivity(), 0x2);

        StaggeredGridLayoutManager linearLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        StaggeredDividerItemDecoration dividerItemDecoration = new StaggeredDividerItemDecoration(getActivity(),
                OtherUitls.dp2px(getActivity(), 10.0F), 2);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(7);
    }

    private void setListener() {
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // From page 2, this requests page 3, and page is already 3 when the result comes
                // back.
                loadData(++page);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem reads from the adapter's data by the clicked position.
                mBean = (ShandSaleGoodBean) CollectShandFragment.this.adapter.getItem(position);
                onPermissionResult(0);
            }
        });
    }


    @Override
    protected void onPermissionResult(int pos) {
        super.onPermissionResult(pos);
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);
        if (pos == 0) {
            SHandSaleManageDetailActivity.launch(getActivity(), 0, mBean.getInventoryId(), "", 0);
        }
    }

    /**
     * Page 1 replaces the list; any later page is appended, and a null later page is skipped.
     */
    private void showList(List<ShandSaleGoodBean> list) {
        if (page == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }


    /**
     * Ends both indicators. Fewer than 20 items, or null, turns off load-more; exactly 20 keeps it
     * on.
     */
    public void onLoadSuccess(List<ShandSaleGoodBean> list) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // a page with fewer than 20 items is the last one
        if (list == null || list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            showList(list);
        } else {
            showList(list);
        }
    }

    /**
     * Lowers page after a failed load-more so the same page is asked for again. Page 1 stays as it
     * is.
     */
    public void onError(Throwable e, String msg, int code) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
