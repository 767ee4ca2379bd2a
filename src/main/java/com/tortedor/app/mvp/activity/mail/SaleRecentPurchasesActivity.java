/*
 * Shows the recent purchases of one commodity as a list. initData wires up the list and the back
 * button, reads the commodity id from the launching intent and requests a single page of up to 100
 * records through the presenter while a shimmer placeholder plays. Either presenter callback,
 * showRecent or showSearchTip, stops the placeholder and the loading state. Only showRecent fills
 * the list, and only a non-null response reveals the footer text.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.RecentPurchasesAdapter;
import com.tortedor.sgcore.model.bean.MallRecentBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 最近购入页面
 */
public class SaleRecentPurchasesActivity extends BaseMailActivity {

    private EaseTitleBar titleBar;
    private ShimmerRecyclerViewX recyclerView;
    private RecentPurchasesAdapter adapter;
    private TextView footerTextView;
    private String commodityId;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_recent_purchases;
    }

    @Override
    protected void initData() {

        // Both helpers use recyclerView and titleBar, so initUI must already have found the views.
        initRecycler();
        bindTitleBarClick();

        Intent intent = getIntent();
        // A missing extra leaves commodityId null, and that null is still put into the request
        // map.
        commodityId = intent.getStringExtra("commodityId");
        loadRecentPurchases();
    }

    /**
     * 加载最近购入数据
     */
    private void loadRecentPurchases() {

        // Only page 1 is ever requested, so anything past the first 100 records is never loaded.
        // The page number goes in as an Integer and the page size as a String.
        Map map = new HashMap();
        map.put("commodityId",commodityId);
        map.put("pageNumber", 1);
        map.put("pageSize","100");

        getPresenter().getRecentPurchases(map);
        // The shimmer starts after the request is sent, and each of the two callbacks below hides
        // it.
        showAnimationRv(recyclerView);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * 标题栏点击事件
     */
    private void bindTitleBarClick(){
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {

        adapter = new RecentPurchasesAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(SaleRecentPurchasesActivity.this));
        recyclerView.setAdapter(adapter);
        // The footer is inflated without a parent and made INVISIBLE rather than GONE, so its
        // space is kept until data arrives.
        View childView = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
        footerTextView = childView.findViewById(R.id.text);
        footerTextView.setVisibility(View.INVISIBLE);
        adapter.addFooterView(childView);
    }

    @Override
    public void showRecent(MallRecentBean bean) {
        hideLoading();
        hideAnimationRv(recyclerView);

        // A null response leaves the previous list and the hidden footer unchanged.
        if (bean == null || bean.getData() == null) {
            return;
        }

        // setList replaces the rows rather than appending to them.
        adapter.setList(bean.getData().getItems());

        footerTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchTip(String tip) {
        hideAnimationRv(recyclerView);
        hideLoading();
    }
}
