/*
 * Shows orders waiting to be signed, starting from a list passed in as JSON, and lets the user
 * replace that list by searching on brand name. initData parses the "value" extra with Gson into
 * the adapter. The title bar's right button opens a search dialog whose keyword goes to
 * searchOrders, and showShopMailSignList shows a non-empty reply or a toast. Each row's
 * btn_operation opens the mall detail for the order's singleId, and tv_sign builds a YhbScanBean
 * and opens the signing screen. Both go through startToApp, which reads selectedOrder and returns
 * early while the base class's entered flag is set.
 */
package com.tortedor.app.mvp.activity.yhb.shopmail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.activity.yhb.YhbSign1Activity;
import com.tortedor.app.mvp.adapter.shopmail.ShopMailOrderAdapter;
import com.tortedor.app.widget.dialog.yhb.ShopMailInputSearchOrderDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailOrderBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMailSelfSignWaitActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ShopMailOrderAdapter adapter;
    private ShopMailInputSearchOrderDialog searchDialog;
    /**
     * Overwritten by each child click just before startToApp reads it.
     */
    private ShopMailOrderBean selectedOrder;

    /**
     * userId comes from the logged-in user bean. A null or empty keyword is sent as "", so the
     * search still runs with a blank brand name.
     */
    private void searchOrders(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("brandName", TextUtils.isEmpty(keyword) ? "" : keyword);
        getPresenter().getShopMailSignOrders(params, 0, 4);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopMailOrderAdapter(this, 0);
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
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
        // Only these two child views report clicks; tapping elsewhere on a row does nothing.
        adapter.addChildClickViewIds(R.id.btn_operation, R.id.tv_sign);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedOrder = (ShopMailOrderBean) ShopMailSelfSignWaitActivity.this.adapter.getItem(position);
                // btn_operation maps to position 0 (detail) and tv_sign to position 1 (signing) in
                // startToApp.
                if (view.getId() == R.id.btn_operation) {
                    startToApp(0);
                } else if (view.getId() == R.id.tv_sign) {
                    startToApp(1);
                }
            }
        });
    }

    private void showSearchDialog() {
        // The dialog and its listener are created on first use and then reused for every later
        // search.
        if (searchDialog == null) {
            searchDialog = new ShopMailInputSearchOrderDialog(this);
            searchDialog.setOnTemClickIpm(new ShopMailInputSearchOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String keyword) {
                    searchOrders(keyword);
                }
            });
        }
        searchDialog.showDialog();
    }

    public static void launch(Activity activity, String value, String value1) {
        Intent intent = new Intent(activity, ShopMailSelfSignWaitActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        activity.startActivity(intent);
    }

    @Override
    public void showYhbStatus(String code, int position, int layoutIntType) {
        hideLoading();
        // Shows the same toast as an empty search reply, whatever code, position and layout type
        // arrive.
        ShowToast("没有待签收订单");
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_self_wait_ysi;
    }

    /**
     * setupRecyclerView must run before setupListeners and before the list is set, since both use
     * the adapter it creates.
     */
    @Override
    protected void initData() {
        setupRecyclerView();
        setupListeners();
        String listExtra = getIntent().getStringExtra("value");
        getIntent().getStringExtra("value1");
        // A null or empty extra leaves the empty view in place. Text that is not valid JSON makes
        // Gson throw JsonSyntaxException.
        if (!TextUtils.isEmpty(listExtra)) {
            List<ShopMailOrderBean> beans = new Gson().fromJson(listExtra, new TypeToken<List<ShopMailOrderBean>>() {
            }.getType());
            adapter.setList(beans);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setLineVisible(View.VISIBLE);
        // Makes the right-side text visible; a click on the right layout opens the search dialog.
        titleBar.getRightText().setVisibility(View.VISIBLE);
        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public void showShopMailSignList(ShopMailSignOrdersAllBean data) {
        hideLoading();
        // An empty or null result list only shows a toast. The rows already shown, such as the
        // list from the intent, stay as they were, because only a non-empty list replaces them.
        if (data.getData() != null && data.getData() != null) {
            if (!data.getData().isEmpty()) {
                adapter.setList(data.getData());
                return;
            }
        }
        ShowToast("没有待签收订单");
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (position == 0) {
            ShopMallDetailsActivity1.actionTo(this, selectedOrder.getSingleId());
        } else if (position == 1) {
            // Copies the order into the scan bean field by field, with renames: commodityOrderId
            // becomes discernOrderId and commodityName becomes productName. Each setter returns
            // the bean, which lets the calls chain.
            YhbScanBean model = new YhbScanBean();
            model.setDiscernOrderId(selectedOrder.getCommodityOrderId())
                    .setBrandName(selectedOrder.getBrandName())
                    .setProductName(selectedOrder.getCommodityName())
                    .setStandardName(selectedOrder.getStandardName())
                    .setStandardValue(selectedOrder.getStandardValue())
                    .setCommodityCode(selectedOrder.getCommodityCode())
                    .setNotes(selectedOrder.getNotes());
            // The signing screen gets the order id, the value 4 and the bean serialized to a JSON
            // string.
            YhbSign1Activity.start(this, selectedOrder.getCommodityOrderId(), 4, GsonUtils.toJson(model));
        }
    }
}
