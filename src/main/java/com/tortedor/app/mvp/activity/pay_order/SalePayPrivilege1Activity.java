/*
 * Takes an amount for recharging the privilege deposit and pays it through Alipay. initData loads
 * the locked and paid amounts and registers for EventBus. Submitting validates the amount and asks
 * the presenter to create a recharge order. showPrivilegeOrder turns that order into an Alipay
 * pre-pay request, and showAliPay starts the payment with the returned SDK string. A type-299
 * SaleingGoodsCpmformEvent then opens SalePayPrivilege2Activity and closes this screen; onDestroy
 * unregisters from EventBus.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SaleingGoodsCpmformEvent;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.mail.SalePayMyPrivilegeBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeOrderBean;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 充值特权金
 */
public class SalePayPrivilege1Activity extends BaseAliPayActivity {

    private EaseTitleBar titleBar;
    private EditText etInputAmount;
    private TextView tvLockedBail, tvLockedBailValue;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SalePayPrivilege1Activity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_pay_prvilege1;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        etInputAmount = findViewById(R.id.et_input_amount);
        tvLockedBail = findViewById(R.id.tv_locked_bail);
        tvLockedBailValue = findViewById(R.id.tv_value);
    }

    @Override
    protected void initData() {
        bindListeners();
        getPresenter().loadMyPrivilegeDetail(new HashMap<>());
        // Registered here and unregistered in onDestroy, so the event handler below only fires
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRecharge();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPrivilege(SalePayMyPrivilegeBean privilegeBean) {
        hideLoading();
        hideLoading();
        if (privilegeBean != null && privilegeBean.getData() != null) {
            SalePayMyPrivilegeBean.DataBean dataBean = privilegeBean.getData();
            // Both amounts are turned into strings before formatting. The locked amount is shown
            // inside parentheses after its label.
            tvLockedBail.setText("(已占用保证金额度" + OtherUitls.format2Price(dataBean.getLockPrice() + "", true, true) + ")");
            tvLockedBailValue.setText(OtherUitls.format2Price(dataBean.getPayPrice() + "", true, true));
        }
    }

    private void submitRecharge() {
        String price = etInputAmount.getText().toString();
        // Empty input is rejected before any parsing.
        if (TextUtils.isEmpty(price)) {
            ShowToast("请输入正确金额");
            return;
        }
        try {
            double p = Double.parseDouble(price);
            // The limit is inclusive: 5000 passes and 5000.01 is rejected.
            if (p > 5000) {
                ShowToast("单次充值金额不得超过5000,请修改后再次提交");
                return;
            }
        } catch (Exception e) {

        }
        Map<String, String> mdp = new HashMap<>();
        // The raw input text is sent as payPrice, not the parsed number.
        mdp.put("payPrice", price);
        getPresenter().savePrivilegeRechargeOrder(mdp);
    }

    @Override
    public void showPrivilegeOrder(SalePayPrivilegeOrderBean orderBean) {
        // Maps the order to the pre-pay request: remark as body, payPrice as money, plus orderId.
        // A null order or null data does nothing.
        if (orderBean != null && orderBean.getData() != null) {
            requestAlipayOrder(orderBean.getData().getPayPrice()
                    , orderBean.getData().getOrderId(), orderBean.getData().getRemark());
        }
    }

    @Override
    public void showAliPay(AlPayBean payBean) {
        hideLoading();
        // Payment starts only when the response carries data.
        if (payBean != null && payBean.getData() != null) {
            startPay(this, payBean.getData().getAlipaySdk());
        }
    }

    @Override
    public void showTextResult(String result, int confirmKeyType) {
        hideLoading();
        ShowToast(result);
    }

    private void requestAlipayOrder(String price, String orderId, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("body", remark);
        params.put("money", price);
        params.put("orderId", orderId);
        getPresenter().prePrivilegeRechargeAliPay(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsCpmformEvent event) {
        // 300 - 1 is 299. Only that type moves on to the next screen.
        if (event.type == 300 - 1) {
            startToApp(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // A set flag makes later calls return before launching anything. It is set just before the
        // switch.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            case 0:
                SalePayPrivilege2Activity.launch(this);
                finish();
                break;
        }
    }
}
