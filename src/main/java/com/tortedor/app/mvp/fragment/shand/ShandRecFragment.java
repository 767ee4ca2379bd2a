/*
 * Shows one tab of sale goods in a two-column staggered grid, with a separate two-column grid of
 * placeholder cells shown as shimmer while loading. Requests go out through GoodsRequestListener
 * and come back through onGoodsLoaded or onError. Paging is driven by a preload scroll listener
 * and the hasMore flag: page 1 replaces the list and scrolls to the top, and later pages append.
 * Tapping an item's no_btn opens the goods detail screen for that item.
 */
package com.tortedor.app.mvp.fragment.shand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.mvp.adapter.AnimationAdapter;
import com.tortedor.app.mvp.adapter.shand.ShandRecAdapter;
import com.tortedor.app.mvp.fragment.tab.BaseHomeFragment;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodBean;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.List;

/**
 * 首页商品列表
 */
public class ShandRecFragment extends BaseHomeFragment {

    /**
     * A placeholder grid with its own AnimationAdapter, kept separate from the real list below.
     */
    private ShimmerRecyclerViewX shimmerRecyclerView;
    private RecyclerView recyclerView;

    private ShandRecAdapter adapter;
    private GoodsRequestListener goodsListener;

    private StaggeredGridLayoutManager layoutManager;
    private ShandSaleGoodBean selectedGood;

    /**
     * Set true on refresh. It turns false while a next-page request is in flight or after a short
     * page of under 20 items, and onError sets it true again.
     */
    public boolean hasMore = true;
    public int page = 1;

    /**
     * The tab position from the arguments. Only position 0 loads on creation, and it is sent back
     * with every request.
     */
    private int position;
    private String status;
    private int fragmentType;

    /**
     * Forwards the tab position, page and status to the listener. Nothing is requested while no
     * listener is set.
     */
    private void requestGoods(int page, boolean initialLoad) {
        if (goodsListener != null) {
            goodsListener.requestGoods(position, page, status);
        }
    }

    /**
     * Both grids have two columns, spaced 14dp for the placeholder and 10dp for the real list.
     * This must run after the arguments are read, because the adapter takes fragmentType.
     */
    private void setupRecyclerViews() {
        AnimationAdapter markAdapter = new AnimationAdapter(getActivity());
        shimmerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        shimmerRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 2, OtherUitls.dp2px(getActivity(), 14.0F)));
        shimmerRecyclerView.setAdapter(markAdapter);

        adapter = new ShandRecAdapter(getActivity(), fragmentType);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), OtherUitls.dp2px(getActivity(), 10.0F), 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * status is stored as "value" and fragmentType as "value1", and they are read back in
     * onViewReady.
     */
    public static ShandRecFragment newInstance(int position, String status, int fragmentType) {
        ShandRecFragment fragment = new ShandRecFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("value", status);
        bundle.putInt("value1", fragmentType);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignores results that arrive before the views are set up. The page argument overwrites the
     * local counter. An empty batch clears the list only on page 1 and leaves hasMore as it was.
     * For example, after onBottom clears hasMore and page 3 comes back empty, hasMore stays false
     * and paging stops. A batch of 20 sets hasMore true, and 19 sets it false.
     */
    public void onGoodsLoaded(List<ShandSaleGoodBean> datas, int page) {
        if (adapter == null) {
            return;
        }

        hideLoading();
        stopShimmer(shimmerRecyclerView);
        this.page = page;

        if (datas == null || datas.isEmpty()) {
            if (page == 1) {
                adapter.setList(datas);
            }
            updateEmptyView();
            return;
        }

        if(datas.size() < 20) {
            hasMore = false;
            showGoods(datas);
        } else {
            hasMore = true;
            showGoods(datas);
        }
    }

    /**
     * On page 1 the list is replaced, the empty text updated, and the grid scrolled to the top
     * when it has rows. Later pages only append.
     */
    private void showGoods(List<ShandSaleGoodBean> datas) {
        if (page == 1) {
            adapter.setList(datas);
            updateEmptyView();
            if (adapter.getData()!=null && !adapter.getData().isEmpty()) {
                layoutManager.scrollToPosition(0);
            }
        } else {
            adapter.addData(datas);
        }
    }

    /**
     * Resets hasMore and page so the bottom listener can page again after a refresh.
     */
    public void refreshGoods(boolean showShimmer) {
        hasMore = true;
        page = 1;
        if (showShimmer) {
            showShimmer(shimmerRecyclerView);
        }
        requestGoods(page, showShimmer);
    }

    /**
     * The empty text shows only for an empty first page. INVISIBLE hides it but keeps its space in
     * the layout.
     */
    private void updateEmptyView() {
        List<ShandSaleGoodBean> list = adapter.getData();

        if (page == 1 && (list == null || list.isEmpty())) {
            rootView.findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.empty_tv).setVisibility(View.INVISIBLE);
        }
    }

    public void setGoodsListener(GoodsRequestListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    /**
     * Refreshes in both branches; only an empty list gets the shimmer.
     */
    public void refreshIfEmpty() {
        if (adapter == null) {
            return;
        }

        List<ShandSaleGoodBean> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            refreshGoods(true);
        } else {
            refreshGoods(false);
        }
    }

    /**
     * Arguments are read before the adapter is built. Only the tab at position 0 requests data on
     * its own.
     */
    @Override
    protected void onViewReady() {
        status = getArguments().getString("value");
        position = getArguments().getInt("position");
        fragmentType = getArguments().getInt("value1");

        setupRecyclerViews();

        if (position == 0) {
            refreshGoods(true);
        }
    }

    @Override
    protected void onDataReady() {
        recyclerView.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Only fragmentType 0 pages. hasMore is cleared before the request so repeated
                // bottom callbacks send one request until onGoodsLoaded or onError sets it again.
                if (hasMore&&fragmentType==0) {
                    hasMore = false;
                    requestGoods(++page, false);
                }
            }
        });

        // refuse_btn is registered, but a click on it only updates selectedGood. Only no_btn opens
        // the detail screen.
        adapter.addChildClickViewIds(R.id.no_btn, R.id.refuse_btn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedGood = ShandRecFragment.this.adapter.getData().get(position);

                if (view.getId() == R.id.no_btn) {
                    onPermissionResult(0);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_staggered_layout;
    }

    @Override
    protected void initContentView() {
        shimmerRecyclerView = rootView.findViewById(R.id.goods_simmer_rv);
        recyclerView = rootView.findViewById(R.id.goods_rec_rv);
    }

    /**
     * If the base flag is already set, nothing opens. Otherwise it is set, and request 0 opens the
     * detail screen with selectedGood's inventoryId.
     */
    @Override
    protected void onPermissionResult(int requestCode) {
        super.onPermissionResult(requestCode);

        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);

        if (requestCode == 0) {
            SHandSaleManageDetailActivity.launch(getActivity(), 0, selectedGood.getInventoryId(), "", 0);
        }
    }

    /**
     * The code string is shown as the message, and an empty one falls back to net_error. A failure
     * on page 1, or one while hasMore is true, leaves the counters unchanged. For example, if page
     * 3 fails, page goes back to 2 and hasMore turns true.
     */
    @Override
    public void onError(Throwable throwable, String code, int resultCode) {
        stopShimmer(shimmerRecyclerView);
        // A failed next page is asked for again on the next bottom reach.
        if (!hasMore && page > 1) {
            page--;
            hasMore = true;
        }
        if (isVisible()) {
            showToast(TextUtils.isEmpty(code) ? getString(R.string.net_error) : code);
        }
    }

    /**
     * Implemented by the host, which answers through onGoodsLoaded or onError.
     */
    public interface GoodsRequestListener {
        void requestGoods(int position, int page, String status);
    }
}
