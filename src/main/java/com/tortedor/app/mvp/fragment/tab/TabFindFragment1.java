/*
 * Community tab that shows a horizontal list of hot conversations, whose names also feed the
 * rotating search hint, above a view pager with one TopicSubFragment per entry of
 * text_community_tab. initContentView binds the views, onViewReady builds the list and pager and
 * requests the hot conversations, and onDataReady wires the search, refresh, item and page
 * listeners. Each page asks for data through setRefresh. Results arrive in showFindItem and are
 * routed by type "0" or "1" to the first or second page. Pull-to-refresh reloads the hot
 * conversations and page 1 of the current tab, and an error stops the shimmer and refresh and
 * marks every page as failed.
 */
package com.tortedor.app.mvp.fragment.tab;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.ArticlesSearchActivity;
import com.tortedor.app.mvp.activity.community.TopicsActivity1;
import com.tortedor.app.mvp.adapter.HomeFindHotAdatper;
import com.tortedor.app.mvp.fragment.TopicSubFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.LooperTextView;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFindFragment1 extends BaseHomeFragment {
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    private MyTabLayout tabLayout;
    private String[] titles;
    private AppBarLayout appBarLayout;
    private LooperTextView looperTextView;
    private LinearLayout searchLayout;
    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX shimmerRecyclerView;
    private HomeFindHotAdatper hotAdapter;
    /**
     * Index of the selected pager page, starting at 0; pull-to-refresh also sends it as the
     * request type, so tab index and type must match.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_find;
    }

    private void setRefresh(int type, int page) {
        // Page and type are sent as strings and pageSize as an integer; for tab 1, page 3 this
        // gives pageNumber "3", pageSize 20, type "1".
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page + "");
        map.put("pageSize", 20);
        map.put("type", type + "");
        // userId is added only for a logged-in user; anonymous requests carry no user id.
        if (isLogin()) {
            map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        // The type is also passed as a string so it comes back in showFindItem, which uses it to
        // pick the page that gets the data.
        getPresenter().loadFindList(map, type + "", false, page);
    }

    private void initList() {
        hotAdapter = new HomeFindHotAdatper(getActivity());
        // Horizontal layout, so hot conversations scroll sideways in one row.
        shimmerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shimmerRecyclerView.setAdapter(hotAdapter);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        List<String> titles1 = new ArrayList<>();
        // Fragment i is created with newInstance(i) and added at index i, and its loadPage
        // callback passes its tabId into setRefresh; showFindItem and refreshCurrentFragment rely
        // on list index equalling tab index.
        for (int i = 0; i < titles.length; i++) {
            TopicSubFragment contentFragment = TopicSubFragment.newInstance(i);
            fragments.add(contentFragment);
            contentFragment.setPageListener(new TopicSubFragment.PageRequestListener() {
                @Override
                public void loadPage(int tabId, int pageIdx) {
                    setRefresh(tabId, pageIdx);
                }
            });
            titles1.add(titles[i]);
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles1);
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are applied after setupWithViewPager, with index 0 passed as the selected tab.
        tabLayout.setTitle(titles1, 0);
    }

    @Override
    protected void onViewReady() {
        // initList must come before loadData, because loadData reads hotAdapter; initViewPager
        // must come before any result arrives, because showFindItem needs the fragments list.
        initList();
        initViewPager();
        // With false only the hot conversations are requested; page lists are requested by the
        // pages through their loadPage callbacks.
        loadData(false);
        setTitleBarHide(false);
    }

    @Override
    protected void onDataReady() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint currently held by the looper's tipviewTitle is handed to the search
                // screen as its starting term.
                String starr = looperTextView.tipviewTitle;
                openSearch(starr);
            }
        });
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is read from the adapter's data by position, and its name and
                // conversation id open the topic screen.
                ArticlesSearchHotBean.DataBean itemData = hotAdapter.getData().get(position);
                TopicsActivity1.start(getActivity(), itemData.getName(), itemData.getConversationId());
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the same index does nothing; since currentPage starts at 0, the
                // first page is not refreshed from here until another tab has been selected.
                if (currentPage == position) {
                    return;
                }
                currentPage = position;
                // Switching tabs refreshes the page that just became visible.
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void openSearch(String starr) {
        ArticlesSearchActivity.start(getActivity(), starr);
    }

    private void resetAppBarOffset() {
        // The cast requires appBarLayout to be laid out inside a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appbarlayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appbarlayoutBehavior.getTopAndBottomOffset();
            // An offset of 0 puts the app bar back at its fully expanded position; the write is
            // skipped when it is already there.
            if (topAndBottomOffset != 0) {
                appbarlayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    private void refreshCurrentFragment() {
        // Guards calls that arrive before initViewPager has built the pages.
        if (fragments == null) return;
        TopicSubFragment fragment = (TopicSubFragment) fragments.get(currentPage);
        fragment.refreshList();
    }

    @Override
    protected void initContentView() {
        View statusBar = rootView.findViewById(R.id.status_bar_view);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        looperTextView = rootView.findViewById(R.id.loop_tv);
        searchLayout = rootView.findViewById(R.id.search_layt);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        shimmerRecyclerView = rootView.findViewById(R.id.recycler_view);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.c_PaleSkyBlue_97AEBF)));
        viewPager = rootView.findViewById(R.id.view_pager);
        titles = getResources().getStringArray(R.array.text_community_tab);
    }

    @Override
    public void showFindItem(FindListBean.DataBean dataBean, String messageType, int page) {
        hideLoading();
        refreshLayout.finishRefresh();
        // Type "1" with page 2 goes to fragments.get(1).onDataLoaded(bean, 2); any other type is
        // dropped, though loading and refresh are still finished above.
        if (fragments != null && TextUtils.equals("0", messageType)) {
            TopicSubFragment objFragment = (TopicSubFragment) fragments.get(0);
            objFragment.onDataLoaded(dataBean, page);
        } else if (fragments != null && TextUtils.equals("1", messageType)) {
            TopicSubFragment objFragment = (TopicSubFragment) fragments.get(1);
            objFragment.onDataLoaded(dataBean, page);
        }
    }

    public void loadData(boolean isPullDownRefresh) {
        // The shimmer shows only while the hot list is empty, so a refresh with items already
        // loaded keeps them on screen.
        List<ArticlesSearchHotBean.DataBean> hotList = hotAdapter.getData();
        if (hotList == null || hotList.isEmpty()) {
            showShimmer(shimmerRecyclerView);
        }
        getPresenter().loadHotConversations();
        if(isPullDownRefresh) {
            // Only a pull-down refresh reloads page 1 of the current tab, using currentPage as the
            // type.
            setRefresh(currentPage, 1);
        }
    }

    public void finishLoading(boolean isPullDownRefresh) {
        // Clears the need-refresh flag and shows the title bar; a pull-down request then resets
        // the app bar and triggers the refresh layout programmatically.
        setNeedRefresh(false);
        setTitleBarHide(false);
        if (isPullDownRefresh) {
            if (refreshLayout != null) {
                // The app bar offset is reset before refreshLayout.autoRefresh() runs.
                resetAppBarOffset();
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onError(Throwable e, String errorMsg, int code) {
        // The base handler runs first, so loading is hidden and the dialog or toast appears before
        // the local cleanup.
        super.onError(e, errorMsg, code);
        stopShimmer(shimmerRecyclerView);
        refreshLayout.finishRefresh();
        if (fragments != null) {
            // Every page is marked failed, not just the current one, because the error does not
            // say which request failed.
            for (Fragment fragment : fragments) ((TopicSubFragment) fragment).onPageFailed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit is reported under the same label that onResume uses for entry.
        UmengHelper.toPageExit("社区首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        setNeedRefresh(false);
        // When the fragment is not visible, finishing the refresh and the entry report are both
        // skipped, although onPause still reports an exit.
        if (!isVisible()) return;
        refreshLayout.finishRefresh();
        UmengHelper.toPageEnter("社区首页");
    }

    @Override
    public void showHotArticles(ArticlesSearchHotBean bean) {
        hideLoading();
        stopShimmer(shimmerRecyclerView);
        refreshLayout.finishRefresh();
        // A null or empty response keeps the previous list and hints; the shimmer and refresh were
        // already stopped above.
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) return;
        hotAdapter.setList(bean.getData());
        List<String> tips = new ArrayList<>();
        for (ArticlesSearchHotBean.DataBean itemData : bean.getData()) {
            // Items with a blank name stay in the list but add no rotating search hint.
            if (!TextUtils.isEmpty(itemData.getName())) {
                tips.add(itemData.getName());
            }
        }
        looperTextView.setTipList(tips);
    }
}
