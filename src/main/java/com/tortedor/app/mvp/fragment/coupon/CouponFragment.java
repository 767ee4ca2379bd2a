/*
 * Shows one tab of a coupon list, picked by the position argument, in a single-column list with
 * pull-to-refresh only. A CouponPageListener is asked to load a tab by its position and answers
 * through onLoadSuccess, which discards results tagged with another position, so several tabs can
 * share one host callback. In onViewReady, only position 0 starts a load by itself, with a
 * shimmer; other positions send a request only on pull-to-refresh. In position 0, tapping an item
 * sets MainActivity.currentTab to 1 and starts MainActivity.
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
import com.tortedor.app.mvp.adapter.CouponAdapter;
import com.tortedor.app.mvp.base.SimpleFragment;
import com.tortedor.sgcore.model.bean.CouponBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class CouponFragment extends SimpleFragment {
    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;


    /**
     * The host loads the coupons for the given tab position and calls back with that same
     * position.
     */
    public interface CouponPageListener {
        void onPageChanged(int position);
    }


    /**
     * The root of the footer added in addEmptyFooter; onLoadSuccess toggles its visibility.
     */
    private ConstraintLayout emptyView;
    /**
     * Read from the arguments in onViewReady. It picks this tab's adapter mode, click behaviour
     * and the results it accepts.
     */
    private int position;

    private CouponAdapter adapter;
    private CouponPageListener listener;

    public static CouponFragment newInstance(int position) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * withShimmer shows the loading placeholder, and request decides whether the host is asked. It
     * returns early until initContentView has bound refreshLayout.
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
        // Has to be read before setList, because the adapter is built with it.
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
     * The footer is added once, when the list is built, and stays attached; only its visibility
     * changes after that.
     */
    private void addEmptyFooter() {
        View emptyFooter = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_no_divider, null);
        emptyView = emptyFooter.findViewById(R.id.cl_empty);
        emptyView.setBackgroundResource(R.color.white2);
        adapter.addFooterView(emptyFooter);
    }

    private void setList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter(getActivity(), position);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(3);
        addEmptyFooter();
    }


    private void setListener() {
        // There is no paging, so a refresh reloads the whole list.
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
                // Only position 0 reacts to taps; in other positions a tap does nothing.
                if (CouponFragment.this.position == 0) {
                    CouponBean bean = (CouponBean) CouponFragment.this.adapter.getData().get(position);
                    MainActivity.currentTab = 1;
                    startActivity(new Intent(getActivity(), MainActivity.class));

                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    public void setListener(CouponPageListener listener) {
        this.listener = listener;
    }


    /**
     * A result for another position is dropped before the shimmer is stopped, so this tab keeps
     * shimmering until its own result or an error arrives. The footer is shown while the list has
     * items and hidden when the list is empty.
     */
    public void onLoadSuccess(List<CouponBean> list, int pos) {
        if (pos != position) {
            return;
        }
        refreshLayout.finishRefresh();
        stopShimmer(recyclerView);
        adapter.setList(list);
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the refresh and the shimmer without changing the list.
     */
    public void onError(Throwable e, String msg, int code) {
        refreshLayout.finishRefresh();
        stopShimmer(recyclerView);
    }
}
