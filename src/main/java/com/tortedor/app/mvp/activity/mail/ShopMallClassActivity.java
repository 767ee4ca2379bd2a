/*
 * Lists the mall's classes in a vertical list loaded by one presenter request with empty
 * parameters, whose result arrives in showClasses. initUI builds the list before binding the back
 * and search buttons, and initData starts the request. The search button opens the goods search
 * screen with an empty search text and series id.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ShopMallClassAdapter;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.ShopMallClassBean;

import java.util.HashMap;
import java.util.Map;

public class ShopMallClassActivity extends BaseMailActivity {
    private RecyclerView classList;
    private ShopMallClassAdapter classAdapter;

    /**
     * Logs the click, then passes empty "searchTxt" and "seriesId" extras.
     */
    private void onSearchClick(View v) {
        UmengHelper.clickAgentEvent(this, "10301");
        Intent intent = new Intent(this, SaleGoodsSearchActivity.class);
        Bundle b = new Bundle();
        String text = "";
        b.putString("searchTxt", text);
        b.putString("seriesId", "");
        intent.putExtras(b);
        startActivity(intent);
    }

    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.iv_search).setOnClickListener(this::onSearchClick);
    }

    private void initList() {
        classList = findViewById(R.id.rv_laywers);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        classList.setLayoutManager(manager);
        // The adapter starts with no data; showClasses supplies the list later.
        classAdapter = new ShopMallClassAdapter(this, null);
        classList.setAdapter(classAdapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadClasses() {
        Map<String, Object> params = new HashMap<>();
        getPresenter().getAllSeries(params);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shop_mall_class;
    }

    @Override
    public void showClasses(ShopMallClassBean bean) {
        hideLoading();
        classAdapter.setDataList(bean.getData());
    }

    /**
     * The base setup runs before the request so the screen is ready when data returns.
     */
    @Override
    protected void initData() {
        super.initData();
        loadClasses();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initList();
        bindListeners();
    }
}
