/*
 * Shows the user's collected articles in a two-column staggered grid with pull-to-refresh and
 * load-more, but fetches nothing itself: it tells an ArticleActionListener which page it wants and
 * gets the results back through onLoadSuccess or onError. The page field links these steps, since
 * a refresh resets it to 1, load-more raises it before asking, and onError lowers it again after a
 * failed load-more. Nothing is requested when the view becomes ready, so the host has to call
 * refreshData for the first page. A praise tap stores the tapped item and its views, and the host
 * reports the outcome through updatePraise.
 */
package com.tortedor.app.mvp.fragment.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.adapter.FindAdapter1;
import com.tortedor.app.mvp.base.SimpleFragment;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.List;

public class CollectArticleFragment extends SimpleFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Number of the page most recently requested, starting at 1. showList uses it to decide
     * between replacing and appending, so it must still match the page the pending result belongs
     * to.
     */
    private int page = 1;

    /**
     * Set to true by every request and never cleared in this class, so callers can read it to tell
     * whether any page has been asked for yet.
     */
    public boolean requested;

    /**
     * Implemented by the host, which does the network work: onPageChanged asks for a page, and
     * onPraiseChanged asks to set praise on the item whose key is paired with value, where praise
     * is the new state wanted.
     */
    public interface ArticleActionListener {
        void onPageChanged(int page);

        void onPraiseChanged(String key, String value, boolean praise);
    }

    private FindAdapter1 adapter;
    private ArticleActionListener listener;

    /**
     * The item whose layout was tapped last; onPermissionResult reads it when pos is 0.
     */
    private FindBean mBean;
    /**
     * These three fields hold the item and row views from the latest praise tap. There is only one
     * slot, so a second tap before the result comes back replaces the first.
     */
    private FindBean mPraiseBean;
    private ImageView ivPraise;
    private TextView tvPraiseAmount;

    public static CollectArticleFragment newInstance() {
        CollectArticleFragment fragment = new CollectArticleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early until initContentView has bound refreshLayout. It clears the no-more-data
     * state so load-more works again, then requests page 1.
     */
    public void refreshData(boolean isInit) {
        if (refreshLayout == null) {
            return;
        }
        this.refreshLayout.resetNoMoreData();
        this.page = 1;
        loadData(1);
    }

    private void loadData(int pageNum) {
        requested = true;
        if (listener != null) {
            listener.onPageChanged(pageNum);
        }
    }

    public void setListener(ArticleActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewReady() {
        setList();
        setListener();
    }

    @Override
    protected void initContentView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_article;
    }

    /**
     * Needs recyclerView from initContentView. The grid has two columns with a 10dp gap between
     * items.
     */
    private void setList() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StaggeredDividerItemDecoration itemDecoration = new StaggeredDividerItemDecoration(getActivity(), OtherUitls.dp2px(getActivity(), 10.0F), 2);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FindAdapter1(getActivity(), false, true);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(7);
    }

    /**
     * Must run after setList, because it registers listeners on the adapter that setList creates.
     */
    private void setListener() {
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The pre-increment means that going from page 2, the request is for page 3, and
                // page already reads 3 when the result arrives.
                loadData(++page);
            }
        });

        // The child click listener below fires only for views registered here.
        adapter.addChildClickViewIds(R.id.layout, R.id.llPraise);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped item is kept for onPermissionResult or updatePraise, which run
                // later.
                FindBean bean = (FindBean) CollectArticleFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.layout) {
                    mBean = bean;
                    onPermissionResult(0);
                } else if (view.getId() == R.id.llPraise) {
                    if (isLogin()) {
                        // Items without an article id are ignored, because that id is the key sent
                        // to the listener.
                        if (TextUtils.isEmpty(bean.getArticleId())) {
                            return;
                        }
                        mPraiseBean = bean;
                        // The lookup starts from the tapped llPraise view, so the icon and count
                        // must be inside it.
                        ivPraise = view.findViewById(R.id.ivPraise);
                        tvPraiseAmount = view.findViewById(R.id.tvPraiseAmount);
                        if (listener != null) {
                            // The bean itself is not changed here; its state only flips in
                            // updatePraise, once the host reports back.
                            listener.onPraiseChanged("articleId", bean.getArticleId(), !bean.isPraise());
                        }
                    } else {
                        showToast("用户未登录");
                    }
                }
            }
        });


    }


    @Override
    protected void onPermissionResult(int pos) {
        super.onPermissionResult(pos);
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);
        if (pos == 0) {
            ArticlesDetailsActivity1.startSimple(getActivity(), mBean.getArticleId(), mBean.getTitle(), mBean.getOperateHeadImg(), mBean.getPictures());
        }
    }

    /**
     * Page 1 replaces the adapter contents; any later page is appended. A null later page adds
     * nothing.
     */
    private void showList(List<FindBean> list) {
        if (page == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }


    /**
     * Stops both the refresh and the load-more indicator, whichever one was running. For example,
     * 20 items leave load-more enabled, while 12 items or null mark the end of the list.
     */
    public void onLoadSuccess(List<FindBean> list) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // a page with fewer than 20 items is the last one
        if (list == null || list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            showList(list);
        } else {
            showList(list);
        }
    }

    /**
     * Undoes the increment from load-more. If page 3 fails, page goes back to 2, so the next
     * load-more asks for 3 again. Page 1 is never lowered.
     */
    public void onError(Throwable e, String msg, int code) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Applies a praise result to the last tapped item. The count moves by one, e.g. 5 becomes 6 on
     * praise and 4 on unpraise. It relies on an earlier llPraise tap having set mPraiseBean,
     * ivPraise and tvPraiseAmount.
     */
    public void updatePraise(boolean isPraise) {
        mPraiseBean.setPraise(isPraise);
        mPraiseBean.setPraiseAmount(isPraise ? mPraiseBean.getPraiseAmount() + 1 : mPraiseBean.getPraiseAmount() - 1);
        // Redraws only the stored views from the tap rather than notifying the adapter.
        adapter.bindPraise(ivPraise, tvPraiseAmount, mPraiseBean.isPraise(), mPraiseBean.getPraiseAmount());

    }


}
