/*
 * Shows a paged list of RecoveryTaskBuyBean tasks for one status and forwards user actions to a
 * host through OnTaskActionListener. requestPage sends the page and status to the listener, and
 * the host replies through onListLoaded or finishRefresh. Load-more stays off unless refresh is
 * called with refreshEnabled true, and that flag also gates every load-more call on the layout.
 * Taps on a row's child views select the task, then open its info screen, pass its id to the host,
 * or copy an order number, depending on status and view.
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
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuyInfoActivity;
import com.tortedor.app.mvp.adapter.recovery.RecoveryBuyAdapter;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.SystemUtils;

import java.util.List;

public class RecoveryTaskFragment extends BaseYhbFragment {

	public interface OnTaskActionListener {
		void onPageRequest(int pageIndex, int status);

		void onOrderLongPress(String orderId);

		void onOrderAction(String orderId);
	}

	private int status;
	private int pageIndex = 1;

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private RecoveryBuyAdapter adapter;
	public boolean loading;

	private RecoveryTaskBuyBean selectedTask;
	private int selectedPosition;
	/**
	 * Starts false, so load-more is disabled until a caller passes true to refresh.
	 */
	private boolean refreshEnabled = false;

	private OnTaskActionListener actionListener;

	/**
	 * Sends both the page and this fragment's status. With no listener set, only the loading flag
	 * changes.
	 */
	private void requestPage(int pageIndex) {
		loading = true;
		if (actionListener != null) {
			actionListener.onPageRequest(pageIndex, status);
		}
	}

	private void initRecycler() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		adapter = new RecoveryBuyAdapter(getActivity(), status);
		recyclerView.setAdapter(adapter);
		adapter.showEmptyView(2);
	}

	private void initListeners() {
		RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Pull-to-refresh passes the stored flag back in, so the current load-more setting
				// is kept.
				refresh(false, refreshEnabled);
			}
		}, new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Advances the page before asking for it. Nothing in this class steps it back if
				// the request fails.
				requestPage(++pageIndex);
			}
		});

		// Only these three child views report clicks. The long-press setup below registers only
		// tv_wchs.
		adapter.addChildClickViewIds(R.id.tv_wchs,R.id.commodity_order_id, R.id.commodity_exchange_order_id);
		adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
				selectedTask = RecoveryTaskFragment.this.adapter.getItem(position);
				selectedPosition = position;
				// For tv_wchs, statuses 0 and 1 open the info screen, status 3 hands the order id
				// to the host, and other statuses do nothing. The two order-id views copy their
				// text for any status.
				if (view.getId() == R.id.tv_wchs && (status == 0 || status == 1)) {
					onPermissionResult(0);
				}else if (view.getId() == R.id.tv_wchs && status == 3){
					if (actionListener !=null){
						actionListener.onOrderAction(selectedTask.getOrderId());
					}
				} else if (view.getId() == R.id.commodity_order_id) {
					SystemUtils.copyText(getActivity(), selectedTask.getOrderId());
					showToast("已复制订单号");
				} else if (view.getId() == R.id.commodity_exchange_order_id) {
					SystemUtils.copyText(getActivity(), selectedTask.getXianyuOrderId());
					showToast("已复制采买订单编号");
				}
			}
		});
		adapter.addChildLongClickViewIds(R.id.tv_wchs);
		adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
			@Override
			public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
				// Long presses are handled only on tv_wchs for statuses 0 and 1, and they also
				// update the selection used by removeOrder.
				if ((status == 0 || status == 1) && view.getId() == R.id.tv_wchs) {
					selectedTask = RecoveryTaskFragment.this.adapter.getItem(position);
					selectedPosition = position;
					if (actionListener != null) {
						actionListener.onOrderLongPress(selectedTask.getOrderId());
					}
					return true;
				}
				// Returns false for any other long press, so it is not reported as consumed.
				return false;
			}
		});
	}

	public static RecoveryTaskFragment newInstance(int status) {
		RecoveryTaskFragment fragment = new RecoveryTaskFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showItems(List<RecoveryTaskBuyBean> items) {
		if (pageIndex == 1) {
			adapter.setList(items);
		} else if (items != null) {
			adapter.addData(items);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recovery_task;
	}

	@Override
	protected void onViewReady() {
		status = getArguments().getInt("status");
		initRecycler();
		initListeners();
		// Only status 0 loads on start. It passes the stored flag, so load-more keeps its current
		// setting.
		if (status == 0) {
			refresh(true, refreshEnabled);
		}
	}

	@Override
	protected void initContentView() {
		refreshLayout = rootView.findViewById(R.id.swipeLayout);
		recyclerView = rootView.findViewById(R.id.commodity_list);
		// Applies the stored flag, false by default, so the layout starts without load-more.
		refreshLayout.setEnableLoadMore(refreshEnabled);
	}

	@Override
	protected void onPermissionResult(int requestCode) {
		super.onPermissionResult(requestCode);
		// While isNeedRefresh reports true, the click returns here without launching again. The
		// flag is set before the launch.
		if (isNeedRefresh()) return;
		setNeedRefresh(true);
		if (requestCode == 0) {
			// Passes the whole selected task and this fragment's status to the info screen.
			RecoveryBuyInfoActivity.launch(getActivity(), selectedTask,status);
		}
	}

	// Removes the last selected task when its order id matches.
	public void removeOrder(String orderId) {
		// Only statuses 0, 1 and 3 act. The list is not searched, so an id belonging to any row
		// other than the last one clicked or long-pressed is ignored.
		if (status == 0 || status == 1 || status == 3) {
			if (selectedTask == null) return;
			if (TextUtils.equals(selectedTask.getOrderId(), orderId)) {
				adapter.remove(selectedTask);
			}
		}
	}

	/**
	 * Lets the host end the refresh animation without delivering data. Load-more is finished only
	 * while it is enabled.
	 */
	public void finishRefresh() {
		refreshLayout.finishRefresh();
		if (refreshEnabled) refreshLayout.finishLoadMore();
	}

	public void onListLoaded(RecoveryTaskBuyListBean data) {
		hideLoading();
		refreshLayout.finishRefresh();
		if (refreshEnabled) refreshLayout.finishLoadMore();
		if (data != null) {
			List<RecoveryTaskBuyBean> items = data.getData();
			// Results are shown in both branches. Fewer than 20 rows, or a null list, also ends
			// load-more when it is enabled. A null data object leaves the list untouched.
			if (items != null && items.size() >= 20) {
				showItems(items);
			} else {
				showItems(items);
				if (refreshEnabled) refreshLayout.finishLoadMoreWithNoMoreData();
			}
		} else {
			if (refreshEnabled) refreshLayout.finishLoadMoreWithNoMoreData();
		}
	}

	public void refresh(boolean showLoading, boolean refreshEnabled) {
		if (refreshLayout == null) return;
		// Stores the flag first, so later pull-to-refresh calls and onListLoaded follow it.
		this.refreshEnabled = refreshEnabled;
		if (refreshEnabled) refreshLayout.resetNoMoreData();
		refreshLayout.setEnableLoadMore(refreshEnabled);
		// Resets to the first page, so the next onListLoaded replaces the list instead of
		// appending.
		pageIndex = 1;
		requestPage(pageIndex);
	}

	public void setActionListener(OnTaskActionListener actionListener) {
		this.actionListener = actionListener;
	}
}
