/*
 * Shows a horizontal row of categories above a two-column grid of items, loaded 20 at a time. On
 * start it shows categories cached from an earlier reply, then asks the presenter for fresh ones.
 * showSquareHorizontal caches and shows them, adds an entry with series id "0" in front, and calls
 * refreshData for page 1. Item requests go through requestItems, and replies come back to
 * showSquareList. pageNumber, canLoadMore and seriesId are shared by the refresh, load-more and
 * category-tap paths: every reload resets them, and showCountStatus rolls back a failed next page.
 */
package com.tortedor.app.mvp.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.identify.DetailsResultActivity1;
import com.tortedor.app.mvp.activity.identify.OrderSearchActivity;
import com.tortedor.app.mvp.adapter.SquareItem1Adapter;
import com.tortedor.app.mvp.adapter.SquareTopAdapter;
import com.tortedor.app.widget.animation.SetAnimatorListeners;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.SquareHorizontalBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareFragment extends BaseOtherFragment {

    private RecyclerView categoryRecycler;
    private ShimmerRecyclerViewX itemRecycler;

    // 适配器
    private SquareTopAdapter topAdapter;
    private SquareItem1Adapter itemAdapter;

    // 视图
    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private ImageView indicatorView;  // 动画指示器

    // 标志符
    private String seriesId = "0";
    private int selectedIndex;
    private boolean canLoadMore = true;
    private LinearLayoutManager topLayoutManager;

    public static SquareFragment newInstance() {
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Looks up the views that initAdapters and bindListeners use later, so it has to run before
     * them.
     */
    @Override
    protected void initContentView() {
        titleBar = rootView.findViewById(R.id.title_bar);
        categoryRecycler = rootView.findViewById(R.id.category_recycler);
        itemRecycler = rootView.findViewById(R.id.item_recycler);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        indicatorView = rootView.findViewById(R.id.iv_indicator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void onViewReady() {
        // Adapters and the top layout manager are created first because loadCachedCategories fills
        // topAdapter and positions the indicator through topLayoutManager.
        initAdapters();
        loadCachedCategories();

        // 请求分类列表，内部已经自动请求第 1 页列表
        getPresenter().loadProjectSeries();
    }

    @Override
    protected void onDataReady() {
        // Listeners are bound here rather than in onViewReady; bindListeners dereferences both
        // adapters, so initAdapters must already have run.
        bindListeners();
    }

    /**
     * @desc 停止刷新动画，显示消息
     */
    @Override
    public void showCountStatus(String message, int code) {

        hideLoading();
        showToast(TextUtils.isEmpty(message) ? getString(R.string.loading_error) : message);

        // This branch handles a next page that was in flight, since onLoadMore turned canLoadMore
        // off. The counter is rolled back and load-more turned on again so the next scroll asks
        // for the same page: a failed page 3 leaves pageNumber at 2.
        if (pageNumber > 1 && !canLoadMore) {
            pageNumber--;
            canLoadMore = true;
        }

        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(Throwable e, String message, int code) {
        super.onError(e, message, code);

        refreshLayout.finishRefresh(); // 停止顶部刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.finishRefresh(); // 停止顶部刷新
    }

    @Override
    public void showSquareList(SquareListBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();  // 停止刷新；
        stopShimmer(itemRecycler);

        if (bean == null || bean.getData() == null) {
            return;
        }
        // A next page asked for before a refresh or a change of series answers a request no
        // longer wanted, and is dropped.
        if (bean.getData().getPageNumber() != pageNumber) {
            return;
        }

        List<SquareListBean.DataBean.ItemsBean> items = bean.getData().getItems();

        // 判断是否可以加载更多数据
        if (items == null || items.size() < 20) {
            canLoadMore = false;
            showItems(items);
        } else {
            canLoadMore = true;
            showItems(items);
        }
    }

    @Override
    public void showSquareHorizontal(SquareHorizontalBean bean) {
        hideLoading();

        List<SquareHorizontalBean.DataBean> data = bean.getData();
        if (data == null || data.isEmpty()) {
            return;
        }

        try {
            // The reply is cached before the "0" entry is inserted, so the saved JSON holds only
            // the server's categories and loadCachedCategories adds the entry again. A failed
            // write is ignored and does not stop the list from showing.
            SpUtils.putString("square_fg_sequest_horizontal", GsonUtils.toJson(bean));
        } catch (Exception igrone) {
        }

        // The entry at index 0 has series id "0", the same as the initial seriesId, so a fresh
        // fragment and a tap on position 0 request the same list.
        data.add(0, new SquareHorizontalBean.DataBean("0", "全部"));
        // Replaces the cached categories shown by loadCachedCategories.
        topAdapter.setNewInstance(data);

        // 更新指示器的位置
        showIndicatorAtFirst();

        // 分类列表加载完毕之后，自动请求第 1 页数据
        refreshData(true);
    }

    private void bindListeners() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                getActivity().finish();
            }
        });

        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                OrderSearchActivity.start(getActivity(), "2", "");
            }
        });

        // The layout's own load-more is off; paging is driven by the adapter's OnLoadMoreRv
        // listener below.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // 重新请求第 1 页数据
                refreshData(false);
            }
        });

        // 设置加载更多监听
        itemAdapter.setLoadMoreListener(new OnLoadMoreRv() {

            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    // Load-more is turned off before the request, so repeated scroll callbacks
                    // can't fetch the same page twice. Only a full page, a failed request or
                    // refreshData turns it back on.
                    canLoadMore = false;
                    requestItems(++pageNumber);
                }
            }
        });

        topAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                // Tapping the category already selected does nothing, so there is no reload.
                if (position == selectedIndex) {
                    return;
                }

                // 切换选择位置；
                selectedIndex = topAdapter.selectedPosition;
                topAdapter.selectedPosition = position;
                topAdapter.notifyItemChanged(selectedIndex);  // 原 item 重新绘制
                topAdapter.notifyItemChanged(position);
                selectedIndex = position;

                // 清空 item 然后重新请求
                itemAdapter.setNewInstance(null);
                seriesId = topAdapter.getData().get(position).getSeriesId();

                // 动画移动指示条
                moveIndicatorTo(view);

                // 重新请求第 1 页数据
                refreshData(true);
            }
        });

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                SquareListBean.DataBean.ItemsBean bean = itemAdapter.getItem(position);

                // 友盟统计点击事件
                UmengHelper.clickAgentEvent(getActivity(), "50501");
                DetailsResultActivity1.startDetailsActivity(getActivity(), 0, bean.getDiscernOrderId(), false, false, false);
            }
        });

    }

    private void initAdapters() {

        // 顶部分类
        topAdapter = new SquareTopAdapter(getActivity());

        topLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(topLayoutManager);
        categoryRecycler.setAdapter(topAdapter);

        // 底部item 列表
        itemAdapter = new SquareItem1Adapter(getActivity());
        itemRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Spacing between the two columns uses 14dp, converted to pixels for the current screen.
        itemRecycler.addItemDecoration(new TempleteHeadDivider(false, 2,
                OtherUitls.dp2px(getActivity(), 14)));
        itemRecycler.setAdapter(itemAdapter);
    }

    /**
     * Shows categories saved by showSquareHorizontal before the server replies. Any failure to
     * read or parse the saved JSON is caught and printed, and the top list stays unchanged until
     * showSquareHorizontal fills it.
     */
    private void loadCachedCategories() {

        // 显示缓存分类列表；
        try {
            String json = SpUtils.getString("square_fg_sequest_horizontal", "");
            List<SquareHorizontalBean.DataBean> data = new Gson().fromJson(json, SquareHorizontalBean.class).getData();
            if (data != null && !data.isEmpty()) {
                data.add(0, new SquareHorizontalBean.DataBean("0", "全部"));
                topAdapter.setNewInstance(data);

                showIndicatorAtFirst();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Resets paging to page 1, turns load-more back on and requests the current seriesId.
     * showShimmer is true for the first load and for category switches, and false for
     * pull-to-refresh, which shows its own header.
     */
    private void refreshData(boolean showShimmer) {

        refreshLayout.finishRefresh();
        canLoadMore = true;
        pageNumber = 1;

        if (showShimmer) {
            showShimmer(itemRecycler);
        }
        requestItems(pageNumber);
    }

    /**
     * This is the page of the latest request. onLoadMore raises it before sending, showCountStatus
     * lowers it on failure, and showSquareList compares each reply's page with it.
     */
    public int pageNumber = 1;

    /**
     * The argument shadows the field, so this sends exactly the page given. start is always 0, and
     * paging relies on pageNumber and pageSize.
     */
    private void requestItems(int pageNumber) {

        // 请求列表数据
        Map<String, Object> params = new HashMap<>();
        params.put("start", 0);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);  // 不建议修改 pageSize，当请求到的 item 小于 20 条时被认为已经到最底部
        params.put("seriesId", seriesId);
        getPresenter().loadSquareList(params);
    }

    private void showItems(List<SquareListBean.DataBean.ItemsBean> items) {

        // This uses the page of the latest request, which showSquareList has matched with the
        // reply's. A page 1 reply replaces the list and a later page is appended.
        if (pageNumber == 1) {
            itemAdapter.setNewInstance(items);
        } else {
            // On a later page, a null list is not appended, and a null or empty list only shows a
            // "no more data" toast.
            if (items != null) {
                itemAdapter.addData(items);
            }

            if (items == null || items.isEmpty()) {
                showToast("没有更多数据");
            }
        }

    }

    /**
     * @desc 创建一个属性动画，从当前指示器位置移动到指定位置，并在指定view上显示
     */
    private void animateIndicator(View view, View mVertical, float value) {
        // Animates translationX to the absolute value given, not by an offset, over 300 ms. The
        // target view goes to the listener.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", value)
                .setDuration(300);
        anim.addListener(new SetAnimatorListeners(mVertical, false));
        anim.start();
    }

    /**
     * @desc 移动指示条；
     */
    private void moveIndicatorTo(View view) {

        // translationX is measured from the indicator's own left, so its left is subtracted. The
        // target is centred, then 4dp is taken off. For example, an item at left 200 with width
        // 100, an indicator at left 0 and 4dp = 12px gives 200 + 50 - 12 = 238. width / 2 is
        // integer division.
        float x = view.getLeft() - indicatorView.getLeft() + (view.getWidth() / 2) - OtherUitls.dp2px(getActivity(), 4);

        // 更新指示器的位置
        animateIndicator(indicatorView, view, x);
    }

    /**
     * @desc 顶部指示器置于第一个位置，当分类重新请求时可调用；
     */
    private void showIndicatorAtFirst() {

        // With no categories there is nothing to point at, and the indicator keeps its visibility.
        if (topAdapter.getData() == null || topAdapter.getData().isEmpty()) {
            return;
        }

        // 更新指示器的位置到首个
        int firstPosition = topLayoutManager.findFirstVisibleItemPosition();
        View firstItemView = topLayoutManager.findViewByPosition(firstPosition);
        // findViewByPosition returns null when that item has no view laid out; the indicator is
        // then left as it was and not made visible.
        if (firstItemView == null) {
            return;
        }

        moveIndicatorTo(firstItemView);
        indicatorView.setVisibility(View.VISIBLE);

    }

}
