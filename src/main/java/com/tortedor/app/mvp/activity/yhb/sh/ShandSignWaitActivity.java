/*
 * Shows a list of orders passed in as a JSON string and opens an order detail screen when a row is
 * tapped. launch puts the JSON under "value", and initData parses it with Gson into
 * ShandOrdersBean objects for the adapter, making no network request. A row tap stores the row in
 * selectedOrder and calls startToApp, which launches the detail screen unless the base class's
 * entered flag is already set.
 */
package com.tortedor.app.mvp.activity.yhb.sh;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.shand.ShandIAdapter;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.List;

public class ShandSignWaitActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ShandIAdapter adapter;
    private ShandOrdersBean selectedOrder;

    /**
     * value is expected to be a JSON array of ShandOrdersBean objects; value1 is stored under its
     * own key.
     */
    public static void launch(Activity activity, String value, String value1) {
        Intent intent = new Intent(activity, ShandSignWaitActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        activity.startActivity(intent);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShandIAdapter(this, 0);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(2);
    }

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Here the whole row is the click target, not child views.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedOrder = (ShandOrdersBean) ShandSignWaitActivity.this.adapter.getItem(position);
                startToApp(0);
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_wait;
    }

    @Override
    protected void initData() {
        // setupRecyclerView creates the adapter that setupListeners and the parsing below both
        // use, so it must come first.
        setupRecyclerView();
        setupListeners();
        String listExtra = getIntent().getStringExtra("value");
        getIntent().getStringExtra("value1");
        // A null or empty extra skips parsing, and the adapter keeps the empty view. Text that is
        // not valid JSON makes Gson throw JsonSyntaxException.
        if (!TextUtils.isEmpty(listExtra)) {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds ShandOrdersBean objects rather than generic maps.
            List<ShandOrdersBean> beans = new Gson().fromJson(listExtra, new TypeToken<List<ShandOrdersBean>>() {
            }.getType());
            adapter.setList(beans);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (position == 0) {
            // supplePayment is passed as 0 here, whatever the row holds.
            SHandSaleManageDetailActivity.launch(this, 2, selectedOrder.getInventoryId(), selectedOrder.getCommodityOrderId(), 0);
        }
    }


}
