/*
 * Lists recovery orders that arrive as a JSON array and routes a tapped order by its status,
 * sub-status and the user's permission codes. A status-1 order with code "15" sends a sign
 * request, and a status-2, sub-status-0 order with code "16" opens DeclarationIdenActivity.
 * showRecoveryAllNamed opens DeclarationSignActivity with the returned list. Both navigations go
 * through startToApp, which navigates once and finishes this screen; every other case only shows a
 * toast.
 */
package com.tortedor.app.mvp.activity.yhb.declaration;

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

public class DeclarationSelectOrderActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private RecoverySelectAdapter adapter;
    private String orderBean;
    private String orderId;
    /**
     * Read from the "value1" extra with a default of 0. start() does not set that extra, so
     * screens opened through start() use 0, the only value for which the click handling acts.
     */
    private int showType;

    public static void start(Activity context, String byHbId) {
        Intent intent = new Intent(context, DeclarationSelectOrderActivity.class);
        intent.putExtra("value", byHbId);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.yhb_activity_select_declaration_order;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLineVisible(0);
        recyclerView = findViewById(R.id.rv_list);

    }

    @Override
    protected void initData() {
        showType = getIntent().getIntExtra("value1", 0);
        initRecyclerView();
        initListener();

        // The "value" extra is parsed with Gson as a JSON array of RecoveryBean; if it is missing
        // or empty, the list stays empty.
        String byHbId = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(byHbId)) {
            Gson gson = new Gson();
            List<RecoveryBean> recoveryAllBeans = gson.fromJson(byHbId, new TypeToken<List<RecoveryBean>>() {
            }.getType());
            adapter.setList(recoveryAllBeans);
        }
    }

    @Override
    public void showRecoveryAllNamed(RecoveryAllBean recoveryAllBean, String orderId) {
        hideLoading();
        // A null or empty list stops here with a toast and no navigation.
        if (recoveryAllBean == null || recoveryAllBean.getData() == null || recoveryAllBean.getData().isEmpty()) {
            ShowToast("暂无数据");
            return;
        }

        this.orderId = orderId;
        // The list goes to the sign screen as JSON, together with the order id kept here.
        orderBean = GsonUtils.toJson(recoveryAllBean.getData());
        startToApp(0);

    }

    @Override
    protected void startToApp(int Position) {
        super.startToApp(Position);
        // Once the enter flag reports set, later calls return without navigating, so only the
        // first route runs. Position 0 opens the sign screen and 1 the identification screen; any
        // other value only sets the flag.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (Position == 0) {
            DeclarationSignActivity.start(this, orderBean, orderId);
            finish();
        } else if (Position == 1) {
            DeclarationIdenActivity.start(this, orderId);
            finish();
        }
    }

    @Override
    public void showYhbStatus(String msg, int
            code, int type) {
        // Shows the message whatever the code or type.
        hideLoading();
        ShowToast(msg);
    }

    /**
     * 请求签收
     */
    private void requestSignOrder(String orderId) {
        Map map = new HashMap<>();
        map.put("orderId", orderId);
        getPresenter().requestYhbStatus(map, orderId, 25, 6);
    }

    /**
     * 处理点击事件
     */
    private void handleOrderClick(RecoveryBean bean) {
        List<String> userAuthorityList = AppContext.getInstance().getUserBean().getYhbType();
        // Checks run in order. The fallback covers a non-zero showType, a null permission list,
        // statuses other than 1 or 2, and status 2 with a non-zero sub-status when "16" is held.
        // Example: status 2, sub-status 1, with "16" gives the back-office toast.
        if (showType == 0 && bean.getStatus() == 1 && userAuthorityList != null && userAuthorityList.contains("15")) {
            //签收
            requestSignOrder(bean.getOrderId());
        } else if (showType == 0 && bean.getStatus() == 2 && bean.getSubStatus() == 0 && userAuthorityList != null && userAuthorityList.contains("16")) {
            //跳转到鉴别
            orderId = bean.getOrderId();
            startToApp(1);
        } else if (showType == 0 && bean.getStatus() == 1 && userAuthorityList != null && !userAuthorityList.contains("15")) {
            //没有权限
            ShowToast("没有签收权限");
        } else if (showType == 0 && bean.getStatus() == 2 && userAuthorityList != null && !userAuthorityList.contains("16")) {
            //没有权限
            ShowToast("没有鉴别权限");
        } else {
            //提示前往管理后台
            ShowToast("请前往后台管理系统处理订单");
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecoverySelectAdapter(this, 2);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                handleOrderClick((RecoveryBean) adapter.getItem(position));
            }
        });
    }
}
