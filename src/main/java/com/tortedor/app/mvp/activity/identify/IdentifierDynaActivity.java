/*
 * Shows a paged list of articles for one of two categories. Pages of 20 come from the presenter,
 * and tapping a row opens that article's detail screen. currentPage is shared by the refresh,
 * load-more, error and display paths. Refresh resets it to 1 and load-more increments it before
 * requesting. onError steps it back, and setItems uses it to decide between replacing and
 * appending. A page shorter than 20 ends loading.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.activity.community.BaseCommunityActivity;
import com.tortedor.app.mvp.adapter.ident.IdentifierDynaAdapter1;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 鉴别动态/鉴别课堂列表页面
 */
public class IdentifierDynaActivity extends BaseCommunityActivity {

    private EaseTitleBar titleBar;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    // 0 鉴别动态, 其他 鉴别课堂
    private int category;

    // 分页参数
    private int currentPage = 1;

    // 列表adapter
    private IdentifierDynaAdapter1 adapter;

    // item bean
    private FindBean selectedFind;

    private void initAdapter() {
        adapter = new IdentifierDynaAdapter1(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Pulling down calls reload. Pulling up increments currentPage first, so after page 1 the
        // first load-more asks for page 2 and its items are appended.
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        reload();
                    }
                },
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // For example, after pages 1 and 2 have loaded, this asks for page 3 with
                        // currentPage at 3. If that fails, onError drops currentPage back to 2, so
                        // the next pull asks for page 3 again.
                        loadFinds(++currentPage);
                    }
                });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped bean is kept for startToApp, which reads its article fields.
                selectedFind = IdentifierDynaActivity.this.adapter.getItem(position);

                startToApp(0);
            }
        });
    }

    private void reload() {
        if(refreshLayout == null) return;
        // Clears any no-more-data state from an earlier short page so load-more works again after
        // a refresh.
        refreshLayout.resetNoMoreData();
        // currentPage is reset before the request so that setItems replaces the old list instead
        // of appending to it.
        currentPage = 1;
        loadFinds(1);
    }

    private void loadFinds(int page) {
        Map map = new HashMap();

        // userId is added only when checkLogin passes. Otherwise the request carries just the
        // paging values.
        if (checkLogin()){
            map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        // The category is passed on so that the presenter loads the matching list.
        getPresenter().loadDynaList(false, map,category);
    }




    private void setItems(List<FindBean> datas) {

        // Page 1 replaces the adapter contents, and any later page is appended.
        if (currentPage==1){
            adapter.setList(datas);
        }else {
            adapter.addData(datas);
        }

    }


    public static void start(Activity activity, int category) {
        Intent intent = new Intent(activity, IdentifierDynaActivity.class);
        intent.putExtra("value", category);
        activity.startActivity(intent);
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // A missing extra gives 0, which shows "鉴别动态". Any other value shows "鉴别课堂".
        category = getIntent().getIntExtra("value", 0);
        titleBar.setText(category == 0 ? "鉴别动态" : "鉴别课堂");
        initAdapter();
        initListeners();
        reload();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_identifier_dyna;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);

        refreshLayout = findViewById(R.id.multipleStatus);
        recyclerView = findViewById(R.id.rv);
    }



    @Override
    public void onError(Throwable e, String errorMsg, int errorCode) {
        super.onError(e, errorMsg, errorCode);
        // A failed load-more leaves the page counter on the page that was not loaded.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void startToApp(int id) {
        super.startToApp(id);
        if (getIsEnter()){
            return;
        }
        setIsEnter(true);

        switch (id) {
            case 0:
                // Passes the article id, title, head image, pictures and subtitle of the stored
                // bean.
                ArticlesDetailsActivity1.start(this,selectedFind.getArticleId(),selectedFind.getTitle(),selectedFind.getOperateHeadImg(),
                        selectedFind.getPictures(),selectedFind.getSubtitle());
                break;
        }
    }

    @Override
    public void showFindListItem(FindListBean.DataBean dataBean, int adapterPosition) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 请求错误
        if (dataBean == null) {
            // Null data is treated as the end of the list, and the rows already shown are kept.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        List<FindBean> items = dataBean.getItems();
        // A page shorter than 20 items is shown and marks no more data. A page of exactly 20
        // leaves load-more enabled.
        if (items == null || items.size() < 20) {
            setItems(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            setItems(items);
        }
    }
}
