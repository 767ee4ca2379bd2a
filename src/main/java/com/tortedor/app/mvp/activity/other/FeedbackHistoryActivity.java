/*
 * Lists the user's past feedback in pages of 20, with pull-to-refresh and load-more at the end of
 * the list. refreshList resets to page 1 and load-more advances page. Every request goes through
 * requestPage. Results are handled by showFeedBackRecordUpdated, to which showFeedBackRecord also
 * delegates; it replaces the list for page 1 and appends for later pages. page and hasMore are the
 * shared paging state: hasMore is cleared before each load-more request so only one runs at a
 * time, and the result or onError sets it again. Tapping an item marks it read and opens its
 * detail page.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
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
import com.tortedor.app.mvp.adapter.MeaasgeSAdapter;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackHistoryActivity extends BaseOtherActivity {

	private MeaasgeSAdapter adapter;
	private EaseTitleBar titleBar;
	private ShimmerRecyclerViewX recyclerView;
	private SmartRefreshLayout refreshLayout;
	/**
	 * True while another page may exist and no load-more request is in flight.
	 */
	private boolean hasMore = true;
	public int page = 1;
	private ConstraintLayout footerView;
	private RecordFeedBackBean.DataBean.ItemsBean selectedItem;

	@Override
	protected int getRootViewId() {
		return R.layout.activity_feedback_history;
	}

	private void addFooterView() {
		View view = LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
		footerView = view.findViewById(R.id.root_no_more);
		adapter.addFooterView(view);
	}

	private void requestPage(int page) {
		Map<String, Object> queryMap = new HashMap<>();
		// Only pageNumber changes between requests. start stays 0 and pageSize stays 20, the same
		// size showFeedBackRecordUpdated compares against.
		queryMap.put("start", 0);
		queryMap.put("pageNumber", page);
		queryMap.put("pageSize", 20);
		getPresenter().loadFeedbackPage(queryMap);
	}

	private void initAdapter() {
		adapter = new MeaasgeSAdapter(this,0);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.showEmptyView(1);
		addFooterView();
	}

	private void bindListeners() {
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The refresh layout's own load-more is off; paging is driven by the adapter's load-more
		// listener below.
		refreshLayout.setEnableLoadMore(false);
		RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				refreshList(false);
			}
		});
		adapter.setOnLoadMoreListener(new OnLoadMoreRv() {
			@Override
			public void onLoadMore() {
				if (hasMore) {
					hasMore = false;
					page += 1;
					requestPage(page);
				}
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The clicked item is kept in selectedItem because startToApp reads its
				// feedbackId. It is marked read and written back into the adapter so the row is
				// redrawn.
				selectedItem = (RecordFeedBackBean.DataBean.ItemsBean) FeedbackHistoryActivity.this.adapter.getData().get(position);
				selectedItem.setReadFlag(1);
				FeedbackHistoryActivity.this.adapter.setData(position,selectedItem);
				startToApp(0);
			}
		});
	}


	private void refreshList(boolean shouldShowAnimation) {
		// The pull indicator is closed at once rather than when the data arrives. The footer stays
		// hidden until a short page shows there is nothing more.
		refreshLayout.finishRefresh();
		hasMore = true;
		footerView.setVisibility(View.GONE);
		page = 1;
		if (shouldShowAnimation)
			showAnimationRv(recyclerView);
		requestPage(page);
	}

	private void showItems(List<RecordFeedBackBean.DataBean.ItemsBean> itemsBeans) {
		if (page == 1) {
			adapter.setNewInstance(itemsBeans);
		} else {
			adapter.addData(itemsBeans);
		}
	}


	public static void startFeedbackHistoryPage(Activity activity) {
		Intent intent = new Intent(activity, FeedbackHistoryActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void initData() {
		initAdapter();
		bindListeners();
		refreshList(true);
	}

	@Override
	protected void initUI() {
		titleBar = findViewById(R.id.main_title_bar);
		titleBar.setLineVisible(View.VISIBLE);
		recyclerView = findViewById(R.id.recycler_view);
		refreshLayout = findViewById(R.id.refresh_layout);
	}

	@Override
	public void showFeedBackRecord(RecordFeedBackBean bean) {
		showFeedBackRecordUpdated(bean);
	}

	@Override
	public void showFeedBackRecordUpdated(RecordFeedBackBean recordFeedBackBean) {
		hideLoading();
		hideAnimationRv(recyclerView);
		if (recordFeedBackBean != null && recordFeedBackBean.getData() != null && recordFeedBackBean.getData().getItems() != null) {
			List<RecordFeedBackBean.DataBean.ItemsBean> itemsList = recordFeedBackBean.getData().getItems();
			// A page shorter than 20 is taken as the last one. With 45 items, pages 1 and 2 return
			// 20 each and keep hasMore true. Page 3 then returns 5, sets hasMore false and shows
			// the no-more footer.
			if (itemsList.size() < 20) {
				hasMore = false;
				showItems(itemsList);
				// The footer is shown only when the list holds at least one item, so an empty
				// history shows no footer.
				if (adapter.getData() == null || adapter.getData().isEmpty()) {
				} else {
					footerView.setVisibility(View.VISIBLE);
				}
			} else {
				hasMore = true;
				showItems(itemsList);
			}
		}
	}
	@Override
	public void onError(Throwable e, String message, int errorCode) {
		super.onError(e, message, errorCode);
		// A failed later page is retried by the next load-more callback.
		if (!hasMore && page > 1) {
			// For example, if the request for page 3 fails, page goes back to 2 and hasMore is
			// set, so the next load-more asks for page 3 again.
			page--;
			hasMore = true;
		}
	}

	@Override
	protected void startToApp(int index) {
		super.startToApp(index);
		if (getIsEnter()) return;
		setIsEnter(true);
		switch (index){
			case 0:
				// Always opens detail type 0 for the item saved by the click handler.
				FeedBackDetailsActivity.startFeedBackDetails(this,selectedItem.getFeedbackId(),0);
				break;
		}
	}
}
