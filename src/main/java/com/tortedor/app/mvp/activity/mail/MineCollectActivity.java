/*
 * Shows the current user's collected articles in a two-column staggered grid, loaded twenty per
 * page, and lets each card be praised or unpraised. loadCollectList sends the current pageNumber,
 * and results land in showFindList, which replaces the list on page 1 and appends on later pages.
 * Pull-to-refresh resets to page 1. Reaching the bottom asks for the next page while pageNumber is
 * below totalPage. isLoading keeps bottom triggers from overlapping, and onError rolls the page
 * back after a failed load-more. A heart tap records the card and its views and calls
 * submitPraise, and setLoading then applies the new state to them.
 */
package com.tortedor.app.mvp.activity.mail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.adapter.FindAdapter1;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏
 */

public class MineCollectActivity extends BaseMailActivity {


    private SmartRefreshLayout refreshLayout;
    private EaseTitleBar titleBar;
    private FindAdapter1 adapter;
    /**
     * pageNumber counts from 1, and totalPage comes from the latest response. Load-more asks only
     * while pageNumber < totalPage.
     */
    private int pageNumber = 1, totalPage;
    private RecyclerView recyclerView;
    /**
     * Set when a bottom-triggered load starts; only showFindList and onError clear it.
     */
    private boolean isLoading;
    /**
     * currentFind is the card last tapped and is read by startToApp. praiseFind, praiseIcon and
     * praiseCountText are captured at a heart tap and read later by setLoading.
     */
    private FindBean currentFind;
    private FindBean praiseFind;
    private ImageView praiseIcon;
    private TextView praiseCountText;


    private void loadCollectList() {
        // Page size 20, page number sent as a string, and userId taken from the logged-in user
        // bean. First load, refresh and load-more all use this request; only pageNumber differs.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("pageNumber",pageNumber+"");
        requestData.put("pageSize",20);
        requestData.put("userId",NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().getMyAllCollections(requestData);

    }

    @Override
    public void showRefreshState(boolean isStatus) {
        // The toast follows the requested direction: true reports that praising failed, false that
        // removing praise failed.
        if (isStatus) {
            ShowToast("点赞失败");
        } else {
            ShowToast("取消点赞失败");
        }
    }

    private void initRecyclerView() {
        // Two vertical columns, with a decoration spacing of 10dp converted to pixels across 2
        // spans.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, OtherUitls.dp2px(this, 10.0F), 2));
        adapter = new FindAdapter1(this, false,true);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only taps on the image and the heart button reach the child click listener.
        adapter.addChildClickViewIds(R.id.iv_img, R.id.bn_collection);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // currentFind is replaced on every child click. startToApp reads it later, while
                // setLoading reads praiseFind, which is set only when praise is requested.
                currentFind = (FindBean) MineCollectActivity.this.adapter.getData().get(position);
                // The image opens the article detail through startToApp(0). The heart button
                // requires a login first.
                if (view.getId() == R.id.iv_img) {
                    startToApp(0);
                } else if (view.getId() == R.id.bn_collection) {
                    if (checkLogin()) {
                        // A card without an article id is ignored and no request is sent.
                        if (TextUtils.isEmpty(currentFind.getArticleId())) {
                            return;
                        }
                        // The heart icon and count are looked up inside the tapped button, so
                        // setLoading updates exactly these views without rebinding the item.
                        praiseIcon = view.findViewById(R.id.iv_heart);
                        praiseCountText = view.findViewById(R.id.tv_heart_count);
                        praiseFind = currentFind;
                        // The third argument is the opposite of the card's current praise state,
                        // so each tap asks to toggle it.
                        getPresenter().submitPraise("articleId", currentFind.getArticleId(), !currentFind.isPraise());
                    } else {
                        ShowToast("用户未登录");
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // With totalPage 3, reaching the bottom on page 1 loads page 2, then page 3. On
                // page 3 no request is made.
                if (!isLoading) {
                    isLoading = true;
                    // No next page is requested while the adapter is empty, for example before the
                    // first page arrives.
                    if (adapter.getItemCount() > 0) {
                        if (pageNumber < totalPage) {
                            pageNumber++;
                            loadCollectList();
                        }
                    }
                }
            }
        });
        // The library's own load-more is off; paging comes only from the scroll listener above.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showFindList replace the list instead of appending.
                pageNumber = 1;
                loadCollectList();
            }
        });

    }

    @Override
    public void onError(Throwable throwable, String errorMsg, int statusCode) {
        // The base class already hides loading and shows the error dialog or toast.
        super.onError(throwable, errorMsg, statusCode);
        hideLoading();
        // Rolls back a failed load-more so the next bottom reach retries it. If page 3 fails,
        // pageNumber returns to 2 and the next trigger asks for 3 again. A failure on page 1
        // leaves the number alone.
        if (isLoading && pageNumber > 1) {
            pageNumber--;
        }
        isLoading = false;
        refreshLayout.finishRefresh();
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        // The getIsEnter flag stops repeated taps from opening a second detail screen while it is
        // set.
        if (getIsEnter()) return;
        setIsEnter(true);

        // Position 0 is what the image tap passes; it opens the details of currentFind.
        if (position == 0) {
            ArticlesDetailsActivity1.startSimple(this, currentFind.getArticleId(), currentFind.getTitle(), currentFind.getOperateHeadImg(), currentFind.getPictures());
        }

    }

    @Override
    protected void initData() {
        // The adapter must exist before initListeners registers child clicks on it; the first page
        // is requested last.
        initRecyclerView();
        initListeners();
        loadCollectList();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv_collect);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void showFindList(FindListBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        // totalPage is refreshed from every response, which moves the load-more limit.
        totalPage = bean.getData().getTotalPage();
        if(pageNumber == 1){
            adapter.setList(bean.getData().getItems());
            // The rl_hint view is shown only when the first page leaves the list empty. Appended
            // pages never change it.
            findViewById(R.id.rl_hint).setVisibility(adapter.getData() == null || adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }else {
            adapter.addData(bean.getData().getItems());
        }
        // Clearing the flag here lets the next bottom reach load again.
        isLoading = false;
    }

    @Override
    public void setLoading(final boolean b) {
        praiseFind.setPraise(b);
        // True adds one and false subtracts one. With an amount of 5, true gives 6 and false gives
        // 4.
        praiseFind.setPraiseAmount(b ? praiseFind.getPraiseAmount() + 1 : praiseFind.getPraiseAmount() - 1);
        // Writes the new state into the icon and count captured at the tap.
        adapter.bindPraise(praiseIcon, praiseCountText, praiseFind.isPraise(), praiseFind.getPraiseAmount());
        ShowToast(b ? "点赞成功" : "取消点赞");
    }
}
