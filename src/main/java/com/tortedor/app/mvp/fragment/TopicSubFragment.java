/*
 * Shows one tab's two-column staggered list of articles, with a shimmer grid as a placeholder
 * until data arrives. The fragment never fetches by itself: requestPage hands this tab's position
 * and a page number to a host PageRequestListener. Replies come in through onDataLoaded, and a
 * failure through onPageFailed. Paging shares pageNumber, canLoadMore and loadingMore with the
 * scroll listener. Praise taps keep the tapped item and its views in fields until the presenter
 * answers through setLoading or showRefreshState.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.adapter.AnimationAdapter;
import com.tortedor.app.mvp.adapter.FindAdapter1;
import com.tortedor.app.mvp.fragment.tab.BaseHomeFragment;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.List;

public class TopicSubFragment extends BaseHomeFragment {

    private FindAdapter1 topicAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private boolean canLoadMore = true;
    /**
     * True only between a scroll-triggered next-page request and its reply or failure, so
     * onPageFailed rolls back only a failed next page, never page 1.
     */
    private boolean loadingMore = false;
    public int pageNumber = 1;
    /**
     * Comes from the arguments set in newInstance and is sent with every page request so the host
     * can tell the tabs apart.
     */
    private int position;
    /**
     * Set on each child tap and read later by onPermissionResult and setLoading.
     */
    private FindBean selectedItem;  // 选中的文章对象
    /**
     * Kept from the last praise tap so setLoading can redraw that row's icon and count after the
     * presenter answers.
     */
    private TextView praiseCountView;
    private ImageView praiseIcon;
    private PageRequestListener pageListener;

    private ShimmerRecyclerViewX shimmerRecyclerView;
    private RecyclerView recyclerView;

    private void initAdapters() {

        // 未加载出数据之前，先显示假列表
        AnimationAdapter smallBeanAdapter = new AnimationAdapter(getActivity());
        // The placeholder grid uses its own AnimationAdapter and layout, separate from the real
        // staggered list below.
        shimmerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        shimmerRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 2, OtherUitls.dp2px(getActivity(), 14)));
        shimmerRecyclerView.setAdapter(smallBeanAdapter);

        // 下面显示瀑布流列表
        topicAdapter = new FindAdapter1(getActivity(), true, false);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), OtherUitls.dp2px(getActivity(), 10), 2));
        recyclerView.setAdapter(topicAdapter);

    }

    private void requestPage(int pageNumber, boolean showSmallBean) {
        // 请求对应 position 的分页列表
        if (pageListener != null) {
            pageListener.loadPage(position, pageNumber);
        }
    }

    public static TopicSubFragment newInstance(int position) {
        TopicSubFragment topicFragment = new TopicSubFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        topicFragment.setArguments(args);
        return topicFragment;
    }

    private void showItems(List<FindBean> items) {
        // Page 1 replaces the list, refreshes the empty-state views and scrolls back to the top if
        // anything was loaded; later pages are appended.
        if (pageNumber == 1) {
            topicAdapter.setList(items);

            updateEmptyView();

            // 如果有数据，每次重新显示第 1 页都回到顶部显示
            if (topicAdapter.getData() != null && !topicAdapter.getData().isEmpty()) {
                layoutManager.scrollToPosition(0);
            }
        } else {
            topicAdapter.addData(items);
        }
    }

    private void updateEmptyView() {
        List<FindBean> data = topicAdapter.getData();
        // On page 1 with no data, rb_mine, rb_createOrder and rb_topic are hidden and rb_square is
        // shown; in every other case it is the reverse.
        if  (pageNumber == 1 && (data == null || data.isEmpty())) {   // 首页，并且列表为空
            rootView.findViewById(R.id.rb_mine).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.rb_createOrder).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.rb_topic).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.rb_square).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.rb_mine).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rb_createOrder).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rb_topic).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rb_square).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_child;
    }

    @Override
    protected void initContentView() {
        shimmerRecyclerView = rootView.findViewById(R.id.shimmer_recycler_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void onViewReady() {
        initAdapters();

        getArguments().getString("value");
        position = getArguments().getInt("position");

        // Only the tab at position 0 loads on its own; the others wait for reloadFirstPage or
        // refreshList to be called on them.
        if (position == 0) {
            reloadFirstPage(true);
        }
    }

    @Override
    protected void onDataReady() {

        recyclerView.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Load-more is turned off and loadingMore set before the request, so repeated
                // bottom callbacks can't ask for the same page twice.
                if (canLoadMore) {
                    canLoadMore = false;
                    loadingMore = true;
                    requestPage(++pageNumber, false);
                }
            }
        });

        topicAdapter.addChildClickViewIds(R.id.iv_share, R.id.ll_praise);
        topicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int p) {
                selectedItem = topicAdapter.getData().get(p);

                if (view.getId() == R.id.iv_share) {

                    // A share tap goes through onPermissionResult with code 0, which opens the
                    // details screen for selectedItem.
                    onPermissionResult(0);

                } else if (view.getId() == R.id.ll_praise) {

                    if (isLogin()) {
                        if (TextUtils.isEmpty(selectedItem.getArticleId())) {
                            return;
                        }

                        // The icon and count are looked up inside the tapped praise view, not the
                        // whole row.
                        praiseIcon = view.findViewById(R.id.iv_praise);
                        praiseCountView = view.findViewById(R.id.tv_praise_count);
                        // Asks for the opposite of the item's current praise state.
                        getPresenter().praise("articleId", selectedItem.getArticleId(), !selectedItem.isPraise());
                    } else {
                        showToast("用户未登录");
                    }
                }
            }
        });

    }

    @Override
    protected void onPermissionResult(int resultCode) {
        super.onPermissionResult(resultCode);

        // While the base-class flag is set this returns early. Setting it before the launch means
        // repeated calls while it stays set open no second screen.
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);

        if (resultCode == 0) {
            ArticlesDetailsActivity1.startSimple(getActivity(), selectedItem.getArticleId(), selectedItem.getTitle(),
                    selectedItem.getOperateHeadImg(), selectedItem.getPictures());
        }
    }

    @Override
    public void showRefreshState(boolean isPraise) {
        // isPraise is the state that was requested: true means a like failed, false means an
        // unlike failed.
        if (isPraise) {
            showToast("点赞失败");
        } else {
            showToast("取消点赞失败");
        }
    }

    /**
     * @desc 接口请求成功，刷新列表；
     */
    public void onDataLoaded(FindListBean.DataBean dataBean, int pageNumber) {

        if (topicAdapter == null) {
            return;  // 还没创建好；
        }

        hideLoading();
        stopShimmer(shimmerRecyclerView);

        // The page number comes from the reply, not the local counter, so the counter follows
        // whatever page the host answered.
        this.pageNumber = pageNumber;
        loadingMore = false;

        // A null reply or item list leaves canLoadMore unchanged and only updates the empty-state
        // views.
        if (dataBean == null || dataBean.getItems() == null) {
            updateEmptyView();
            return;
        }

        List<FindBean> items = dataBean.getItems();

        // Fewer than 20 items marks the last page and turns paging off; a full page of 20 keeps it
        // on.
        if (items.size() < 20) {
            canLoadMore = false;
            showItems(items);
        } else {
            canLoadMore = true;
            showItems(items);
        }
    }

    /**
     * @desc 重新从第 1 页请求数据；
     */
    public void reloadFirstPage(boolean scrollToTop) {
        // scrollToTop only decides whether the shimmer is shown; scrolling to the top happens in
        // showItems when page 1 arrives.
        canLoadMore = true;
        loadingMore = false;
        pageNumber = 1;

        if (scrollToTop) {
            showShimmer(shimmerRecyclerView);
        }

        requestPage(pageNumber, scrollToTop);
    }

    /**
     * @desc 设置分页请求监听
     */
    public void setPageListener(PageRequestListener listener) {
        this.pageListener = listener;
    }

    /**
     * @desc 刷新列表
     */
    public void refreshList() {
        if (topicAdapter == null) {
            return;
        }

        List<FindBean> data = topicAdapter.getData();
        // The shimmer is shown only when the list is empty, so a list that already has items is
        // refreshed in place.
        if (data == null || data.isEmpty()) {
            reloadFirstPage(true);  // 列表为空，显示加载动画
        } else {
            reloadFirstPage(false);  // 已有数据，不显示加载动画
        }

    }

    @Override
    public void setLoading(boolean isLoading) {

        // The argument is the new praise state, and the count moves with it: liking an item with 7
        // gives 8, unliking gives 6. It relies on the item and views kept from the last praise
        // tap.
        selectedItem.setPraise(isLoading);
        selectedItem.setPraiseAmount(selectedItem.getPraiseAmount() + (isLoading ? 1 : -1));
        topicAdapter.bindPraise(praiseIcon, praiseCountView,
                selectedItem.isPraise(), selectedItem.getPraiseAmount());

        showToast(isLoading ? "点赞成功" : "取消点赞");
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        stopShimmer(shimmerRecyclerView);

        // Only the visible tab shows a toast. Paging state is not touched here; onPageFailed
        // handles that.
        if (isVisible()) {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.loading_error) : msg);
        }
    }

    /**
     * The host's page request failed: a failed next page is asked for again on the next scroll.
     */
    public void onPageFailed() {
        // Undoes the increment from onBottom: a failed page 3 leaves pageNumber at 2 with
        // load-more on again.
        if (loadingMore) {
            loadingMore = false;
            canLoadMore = true;
            pageNumber--;
        }
    }

    /**
     * Implemented by the host, which receives the tab position and page number; onDataLoaded and
     * onPageFailed are this fragment's entry points for the result.
     */
    public interface PageRequestListener {
        void loadPage(int position, int pageNumber);
    }

}
