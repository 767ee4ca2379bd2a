/*
 * Shows the screen after a successful payment: a two-column grid of recommended goods under a
 * header with "my orders" and "home" buttons. initData builds the grid and header, binds the
 * buttons, may prompt to enable notifications, sends two analytics reports, and asks the presenter
 * for recommendations, which arrive in showHotList. Navigation from the buttons goes through
 * startToApp, which lets only the first request through, and closing the screen broadcasts a
 * payment-success event.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.MyNotificationCompatDialog;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单（支付成功详情）
 */
public class OrderPayOkActivity extends BaseOrderPayActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Created on first use and reused for later prompts.
     */
    private MyNotificationCompatDialog notificationDialog;
    private RecAdapter orderAdapter;
    private LinearLayout headerContainer;
    private TextView toOrderButton;
    private TextView toHomeButton;

    /**
     * 推送权限检查
     */
    private void checkNotificationPermission() {
        //是否 可以 通知
        boolean b = NotificationManagerCompat.from(this).areNotificationsEnabled();
        LogUtil.e("当前推送消息的权限", "推送权限 b = " + b);
        // The prompt is shown only when notifications are off and TimeUtils.isOneDay allows it for
        // the "MallOrderPayOneDay" key.
        if (!b && TimeUtils.isOneDay(this, "MallOrderPayOneDay")) {
            // 如果 禁止权限，弹出对话框提示开启
            showNotificationDialog();
        }

    }

    /**
     * 显示 通知权限弹窗
     */
    private void showNotificationDialog() {
        //显示 弹窗
        if (notificationDialog == null) {
            notificationDialog = new MyNotificationCompatDialog(this);
        }
        notificationDialog.showDialog();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        orderAdapter = new RecAdapter(this, false);
        // Two columns with 6 dp spacing between items.
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, OtherUitls.dp2px(this, 6), false));
        recyclerView.setAdapter(orderAdapter);
        //添加 头部
        addHeader();
    }


    /**
     * 启动 Activity
     */
    public static void start(Activity activity, String commodityOrderId) {
        Intent intent = new Intent(activity, OrderPayOkActivity.class);
        intent.putExtra("commodityOrderId", commodityOrderId);
        activity.startActivity(intent);
    }

    /**
     * 添加头部
     */
    private void addHeader() {
        // Inflated without a parent because the adapter attaches it as the grid's header; the
        // buttons are looked up inside this view, not in the activity layout.
        View inflate = LayoutInflater.from(this).inflate(R.layout.include_order_pay_ok, null);
        headerContainer = inflate.findViewById(R.id.headerContainer);

        toOrderButton = inflate.findViewById(R.id.toOrderButton);
        toHomeButton = inflate.findViewById(R.id.toHomeButton);

        orderAdapter.addHeaderView(inflate);
    }

    /**
     * 绑定按钮点击事件
     */
    private void bindClickListeners() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //toOrderButton
        toOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 opens the order list and 2 opens the home screen; see startToApp.
                startToApp(1);
            }
        });
        //toHomeButton
        toHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(2);
            }
        });

        // 点击 item
        orderAdapter.setItemCallBack(() -> {
            //点击商品数据统计(10802)
            UmengHelper.clickAgentEvent(AppContext.getContext(), "10802");

        });
    }

    /**
     * 加载推荐商品数据
     */
    private void loadRecommendGoods() {
        HashMap<String, Object> params = new HashMap<>();
        getPresenter().getHotRecommendationList(params);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_pay_ok;
    }

    @Override
    protected void initData() {
        //初始化 recycler
        initRecycler();
        // Must come after initRecycler, since the header buttons it binds are created there.
        bindClickListeners();
        checkNotificationPermission();
        //支付成功数据(10801)
        UmengHelper.clickAgentEvent(this, "10801");
        //购买成功 统计
        getPresenter().reportPaySuccess();
        //加载推荐商品数据
        loadRecommendGoods();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLineVisible(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every close of this screen, however the user leaves it.
        EventUtils.sendEvent("action_event_pay_success", EventStatus.succeed, true);
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Once one navigation has started, later taps return early, so double taps do not open two
        // screens.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            //我的订单

            case 1:
                // Opens the order list at tab index 3 and closes this screen.
                OrderActivity1.start(this, 3);
                finish();
                break;
            //首页
            case 2:
                //跳转我要买(10803)
                UmengHelper.clickAgentEvent(this, "10803");
                // Set before MainActivity starts so it opens on tab index 1.
                MainActivity.currentTab = 1;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 0:
                //客服
                CustomerActivity.start(this, 1);
            default:
        }

    }

    @Override
    public void showHotList(HotRecomtentBean data) {
        hideLoading();
        List<GoodBean> beans = data.getData();
        //data 显示 container
        if (beans != null && beans.size() > 0) {
            headerContainer.setVisibility(View.VISIBLE);
            orderAdapter.setList(beans);
        } else {
            // INVISIBLE hides the header content but keeps its space in the layout.
            headerContainer.setVisibility(View.INVISIBLE);
        }
    }
}
