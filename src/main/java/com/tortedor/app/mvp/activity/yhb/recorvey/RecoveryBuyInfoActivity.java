/*
 * Shows one recovery purchase order, takes the logistics and purchase order numbers from the user,
 * and submits them through the presenter. The order bean and a source flag come from the launch
 * intent. fillInfo copies stored values into the fields and starts resolving the purchase link
 * into purchaseUrl, which the link button then opens. After a successful submit, the activity
 * sends a refresh event carrying the order id, which RecoveryBuyActivity uses to reload its lists,
 * and then closes.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyBean;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.concurrent.TimeUnit;

public class RecoveryBuyInfoActivity extends BaseYhbActivity {

    /**
     * After initData this is never null, because an empty bean replaces a missing extra, so the
     * later null checks only matter before initData runs.
     */
    private RecoveryTaskBuyBean taskBean;

    private int source; // 为1时必须填写物流编号
    /**
     * Set directly for links that already match one of the two item-page prefixes. For other links
     * it is set by the WebView once a page finishes at a different address, and it stays null
     * until then.
     */
    private String purchaseUrl;

    private EaseTitleBar titleBar;
    private EditText logisticsNoEdit;
    private EditText orderNoEdit;
    private TextView amountText;

    /**
     * Reused across submits, and each submit overwrites all four fields set in submit.
     */
    RecoveryBuySubmitBean submitBean = new RecoveryBuySubmitBean();

    private void fillInfo() {
        if (taskBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(taskBean.getLogisticsOrderNo())) {
            logisticsNoEdit.setText(taskBean.getLogisticsOrderNo());
        }
        if (!TextUtils.isEmpty(taskBean.getXianyuOrderId())) {
            orderNoEdit.setText(taskBean.getXianyuOrderId());
        }

        // The link amount takes priority over the total order amount. If both are empty, the
        // amount text keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(taskBean.getLinkAmount())) {
            amountText.setText(taskBean.getLinkAmount());
        } else if (!TextUtils.isEmpty(taskBean.getTotalOrderAmount())) {
            amountText.setText(taskBean.getTotalOrderAmount());
        }
        openPurchaseLink(taskBean.getPurchaseLink());
    }

    private void initClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 3秒内只响应一次提交点击
        RxView.clicks(findViewById(R.id.btn_submit)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onSubmitClick(o));

        findViewById(R.id.btn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no address has been resolved yet, a tap starts resolving again instead of
                // opening anything. A later tap can then open the result.
                if (!TextUtils.isEmpty(purchaseUrl)) {
                    openGoodDetail(purchaseUrl);
                } else {
                    openPurchaseLink(taskBean.getPurchaseLink());
                }
            }
        });

        findViewById(R.id.tv_logistics_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = logisticsNoEdit.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    SystemUtils.copyText(RecoveryBuyInfoActivity.this, str);
                    ShowToast("已复制物流单号");
                }
            }
        });
        findViewById(R.id.tv_order_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = orderNoEdit.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    SystemUtils.copyText(RecoveryBuyInfoActivity.this, str);
                    ShowToast("已复制订单编号");
                }
            }
        });
    }

    private void onSubmitClick(Object o) throws Exception {
        if (taskBean == null) {
            return;
        }
        submit();
    }

    private void openGoodDetail(String url) {
        // A helper extracts the goods id from the URL. An empty result stops here without
        // navigating.
        String goodId = OtherUitls.toYhbQrCodeStr(url);
        if (TextUtils.isEmpty(goodId)) {
            return;
        }
        SystemUtils.toYhbGoodDetail(this, goodId);
    }

    /**
     * The logistics number is required only when source is 1, and the purchase order number is
     * always required. For example, with source 0 and an empty logistics field the submit still
     * goes out with an empty logistics string.
     */
    private void submit() {
        if (taskBean == null) {
            return;
        }
        String logistics = logisticsNoEdit.getText().toString();
        if (source == 1) {
            if (TextUtils.isEmpty(logistics)) {
                ShowToast("请填写物流编号");
                return;
            }
        }
        String order = orderNoEdit.getText().toString();
        if (TextUtils.isEmpty(order)) {
            ShowToast("请填写采购订单编号");
            return;
        }
        submitBean.setOrderId(taskBean.getOrderId())
                .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setLogisticsOrderNo(logistics)
                .setXianyuOrderId(order);
        getPresenter().submitRecoveryBuyInfo(submitBean);
    }

    public static void launch(Activity activity, RecoveryTaskBuyBean bean, int source) {
        Intent intent = new Intent(activity, RecoveryBuyInfoActivity.class);
        intent.putExtra("value", bean);
        intent.putExtra("value1", source);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_recovery_buy_info;
    }

    /**
     * Links that match a known prefix are stored as they are. Other links are loaded in an
     * off-screen WebView so that the address the page ends up at can be captured.
     */
    private void openPurchaseLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 闲鱼商品链接直接使用
        if (url.startsWith("https://h5.m.goofish.com/item?id=")
                || url.startsWith("http://h5.m.goofish.com/item?id=")) {
            purchaseUrl = url;
            return;
        }
        // 其余链接加载后取跳转后的地址
        WebView webView = new WebView(this);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url2) {
                super.onPageFinished(view, url2);
                // Compares against the link originally requested. Each finished page whose address
                // differs overwrites purchaseUrl, so the last one to finish wins.
                if (!TextUtils.equals(url, url2)) {
                    purchaseUrl = url2;
                }
            }
        });
    }

    @Override
    protected void initData() {
        taskBean = getIntent().getParcelableExtra("value");
        // source defaults to 0 when it is absent, which makes the logistics number optional.
        source = getIntent().getIntExtra("value1", 0);
        if (taskBean == null) {
            taskBean = new RecoveryTaskBuyBean();
        }
        initClickListeners();
        fillInfo();
        ShowToast("点击物流单号、订单号标题可复制已填写的信息");
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        logisticsNoEdit = findViewById(R.id.edit_logistics);
        orderNoEdit = findViewById(R.id.edit_order);
        amountText = findViewById(R.id.tv_price);
    }

    @Override
    public void onRecoveryBuyInfoSubmitted(TemplateModel model) {
        hideLoading();
        if (model != null && model.getData() != null) {
            EventUtils.sendEvent("action_event_recovery_refresh_buy"
                    , EventStatus.succeed, taskBean.getOrderId());
            ShowToast("提交成功");
            finish();
        }
    }
}
