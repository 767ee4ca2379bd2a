/*
 * Shows a paged, pull-to-refresh list of ShandOrdersBean orders for one status taken from the
 * arguments, with no row click handling. Pages are requested through the host's
 * OnPageLoadListener, and the host answers with onListLoaded or onError. pageIndex decides whether
 * a result replaces or extends the list. Nothing loads on start, so the host has to call refresh.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.shand.ShandIAdapter;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class ShandIFragment extends BaseYhbFragment {

	public interface OnPageLoadListener {
		void loadPage(int pageIndex);
	}

	private SmartRefreshLayout refreshLayout;
	private ShimmerRecyclerViewX recyclerView;
	private ShandIAdapter adapter;
	public boolean loading;
	private int status;
	private int pageIndex = 1;

	private OnPageLoadListener pageListener;

	/**
	 * Forwards the page to the host. With no listener set, only the loading flag changes.
	 */
	private void requestPage(int page) {
		loading = true;
		if (pageListener != null) {
			pageListener.loadPage(page);
		}
	}

	private void initRecycler() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		adapter = new ShandIAdapter(getActivity(), status);
		recyclerView.setAdapter(adapter);
		adapter.showEmptyView(2);
	}

	private void initListeners() {
		RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				refresh(false);
			}
		}, new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Advances the page before asking for it. onError steps it back on failure.
				requestPage(++pageIndex);
			}
		});
	}

	public static ShandIFragment newInstance(int status) {
		ShandIFragment fragment = new ShandIFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showItems(List<ShandOrdersBean> items) {
		// Page 1 replaces the list, null included. Later pages append non-null results only.
		if (pageIndex == 1) {
			adapter.setList(items);
		} else if (items != null) {
			adapter.addData(items);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shand_list;
	}

	@Override
	protected void onViewReady() {
		// status must be read before initRecycler, because the adapter is built with it.
		status = getArguments().getInt("status");
		initRecycler();
		initListeners();
		// Only status 0 calls setEnableRefresh(false) and setEnableLoadMore(false). Other statuses keep the setup from
		// RefreshLayoutHelper.
		if (status == 0) {
			refreshLayout.setEnableRefresh(false);
			refreshLayout.setEnableLoadMore(false);
		}
	}

	@Override
	protected void initContentView() {
		refreshLayout = rootView.findViewById(R.id.swipeLayout);
		recyclerView = rootView.findViewById(R.id.commodity_list);
	}

	public void onListLoaded(List<ShandOrdersBean> data) {
		hideLoading();
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		stopShimmer(recyclerView);
		// Under 20 rows, or null, marks no more data. For example, 7 rows are shown and load-more
		// stops. Rows are passed to showItems in either case.
		if (data == null || data.size() < 20) {
			refreshLayout.finishLoadMoreWithNoMoreData();
		}
		showItems(data);
	}

	public void refresh(boolean showLoading) {
		// Does nothing before initContentView has found the layout.
		if (refreshLayout == null) return;
		// Clears an earlier no-more-data mark, so load-more works again from page 1.
		refreshLayout.resetNoMoreData();
		pageIndex = 1;
		if (showLoading) showShimmer(recyclerView);
		requestPage(pageIndex);
	}

	public void removeOrder(String orderId) {
		if (TextUtils.isEmpty(orderId)) return;
		if (adapter == null) return;
		List<ShandOrdersBean> items = adapter.getData();
		if (items == null || items.isEmpty()) return;

		for (ShandOrdersBean bean : items) {
			// Matches on the commodity order id and removes only the first hit, then stops
			// iterating.
			if (TextUtils.equals(bean.getCommodityOrderId(), orderId)) {
				adapter.remove(bean);
				break;
			}
		}
	}

	/**
	 * The host must set this before refresh, or requests reach no one.
	 */
	public void setPageListener(OnPageLoadListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onError(Throwable throwable, String str, int code) {
		super.onError(throwable, str, code);
		// Undoes a failed load-more while keeping page 1 as the floor, so the same page is asked
		// for next time.
		if (pageIndex > 1) pageIndex--;
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		stopShimmer(recyclerView);
	}


}
