/*
 * Shows a list of shop-mail orders awaiting sign-off and lets the user open an order's details,
 * start signing it, or send a feedback message. The initial list arrives as a JSON array in the
 * launching intent, and showShopMailSignOrders can replace it. A second intent extra is kept and
 * handed to the feedback input dialog. Item button taps store the tapped order in selectedOrder
 * before startToApp reads it. The title bar's right button runs a two-step flow: the feedback type
 * picked in the select dialog is stored in selectedScanBean, then the input dialog's confirm posts
 * a robot message built from both.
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
import com.tortedor.app.widget.dialog.yhb.ShopMailInputBrandNumberOrderDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectOrderDialog;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailOrderBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopMailSignWaitActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private ShopMailOrderAdapter orderAdapter;

    /**
     * Order of the last tapped item button; it stays null until the first tap, and startToApp
     * dereferences it without a check.
     */
    private ShopMailOrderBean selectedOrder;

    /**
     * Both dialogs are created lazily on first use and then reused, so their click listeners are
     * attached only once.
     */
    private YhbSelectOrderDialog selectOrderDialog;
    private ShopMailInputBrandNumberOrderDialog inputBrandNumberDialog;

    /**
     * Fixed feedback types offered by the select dialog; built in initScanBeans.
     */
    private List<YhbScanBean> scanBeans;
    /**
     * Feedback type chosen in the select dialog; the input dialog's confirm handler reads it when
     * the message is built.
     */
    private YhbScanBean selectedScanBean;
    /**
     * Copy of the "value1" intent extra, passed to the input dialog each time it is shown.
     */
    private String extraValue;

    /**
     * The "value" extra must be a JSON array of ShopMailOrderBean, because initData parses it with
     * that type; "value1" becomes extraValue.
     */
    public static void start(Activity context, String value, String value1) {
        Intent intent =
                new Intent(context, ShopMailSignWaitActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        context.startActivity(intent);
    }

    /**
     * Ignores all three arguments and always ends loading with the no-pending-orders toast.
     */
    @Override
    public void showYhbStatus(String s, int time, int type) {
        hideLoading();
        ShowToast("没有待签收订单");
    }

    @Override
    public void showShopMailSignOrders(ShopMailSignOrdersAllBean bean) {
        hideLoading();
        // On null or empty data the current list is left unchanged and only the toast is shown;
        // otherwise the adapter list is replaced.
        if (bean.getData() == null || bean.getData() == null ||
                bean.getData().isEmpty()) {
            ShowToast("没有待签收订单");
        } else {
            orderAdapter.setList(bean.getData());
        }
    }

    /**
     * 发送钉钉通知
     */
    private void sendRobotMessage(String message) {
        // NetApiConstants.getDebug() picks one of two robot webhook URLs. The message is wrapped
        // in ShopMailRobotSignBean.DataBean and posted through the presenter, and nothing here
        // handles the reply.
        String url = NetApiConstants.getDebug() ?
                "https://oapi.dingtalk.com/robot/send?access_token" +
                        "=YOUR_DEBUG_ROBOT_ACCESS_TOKEN" :
                "https://oapi.dingtalk.com/robot/send?access_token" +
                        "=YOUR_RELEASE_ROBOT_ACCESS_TOKEN";
        getPresenter().postRobotSign(url, new ShopMailRobotSignBean(new ShopMailRobotSignBean.DataBean(message)));
    }

    /**
     * Uses the recyclerView found in initUI, so initUI must run first, and it must run before
     * bindListeners, which registers on orderAdapter.
     */
    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter =
                new ShopMailOrderAdapter(ShopMailSignWaitActivity.this, 0);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.showEmptyView(2);
    }

    private void initScanBeans() {
        scanBeans = new ArrayList<>();

        // The insertion order here sets the order in which the three types (extra item sent, item
        // missing, wrong item sent) appear in the dialog.
        scanBeans.add(new YhbScanBean().setBrandName("多寄商品"));
        scanBeans.add(new YhbScanBean().setBrandName("少寄商品"));
        scanBeans.add(new YhbScanBean().setBrandName("寄错商品"));
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectOrderDialog(scanBeans);
            }
        });

        // Only these two child ids are registered, so the listener below receives taps on just
        // tv_left and tv_right.
        orderAdapter.addChildClickViewIds(R.id.tv_left, R.id.tv_right);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                                         int position) {
                // The position indexes the adapter's current list, so the stored order matches the
                // row that was tapped even after the list is replaced.
                selectedOrder = orderAdapter.getItem(position);
                if (view.getId() == R.id.tv_left) {
                    // tv_left opens the order's details and tv_right starts signing; both paths
                    // use selectedOrder.
                    startToApp(0);
                } else if (view.getId() == R.id.tv_right) {
                    startToApp(1);
                }
            }
        });
    }

    private void showInputBrandDialog() {
        if (inputBrandNumberDialog == null) {
            inputBrandNumberDialog =
                    new ShopMailInputBrandNumberOrderDialog(ShopMailSignWaitActivity.this);
            // The closure reads selectedScanBean only when the user confirms, so it picks up the
            // type chosen most recently, even though the listener was attached on first use.
            inputBrandNumberDialog.setOnTemClickIpm(new ShopMailInputBrandNumberOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String text, String remark) {
                    // 发送钉钉消息
                    sendRobotMessage("签收反馈" +
                            "\n物流订单号：" + text +
                            "\n反馈类型：" + selectedScanBean.getBrandName() +
                            "\n反馈内容：" + remark);
                    // The success toast is shown right after posting, without waiting for the
                    // robot request's result.
                    ShowToast("反馈成功");
                }
            });
        }
        inputBrandNumberDialog.showDialog(1, extraValue);
    }

    private void showSelectOrderDialog(List<YhbScanBean> beans) {
        if (selectOrderDialog == null) {
            selectOrderDialog =
                    new YhbSelectOrderDialog(ShopMailSignWaitActivity.this);
            // Choosing a type stores it and immediately opens the input dialog, chaining the two
            // dialogs.
            selectOrderDialog.setOnTemClickIpm(new YhbSelectOrderDialog.OnTemClickIpm() {
                @Override
                public void onClick(YhbScanBean bean) {
                    selectedScanBean = bean;
                    showInputBrandDialog();
                }
            });
        }
        selectOrderDialog.showDialog(beans, 4, 102);
    }

    @Override
    protected void initData() {
        // This order is required: the adapter must exist before listeners are bound to it, and
        // scanBeans must be filled before the right button can use it.
        setupAdapter();
        initScanBeans();
        bindListeners();

        String value = getIntent().getStringExtra("value");
        extraValue = getIntent().getStringExtra("value1");
        // A null or empty extra leaves the adapter untouched, showing its empty view. Malformed
        // JSON would make Gson throw here.
        if (!TextUtils.isEmpty(value)) {
            Type listType = new TypeToken<List<ShopMailOrderBean>>() {
            }.getType();
            List<ShopMailOrderBean> singleIds = new Gson().fromJson(value, listType);
            orderAdapter.setList(singleIds);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.getRightText().setText("反馈问题");

        refreshLayout = findViewById(R.id.refresh_layout);
        // Refresh and load-more are both disabled, so the list changes only through the intent
        // data or showShopMailSignOrders.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shop_mail_sign_wait;
    }

    @Override
    protected void startToApp(int index) {
        super.startToApp(index);
        // If getIsEnter() is already true, this returns before launching; the flag is set before
        // either launch, so further taps start nothing until it is cleared.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (index) {
            case 0:
                ShopMallDetailsActivity1.actionTo(this, selectedOrder.getSingleId());
                break;
            case 1:
                // Copies the order's id, brand, product, spec, code and notes into a YhbScanBean,
                // serialised to JSON for YhbSign1Activity along with the order id and 4.
                YhbScanBean bean = new YhbScanBean();
                bean.setDiscernOrderId(selectedOrder.getCommodityOrderId())
                        .setBrandName(selectedOrder.getBrandName())
                        .setProductName(selectedOrder.getCommodityName())
                        .setStandardName(selectedOrder.getStandardName())
                        .setStandardValue(selectedOrder.getStandardValue())
                        .setCommodityCode(selectedOrder.getCommodityCode())
                        .setNotes(selectedOrder.getNotes());
                YhbSign1Activity.start(this,
                        selectedOrder.getCommodityOrderId(), 4, GsonUtils.toJson(bean));
                break;
        }
    }
}
