/*
 * Shows one tab of a second coupon list, chosen by the position argument, in a single-column list
 * with pull-to-refresh only. A CouponIPageListener is asked to load a tab by position, and results
 * come back through onLoadSuccess, which ignores those tagged with another position. In
 * onViewReady, only position 0 loads by itself, with a shimmer; other positions request only when
 * pulled to refresh. In position 0, tapping an item sets MainActivity.currentTab to 2 and starts
 * MainActivity.
 */
package com.tortedor.app.mvp.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.adapter.CouponIAdapter;
import com.tortedor.app.mvp.fragment.BaseOtherFragment;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class CouponIFragment extends BaseOtherFragment {
    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;

    /**
     * The host loads the given tab and calls back with the same position.
     */
    public interface CouponIPageListener {
        void onPageChanged(int position);
    }

    /**
     * The footer root from addEmptyFooter, shown or hidden by onLoadSuccess.
     */
    private ConstraintLayout emptyView;
    /**
     * Set from the arguments in onViewReady before setList, which passes it to the adapter.
     */
    private int position;

    private CouponIAdapter adapter;
    private CouponIPageListener listener;

    public static CouponIFragment newInstance(int position) {
        CouponIFragment fragment = new CouponIFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * withShimmer starts the placeholder and request decides whether the host is called. Nothing
     * happens before initContentView has bound refreshLayout.
     */
    private void loadData(boolean withShimmer, boolean request) {
        if (this.refreshLayout == null) {
            return;
        }
        if (withShimmer) {
            showShimmer(recyclerView);
        }
        if (this.listener != null && request) {
            this.listener.onPageChanged(this.position);
        }
    }

    @Override
    protected void onViewReady() {
        position = getArguments().getInt("position");
        setList();
        setListener();
        if (position == 0) {
            loadData(true, true);
        }
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

    }

    /**
     * Added once, when the list is set up; afterwards only its visibility is toggled.
     */
    private void addEmptyFooter() {
        View emptyFooter = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_no_divider, null);
        emptyView = emptyFooter.findViewById(R.id.cl_empty);
        emptyView.setBackgroundResource(R.color.white2);
        adapter.addFooterView(emptyFooter);
    }

    private void setList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponIAdapter(getActivity(), position);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(4);
        addEmptyFooter();
    }

    private void setListener() {
        // Paging is off, so each refresh fetches the whole list again.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(false, true);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only position 0 handles taps.
                if (CouponIFragment.this.position == 0) {
                    MainActivity.currentTab = 2;
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_i;
    }

    public void setListener(CouponIPageListener listener) {
        this.listener = listener;
    }


    /**
     * Returns at once if the view is not bound. The shimmer is stopped before the position check,
     * so a result meant for another tab still ends this tab's shimmer, even though it is not
     * applied. A matching result replaces the list; the footer is visible only while the list has
     * items.
     */
    public void onLoadSuccess(List<CouponIBean> list, int pos) {
        if (refreshLayout == null) {
            return;
        }
        stopShimmer(recyclerView);
        if (pos != position) {
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(list);
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        refreshLayout.finishRefresh();
        stopShimmer(recyclerView);
    }
}
