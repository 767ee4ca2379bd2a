/*
 * Shows a paged, pull-to-refresh list of InKindBean orders for one status read from the arguments.
 * The fragment does not fetch data itself. Refresh and load-more call requestPage, which hands the
 * page number to the OnPageLoadListener set by the host, and the host then calls onListLoaded or
 * onError with the result. pageIndex is the shared state that decides whether results replace or
 * extend the list, and it is rolled back on error. Only status 3 loads on start and opens order
 * details on tap.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.identify.InKindOrderDetailActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbMeterialAdapter;
import com.tortedor.sgcore.model.bean.InKindBean;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class MaterialIFragment extends BaseYhbFragment {

	public interface OnPageLoadListener {
		void loadPage(int pageIndex);
	}

	private SmartRefreshLayout refreshLayout;
	private ShimmerRecyclerViewX recyclerView;
	private YhbMeterialAdapter adapter;
	public boolean loading;
	private int status;
	private int pageIndex = 1;

	private InKindBean selectedBean;
	private OnPageLoadListener pageListener;

	/**
	 * Marks loading and forwards the page to the listener. With no listener set, only the flag
	 * changes and no data is asked for.
	 */
	private void requestPage(int page) {
		loading = true;
		if (pageListener != null) {
			pageListener.loadPage(page);
		}
	}

	private void initRecycler() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		adapter = new YhbMeterialAdapter(getActivity(), status);
		recyclerView.setAdapter(adapter);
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
				// Increments before requesting, so the first load-more asks for page 2. onError
				// steps it back if that page fails.
				requestPage(++pageIndex);
			}
		});

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The tap is stored for every status, but only status 3 goes on to the detail
				// screen.
				selectedBean = MaterialIFragment.this.adapter.getItem(position);
				if (status == 3) {
					onPermissionResult(0);
				}
			}
		});
	}

	public static MaterialIFragment newInstance(int status) {
		MaterialIFragment fragment = new MaterialIFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showItems(List<InKindBean> items) {
		// Page 1 replaces the list, even with null. Later pages append only non-null results.
		if (pageIndex == 1) {
			adapter.setList(items);
		} else if (items != null) {
			adapter.addData(items);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_commodity_list;
	}

	@Override
	protected void onViewReady() {
		// status must be read before initRecycler, because the adapter is built with it.
		status = getArguments().getInt("status");
		initRecycler();
		initListeners();
		if (status == 3) {
			refresh(true);
		}
	}

	@Override
	protected void initContentView() {
		refreshLayout = rootView.findViewById(R.id.swipeLayout);
		recyclerView = rootView.findViewById(R.id.commodity_list);
	}

	@Override
	protected void onPermissionResult(int requestCode) {
		super.onPermissionResult(requestCode);
		// While isNeedRefresh reports true, taps return here without opening another detail
		// screen. The flag is set before launching.
		if (isNeedRefresh()) return;
		setNeedRefresh(true);
		if (requestCode == 0) {
			InKindOrderDetailActivity.start(getActivity(), "0", selectedBean.getMaterialOrderId(), 2);
		}
	}

	public void onListLoaded(InKindListBean data) {
		hideLoading();
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		stopShimmer(recyclerView);
		if (data == null || data.getData() == null) {
			refreshLayout.finishLoadMoreWithNoMoreData();
		} else {
			List<InKindBean> items = data.getData().getItems();
			// A full page of 20 or more leaves load-more open. For example, 12 items are still
			// shown, and load-more is marked as having no more data.
			if (items != null && items.size() >= 20) {
				showItems(items);
			} else {
				refreshLayout.finishLoadMoreWithNoMoreData();
				showItems(items);
			}
		}
	}

	public void refresh(boolean showLoading) {
		// Before initContentView has found the layout the call is dropped, so no page is
		// requested.
		if (refreshLayout == null) return;
		refreshLayout.resetNoMoreData();
		pageIndex = 1;
		if (showLoading) showShimmer(recyclerView);
		requestPage(pageIndex);
	}

	public void removeOrder(String orderId) {
		if (TextUtils.isEmpty(orderId)) return;
		if (adapter == null) return;
		List<InKindBean> items = adapter.getData();
		if (items == null || items.isEmpty()) return;

		for (InKindBean bean : items) {
			// Only the first bean with a matching material order id is removed, and the loop
			// breaks right after the removal.
			if (TextUtils.equals(bean.getMaterialOrderId(), orderId)) {
				adapter.remove(bean);
				break;
			}
		}
	}

	public void setPageListener(OnPageLoadListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onError(Throwable throwable, String str, int code) {
		super.onError(throwable, str, code);
		// Undoes the increment made by load-more, so the next attempt asks for the same page. Page
		// 1 is never lowered.
		if (pageIndex > 1) pageIndex--;
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		stopShimmer(recyclerView);
	}
}
