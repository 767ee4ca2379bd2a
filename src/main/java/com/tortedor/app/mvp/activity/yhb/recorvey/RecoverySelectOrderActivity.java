/*
 * Lists recovery orders passed in as JSON and routes a tapped order to signing, identification or
 * warehousing. The route depends on the mode from the "value1" extra (0 for sign and identify, 1
 * for warehouse), the order status and the user's permission codes. Signing and warehousing first
 * query the order's full data through the presenter; showRecoveryAll stores it as JSON and then
 * calls startToApp. Identification calls startToApp directly. startToApp launches the next screen
 * behind the enter flag and then closes this one.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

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
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.recovery.RecoverySelectAdapter;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryAllBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecoverySelectOrderActivity extends BaseYhbActivity {

    private RecyclerView recyclerView;
    private RecoverySelectAdapter adapter;
    private EaseTitleBar titleBar;
    private String orderListJson;
    private String orderId;
    /**
     * Screen mode read from the intent; it is also passed to the adapter and used to pick the next
     * screen.
     */
    private int type;
    /**
     * Taken from the last tapped order and forwarded to the warehouse screen.
     */
    private int cashDelivery;

    /**
     * The order id is passed both inside the request map and as a separate argument; the response
     * is handled in showRecoveryAll.
     */
    private void queryOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        getPresenter().getRecoveryAll(params, orderId, 19, 0);
    }

    /**
     * The branches are checked in order. In mode 0, status 1 needs code "9" and status 2 needs
     * code "10", otherwise a missing-permission toast is shown. In mode 1, the order needs
     * warehousing 0 and status 3 or 4, with any non-null code list. A null permission list, or any
     * other combination, ends in the generic back-office toast. For example, mode 0, status 2 and
     * codes ["9"] show the identify-permission toast.
     */
    private void handleOrderClick(RecoveryBean recoveryBean) {
        cashDelivery = recoveryBean.getCashDelivery();
        List<String> yhbTypeList = AppContext.getInstance().getUserBean().getYhbType();
        // "9": sign permission, "10": identify permission
        if (type == 0 && recoveryBean.getStatus() == 1 && yhbTypeList != null && yhbTypeList.contains("9")) {
            //去签收
            queryOrder(recoveryBean.getOrderId());
        } else if (type == 0 && recoveryBean.getStatus() == 2 && yhbTypeList != null && yhbTypeList.contains("10")) {
            //去鉴别
            orderId = recoveryBean.getOrderId();
            // Identification skips the query; orderId is stored first because startToApp reads it.
            startToApp(1);
        } else if (type == 1 && recoveryBean.getWarehousing() == 0 && (recoveryBean.getStatus() == 3 || recoveryBean.getStatus() == 4) && yhbTypeList != null) {
            queryOrder(recoveryBean.getOrderId());
        } else if (type == 0 && recoveryBean.getStatus() == 1 && yhbTypeList != null && !yhbTypeList.contains("9")) {
            ShowToast("没有签收权限");
        } else if (type == 0 && recoveryBean.getStatus() == 2 && yhbTypeList != null && !yhbTypeList.contains("10")) {
            ShowToast("没有鉴别权限");
        } else {
            ShowToast("请前往后台管理系统处理订单");
        }
    }

    public static void start(Activity context, String orderListJson, int type) {
        Intent intent = new Intent(context, RecoverySelectOrderActivity.class);
        intent.putExtra("value", orderListJson);
        intent.putExtra("value1", type);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_recovery_select;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecoverySelectAdapter(this, this.type);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                handleOrderClick(RecoverySelectOrderActivity.this.adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        // Read before initRecyclerView because the adapter is built with the mode.
        type = getIntent().getIntExtra("value1", 0);
        titleBar.setText(type == 0 ? "选择签收订单" : "选择入库订单");
        initRecyclerView();
        initListeners();
        String orderJson = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(orderJson)) {
            // The TypeToken keeps the element type so Gson builds RecoveryBean items; an empty
            // extra leaves the list empty.
            List<RecoveryBean> one = new Gson().fromJson(orderJson, new TypeToken<List<RecoveryBean>>() {
            }.getType());
            adapter.setList(one);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar_lan);
        titleBar.setLineVisible(0);
        recyclerView = findViewById(R.id.recycler_select_order);
    }

    @Override
    public void showYhbStatus(String msg, int code, int orderStatus) {
        hideLoading();
        ShowToast(msg);
    }

    @Override
    public void showRecoveryAll(RecoveryAllBean bean, String orderId) {
        hideLoading();
        // The whole returned list is re-serialised and passed on, not just the tapped order.
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            this.orderId = orderId;
            this.orderListJson = GsonUtils.toJson(bean.getData());
            if (this.type == 0) {
                startToApp(0);
            } else {
                startToApp(2);
            }
        } else {
            ShowToast("暂无数据");
        }
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Guards against repeated taps or callbacks, so the next screen is launched only once per
        // enter flag.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        // 0: sign, 2: warehouse, 1: identify
        switch (type) {
            case 0:
                RecoverySignActivity.launch(this, orderListJson, orderId);
                finish();
                break;
            case 2:
                RecoveryWarehouseActivity.launch(this, orderListJson, orderId, cashDelivery);
                finish();
                break;
            case 1:
                RecoveryIdenActivity.start(this, orderId);
                finish();
                break;
        }
    }
}
