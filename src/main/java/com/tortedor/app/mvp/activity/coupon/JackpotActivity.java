/*
 * Lists the user's won prizes page by page with auto load-more, opens a prize's lottery screen on
 * tap and links to the draw rules from the title bar. pageNumber, totalPage and loading are shared
 * by requestPage, loadNextPage, showJackpot and onError to keep one request in flight and stop
 * after the last page. initUI binds the views and adapter before initData requests page 1.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.adapter.MineJackpotAdapter;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.model.bean.JackpotBean;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class JackpotActivity extends BaseCouponActivity {
    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private MineJackpotAdapter adapter;

    /**
     * Next page to request, starting at 1. totalPage comes from the latest response, and loading
     * is true while a page request is outstanding.
     */
    private int pageNumber;
    private int totalPage;
    private boolean loading;

    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Loading starts as the list nears its end, but not when the first page doesn't fill the
        // screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    private void initAdapter() {
        recyclerView = findViewById(R.id.rv_jackpot);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemLinearDecoration(30));
        recyclerView.setHasFixedSize(true);

        adapter = new MineJackpotAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked item's prizeId is passed to LotteryActivity. A guest gets a prompt
                // and the login screen instead.
                JackpotBean.DataBean.ItemsBean bean = (JackpotBean.DataBean.ItemsBean) adapter.getItem(position);
                if (checkLogin()) {
                    String prizeId = bean.getPrizeId();
                    LotteryActivity.start(JackpotActivity.this, prizeId);
                } else {
                    ShowToast("请登录");
                    LoginActivity.start(JackpotActivity.this);
                }
            }
        });
    }

    /**
     * The loading flag drops duplicate triggers while a request is pending. Requests continue only
     * if items are shown and pageNumber is within totalPage; with totalPage 3, after page 3
     * pageNumber is 4 and the list ends.
     */
    private void loadNextPage() {
        if (loading) {
            return;
        }

        if (adapter.getItemCount() > 0 && pageNumber <= totalPage) {
            loading = true;
            requestPage();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "" + pageNumber);
        // The page size is fixed at 20 items per request.
        params.put("pageSize", "20");
        getPresenter().loadMyWinPrizeList(params);
    }


    private void initTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(0);
            }
        });
    }

    @Override
    public void onError(Throwable throwable, String code, int id) {
        super.onError(throwable, code, id);
        // Clearing loading and re-enabling load more lets the user retry. pageNumber was not
        // advanced, so the retry asks for the same page.
        loading = false;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    protected void initData() {
        initTitleBar();
        initLoadMore();
        // The first page is requested directly, bypassing loadNextPage's item-count check, which
        // would end an empty list.
        pageNumber = 1;
        requestPage();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_mine_jackpot;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.coustome_title);
        // The title bar's right text is shown as the rules entry that initTitleBar wires to
        // startToApp(0).
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.getRightText().setText("规则");
        initAdapter();
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);

        // Same single-launch guard as the other coupon screens: only type 0, the rules page, is
        // handled.
        if (getIsEnter()) {
            return;
        }

        setIsEnter(true);
        switch (type) {
            case 0:
                WebActivity.launch(this, "http://h5.example/RuleActivity/SweepstakesRules.html", "抽奖规则", -2, false);

                break;
        }
    }

    @Override
    public void showJackpot(JackpotBean bean) {
        hideLoading();

        if (bean != null && bean.getData() != null) {

            try {
                totalPage = bean.getData().getTotalPage();
                // Page 1 replaces the list, so a fresh load never keeps old rows; later pages
                // append.
                if (pageNumber == 1) {
                    adapter.setList(bean.getData().getItems());
                } else {
                    adapter.addData(bean.getData().getItems());
                }
                // Ends load-more once the adapter holds more items than the reported total;
                // otherwise it completes and waits for the next scroll.
                if (adapter.getItemCount() > bean.getData().getTotalCount()) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advanced only after a page is applied, so a failed page is requested again.
                pageNumber++;

                loading = false;

                // The empty view is rebuilt on each successful response and only appears when the
                // list has no items.
                View empView = getLayoutInflater().inflate(
                        R.layout.item_empty_view2, recyclerView, false);
                ImageView emptyPictrue = empView.findViewById(R.id.empty_picture);
                TextView emptyTx = empView.findViewById(R.id.emp_text);
                ImageLoader2.with(this).load(R.mipmap.pic_tjm2).into(emptyPictrue);
                emptyTx.setText("暂无记录");
                adapter.setEmptyView(empView);


            } catch (Exception e) {
                // Any exception while applying the page is handled like a network error, without
                // advancing pageNumber.
                loading = false;
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Null data marks the load as failed without re-enabling load more.
            loading = false;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
