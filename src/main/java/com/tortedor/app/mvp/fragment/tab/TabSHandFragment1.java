package com.tortedor.app.mvp.fragment.tab;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.shand.ShandGoodsSearchActivity;
import com.tortedor.app.mvp.fragment.shand.ShandRecFragment;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.sgcore.model.bean.shand.ShandAllSaleGoodListBean;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手市 tab (tab 4 of MainActivity, and ContentActivity key 516): the second-hand market home.
 * A search bar, the sell entry (the brand picker, type 3), then one tab per series of the market
 * (loadShopSeries), each a ShandRecFragment whose goods come from loadSeriesGoods, 20 per page.
 * The first tab "全部" sends no seriesId.
 */
public class TabSHandFragment1 extends BaseHomeFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shand;
    }

    @Override
    protected void initContentView() {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    protected void onViewReady() {
        getPresenter().loadShopSeries(new HashMap<String, Object>());
    }

    @Override
    protected void onDataReady() {
        rootView.findViewById(R.id.search_layt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShandGoodsSearchActivity.start(getActivity());
            }
        });
        rootView.findViewById(R.id.tv_sell).setOnClickListener(v -> SelectBrandActivity.start(getActivity(), null, 3, null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (currentPage == position) {
                    return;
                }
                currentPage = position;
                ((ShandRecFragment) fragments.get(position)).refreshIfEmpty();
            }
        });
    }

    /**
     * The position of the tab goes out as the request's name and comes back in showSaleGoodsList,
     * so each page reaches the list that asked for it.
     */
    private void loadGoods(int position, int page, String seriesId) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(seriesId)) {
            map.put("seriesId", seriesId);
        }
        map.put("pageNumber", page + "");
        map.put("pageSize", 20);
        getPresenter().loadSeriesGoods(map, position + "", page);
    }

    @Override
    public void showCommodityDetail(ShopMallCommodityBean bean) {
        hideLoading();
        // A second answer (a later refresh) keeps the tabs already built.
        if (fragments != null) return;
        List<ShopMallCommodityBean.DataBean> series = new ArrayList<>();
        series.add(new ShopMallCommodityBean.DataBean("全部"));
        if (bean != null && bean.getData() != null) {
            series.addAll(bean.getData());
        }
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {
            ShandRecFragment fragment = ShandRecFragment.newInstance(i, series.get(i).getSeriesId(), 0);
            fragment.setGoodsListener(new ShandRecFragment.GoodsRequestListener() {
                @Override
                public void requestGoods(int position, int page, String status) {
                    loadGoods(position, page, status);
                }
            });
            fragments.add(fragment);
            titles.add(series.get(i).getName());
        }
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showSaleGoodsList(ShandAllSaleGoodListBean bean, String state, int page) {
        hideLoading();
        if (fragments == null) return;
        int position = Integer.parseInt(state);
        if (position < 0 || position >= fragments.size()) return;
        ShandRecFragment fragment = (ShandRecFragment) fragments.get(position);
        fragment.onGoodsLoaded(bean == null || bean.getData() == null ? null : bean.getData().getItems(), page);
    }

    @Override
    public void onError(Throwable e, String errorMsg, int code) {
        // Once the tabs are built, a failure is a list's: the list shown stops its shimmer, shows
        // the message and asks for a failed next page again. Code 1089 keeps its dialog.
        if (fragments == null || code == 1089) {
            super.onError(e, errorMsg, code);
            return;
        }
        hideLoading();
        ((ShandRecFragment) fragments.get(currentPage)).onError(e, errorMsg, code);
    }

    /**
     * MainActivity calls this when the tab is shown again; true when the tab was already the
     * selected one, which reloads the current list from page 1.
     */
    public void onRefreshFinished(boolean isReselected) {
        setNeedRefresh(false);
        if (fragments == null) {
            getPresenter().loadShopSeries(new HashMap<String, Object>());
            return;
        }
        ShandRecFragment fragment = (ShandRecFragment) fragments.get(currentPage);
        if (isReselected) {
            fragment.refreshGoods(false);
        } else {
            fragment.refreshIfEmpty();
        }
    }
}
