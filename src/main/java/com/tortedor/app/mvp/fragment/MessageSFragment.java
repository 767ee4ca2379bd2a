/*
 * Shows system messages: a header with the newest notification, and below it a paged list of
 * feedback records. A refresh first requests notifications; showAllRead then fills or hides the
 * header and requests the current feedback page, which showFeedback binds, replacing the list on
 * page 1 and appending otherwise. Scrolling to the end asks only for more feedback pages, 20 at a
 * time. Tapping a record marks it read and opens its details, and tapping the header routes by the
 * notification's push type.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.other.FeedBackDetailsActivity;
import com.tortedor.app.mvp.adapter.MeaasgeSAdapter;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.model.bean.commun.AllReadSysBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSFragment extends BaseOtherFragment {
    private MeaasgeSAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;
    /**
     * Cleared while a next page is pending or after the last short page; set back by a refresh, a
     * full page, or a failed next page.
     */
    private boolean loadMoreEnabled = true;
    public int pageIndex = 1;

    private RefreshCallback callback;
    private TextView titleView2;
    private TextView timeView;
    private ConstraintLayout footerLayout;
    /**
     * Record tapped last; onPermissionResult reads it to open that record's details.
     */
    private RecordFeedBackBean.DataBean.ItemsBean selectedItem;
    private ConstraintLayout headerLayout;
    /**
     * First item of the last notification response, or null when there was none; showFeedback and
     * loadIfEmpty also count it as content.
     */
    private ReadSysBean latestNotice;

    private void addFooterView() {
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null);
        footerLayout = footer.findViewById(R.id.footer_container);
        adapter.addFooterView(footer);
    }

    public static MessageSFragment newInstance(int position) {
        MessageSFragment messageSFragment = new MessageSFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        messageSFragment.setArguments(bundle);
        return messageSFragment;
    }

    private void requestMessages(int pageNumber) {
        Map<String, Object> param = new HashMap<>();
        // start stays 0 while pageNumber advances, and the pageSize of 20 must match the last-page
        // check in showFeedback.
        param.put("start", 0);
        param.put("pageNumber", pageNumber);
        param.put("pageSize", 20);
        getPresenter().loadFeedbackPage(param);
    }

    private void requestUnread() {
        Map<String, Object> param = new HashMap<>();
        // Notifications are always requested from page 1.
        param.put("pageNumber", "1");
        param.put("pageSize", 20);
        getPresenter().loadNotifications(param);
    }

    private void initList() {
        adapter = new MeaasgeSAdapter(getActivity(), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The header is added before the footer; both stay in the adapter and are only shown or
        // hidden later.
        addHeaderView();
        addFooterView();
    }

    private void addHeaderView() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.message_header_layout, null);
        headerLayout = header.findViewById(R.id.message_header_layout);
        // The title and time views are kept so showAllRead can fill them.
        titleView2 = header.findViewById(R.id.textView29);
        timeView = header.findViewById(R.id.textView11);
        adapter.addHeaderView(header);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_message_system;
    }

    @Override
    protected void initContentView() {
        recyclerView = rootView.findViewById(R.id.content_recycler_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void onViewReady() {
        initList();
        int position = getArguments().getInt("position");
        // Position 0 loads at once; other positions wait for loadIfEmpty.
        if (position == 0) {
            refreshData(true);
        }
    }

    @Override
    protected void onDataReady() {
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreRv() {
            @Override
            public void onLoadMore() {
                // The flag blocks a second page request while one is pending. showFeedback sets it
                // again on a full page of 20, and onError sets it again after a failed page.
                if (loadMoreEnabled) {
                    loadMoreEnabled = false;
                    requestMessages(++pageIndex);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The read flag is set on the bean, and setData rebinds that row so it shows as
                // read before the details open.
                selectedItem = (RecordFeedBackBean.DataBean.ItemsBean) MessageSFragment.this.adapter.getData().get(position);
                selectedItem.setReadFlag(1);
                MessageSFragment.this.adapter.setData(position, selectedItem);
                onPermissionResult(0);
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no notice is stored, handlePush returns without acting.
                handlePush(latestNotice);
            }
        });
    }

    private void refreshData(boolean isInit) {
        refreshLayout.finishRefresh();
        loadMoreEnabled = true;
        pageIndex = 1;
        if (isInit) {
            showShimmer(recyclerView);
        }
        // The host hears of a manual refresh before any request is made. Only notifications are
        // requested here, and showAllRead then asks for feedback page 1.
        if (!isInit && callback != null) {
            callback.onRefreshed();
        }
        requestUnread();
    }

    private void bindItems(List<RecordFeedBackBean.DataBean.ItemsBean> items) {
        // Page 1 replaces the list; later pages are appended.
        if (pageIndex == 1) {
            adapter.setNewInstance(items);
        } else {
            adapter.addData(items);
        }
    }

    private void handlePush(ReadSysBean bean) {
        // A missing bean or an empty push type does nothing, and an unlisted type falls through
        // the switch without any action.
        if (bean == null || TextUtils.isEmpty(bean.getPushType())) {
            return;
        }
        switch (bean.getPushType()) {
            case "1": //lottery
                LotteryListActivity.start(getActivity());
                break;
            case "2": //product
                ShopMallDetailsActivity1.actionTo(getActivity(), bean.getPushLink());
                break;
            case "3": //web
                // Types 2, 3 and 4 hand pushLink to their screen, while 5 and 6 open the same
                // screen with 1 and 0.
                WebActivity.launch(getActivity(), bean.getPushLink(), "", -2, false);
                break;
            case "4": //article
                ArticlesDetailsActivity1.startSimple(getActivity(), bean.getPushLink(), null, null, null);
                break;
            case "5":
                SeckillAcitivity.start(getActivity(), 1);
                break;
            case "6":
                SeckillAcitivity.start(getActivity(), 0);
                break;
        }
    }

    @Override
    public void showAllRead(AllReadSysBean bean) {
        hideLoading();
        // The feedback page is requested before the header is updated, using the current
        // pageIndex, which a refresh has reset to 1.
        requestMessages(pageIndex);
        // A non-empty list shows the header with its first item and removes the empty view; an
        // empty or missing list hides the header and clears latestNotice.
        if (bean != null && bean.getData() != null && bean.getData().getItems() != null && !bean.getData().getItems().isEmpty()) {
            adapter.removeEmptyView();
            headerLayout.setVisibility(View.VISIBLE);
            latestNotice = (ReadSysBean) bean.getData().getItems().get(0);
            if (!TextUtils.isEmpty(latestNotice.getUpdateTime())) {
                timeView.setText(latestNotice.getUpdateTime());
            }
            if (!TextUtils.isEmpty(latestNotice.getContent())) {
                titleView2.setText(StringUtil.setHtmlText(latestNotice.getContent()));
            }
        } else {
            headerLayout.setVisibility(View.GONE);
            latestNotice = null;
        }
    }

    @Override
    public void onError(Throwable e, String code, int position) {
        super.onError(e, code, position);
        stopShimmer(recyclerView);
        // A failed page 3 sets pageIndex back to 2 and enables load-more again; a failure on page
        // 1 changes nothing here.
        if (pageIndex > 1 && !loadMoreEnabled) {
            pageIndex--;
            loadMoreEnabled = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment visible to the user stops its refresh animation on resume.
        if (userVisible) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showFeedback(RecordFeedBackBean feedbackBean) {
        MessageSFragment.this.hideLoading();
        stopShimmer(recyclerView);
        if (feedbackBean != null) {
            if (feedbackBean.getData() != null && feedbackBean.getData().getItems() != null) {
                List<RecordFeedBackBean.DataBean.ItemsBean> items = feedbackBean.getData().getItems();
                // A page under 20 ends paging, and the footer then shows when records or a notice
                // exist, so a header alone still gets it. A full page keeps paging open and hides
                // the footer.
                if (items.size() < 20) {
                    loadMoreEnabled = false;
                    bindItems(items);
                    if ((adapter.getData() != null && !adapter.getData().isEmpty()) || latestNotice != null) {
                        footerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadMoreEnabled = true;
                    footerLayout.setVisibility(View.GONE);
                    bindItems(items);
                }
            }
        }
    }

    @Override
    protected void onPermissionResult(int code) {
        super.onPermissionResult(code);
        // Returns while the base class reports a pending refresh; otherwise it sets that flag, and
        // code 0 opens selectedItem's feedback details.
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);
        if (code == 0) {
            FeedBackDetailsActivity.startFeedBackDetails(getActivity(), selectedItem.getFeedbackId(), 0);
        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing before the adapter exists. With no records and no notice it reloads with the
     * shimmer; otherwise it refreshes quietly and notifies the host.
     */
    public void loadIfEmpty() {
        if (adapter == null) {
            return;
        }
        List<RecordFeedBackBean.DataBean.ItemsBean> data = adapter.getData();
        if ((data == null || data.isEmpty()) && latestNotice == null) {
            refreshData(true);
        } else {
            refreshData(false);
        }
    }

    /**
     * Lets the host react to a refresh started by the user.
     */
    public interface RefreshCallback {
        void onRefreshed();
    }
}
