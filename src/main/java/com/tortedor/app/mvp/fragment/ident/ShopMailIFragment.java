/*
 * Shows a paged, pull-to-refresh list of ShopMailOrderBean orders for one status from the
 * arguments, and opens order details when a row is tapped under status 4. Pages go out through the
 * host's OnPageLoadListener, and the host replies with onListLoaded or onError. pageIndex decides
 * between replacing and appending, and it is rolled back after a failed load-more. The tapped
 * order is kept in a field between the tap and onPermissionResult, which reads it to start the
 * details screen.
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
import com.tortedor.app.mvp.activity.pay_order.SaleingGoodsOrderDetailsActivity;
import com.tortedor.app.mvp.adapter.shopmail.ShopMailOrderAdapter;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailOrderBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.List;

public class ShopMailIFragment extends BaseYhbFragment {

	public interface OnPageLoadListener {
		void loadPage(int pageIndex);
	}

	private SmartRefreshLayout refreshLayout;
	private ShimmerRecyclerViewX recyclerView;
	private ShopMailOrderAdapter adapter;
	public boolean loading;
	private int status;
	private int pageIndex = 1;

	/**
	 * Set by each row tap and read by onPermissionResult.
	 */
	private ShopMailOrderBean selectedOrder;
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

		adapter = new ShopMailOrderAdapter(getActivity(), status);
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

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// Every tap records the order, but only status 4 continues to the details screen.
				selectedOrder = ShopMailIFragment.this.adapter.getItem(position);
				if (status == 4) {
					onPermissionResult(0);
				}
			}
		});
	}

	public static ShopMailIFragment newInstance(int status) {
		ShopMailIFragment fragment = new ShopMailIFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showItems(List<ShopMailOrderBean> items) {
		// Page 1 replaces the list, null included. Later pages append non-null results only.
		if (pageIndex == 1) {
			adapter.setList(items);
		} else if (items != null) {
			adapter.addData(items);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shop_mail_list;
	}

	@Override
	protected void onViewReady() {
		// status must be read before initRecycler, because the adapter is built with it.
		status = getArguments().getInt("status");
		initRecycler();
		initListeners();
		// Status 0 calls setEnableRefresh(false) and setEnableLoadMore(false). Only status 4 loads at once, with the shimmer
		// shown.
		if (status == 0) {
			refreshLayout.setEnableRefresh(false);
			refreshLayout.setEnableLoadMore(false);
		}
		if (status == 4) {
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
		// While isNeedRefresh reports true, taps return here without opening another details
		// screen. The flag is set before the launch.
		if (isNeedRefresh()) return;
		setNeedRefresh(true);
		if (requestCode == 0) {
			// Passes only the commodity order id of the tapped order.
			SaleingGoodsOrderDetailsActivity.start(getActivity(), selectedOrder.getCommodityOrderId());
		}
	}

	public void onListLoaded(List<ShopMailOrderBean> data) {
		hideLoading();
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		stopShimmer(recyclerView);
		// Fewer than 20 rows, or null, ends load-more. For example, 20 rows keep it open and 19
		// stop it. Rows are passed to showItems either way.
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
		List<ShopMailOrderBean> items = adapter.getData();
		if (items == null || items.isEmpty()) return;

		for (ShopMailOrderBean bean : items) {
			// Matches on the commodity order id and removes only the first hit, then stops
			// iterating.
			if (TextUtils.equals(bean.getCommodityOrderId(), orderId)) {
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
		// Undoes a failed load-more while keeping page 1 as the floor, so the same page is asked
		// for next time.
		if (pageIndex > 1) pageIndex--;
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		stopShimmer(recyclerView);
	}
}
