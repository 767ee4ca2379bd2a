/*
 * Shows the price of a privilege purchase and drives a two-step Alipay payment through the
 * presenter. initData binds clicks, registers on EventBus and asks for the privilege detail.
 * showPrivilegePrice stores the price and reveals the price row and pay button. A pay click
 * submits that price as an order, showPrivilegeOrderItem turns the returned order into an Alipay
 * request, and showAliPayStatus hands the SDK string to startPay. A SaleingGoodsCpmformEvent of
 * type 299 calls startToApp(0), whose isEnter flag lets it open SalePayPrivilege2Activity at most
 * once.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SaleingGoodsCpmformEvent;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeOrderBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegePriceBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付特权
 */
public class SalePayPrivilegeActivity extends BaseAliPayActivity {
    /**
     * Null until showPrivilegePrice stores a non-empty response; requestPayPrice sends whatever
     * this holds at click time.
     */
    private String payPrice;
    private EaseTitleBar titleBar;
    private TextView paymentTextView;

    private void bindClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePayPrivilegeActivity.this.finish();
            }
        });

        findViewById(R.id.sale_pay_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the stored price string rather than re-reading the text view.
                SalePayPrivilegeActivity.this.requestPayPrice(SalePayPrivilegeActivity.this.payPrice);
            }
        });
    }

    // 提交支付金额
    private void requestPayPrice(String price) {
        // First payment step: only the price goes up, and the order it creates comes back through
        // showPrivilegeOrderItem.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payPrice", price);
        getPresenter().savePrivilegeOpenOrder(hashMap);

    }

    // 创建支付宝支付订单
    private void createPayOrder(String money, String orderId, String body) {
        // Second payment step, fed with the price, id and remark of the order from
        // showPrivilegeOrderItem.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("body", body);
        hashMap.put("money", money);
        hashMap.put("orderId", orderId);
        getPresenter().prePrivilegeOpenAliPay(hashMap);

    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SalePayPrivilegeActivity.class));
    }

    /**
     * Delivered on the main thread; it only arrives between the register call in initData and the
     * unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsCpmformEvent event) {
        if (event.type == 299)
            startToApp(0);
    }

    @Override
    public void showPrivilegePrice(SalePayPrivilegePriceBean priceBean) {
        hideLoading();
        // A null bean or null data leaves the layout hidden as it was. An empty price still
        // reveals the row and button but leaves the old text in place.
        if (priceBean != null && priceBean.getData() != null) {
            findViewById(R.id.payPriceLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.sale_pay_now).setVisibility(View.VISIBLE);
            this.payPrice = priceBean.getData().getPayPrice();
            if (!TextUtils.isEmpty(this.payPrice))
                this.paymentTextView.setText(this.payPrice);
        }
    }

    @Override
    protected void initData() {
        bindClickListeners();
        EventBus.getDefault().register(this);
        getPresenter().loadPrivilegeDetail(new HashMap<>());
    }

    @Override
    protected void initUI() {
        this.titleBar = findViewById(R.id.title_bar);
        this.paymentTextView = findViewById(R.id.sale_pay_price);
    }

    @Override
    public void showTextResult(String message, int code) {
        hideLoading();
        ShowToast(message);
    }

    @Override
    public void showPrivilegeOrderItem(SalePayPrivilegeOrderBean orderBean) {
        // With a null bean or null data no Alipay request is made and the flow stops here.
        if (orderBean != null && orderBean.getData() != null)
            createPayOrder(orderBean.getData().getPayPrice(), orderBean.getData().getOrderId(), orderBean.getData().getRemark());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void startToApp(int type) {
        // super runs first. Once the isEnter flag is set, later calls return early. Any type other
        // than 0 still sets the flag but opens nothing.
        super.startToApp(type);
        if (getIsEnter())
            return;
        setIsEnter(true);
        if (type == 0) {
            SalePayPrivilege2Activity.launch(this);
            finish();
        }
    }

    @Override
    public void showAliPayStatus(AlPayBean aliPayBean) {
        hideLoading();
        if (aliPayBean != null && aliPayBean.getData() != null)
            startPay(this, aliPayBean.getData().getAlipaySdk());
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_pay_title;
    }
}
