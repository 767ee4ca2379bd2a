/*
 * Shows a web page whose URL comes from a scan bean passed in the launch intent, and drives a
 * sign-then-print flow from it. For type 1 with an order id, the page load passing half way opens
 * a goods-detail screen once, and the title bar gets a "签收" button that opens a price dialog.
 * Submitting calls the presenter, which answers through showTemplateLabeled; that sends a label
 * print whose outcome comes back through showPrintResult. Success moves on to YhbSign1Activity;
 * failure offers a reprint through a shared template dialog whose action depends on dialogType.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tortedor.app.R;
import com.tortedor.app.widget.dialog.yhb.YhbInputSignPriceAndNumberDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.WebLayout;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;

public class YhbWebActivity extends BaseYhbActivity {
    private YhbInputSignPriceAndNumberDialog priceDialog;
    private YhbScanBean scanBean;
    private EaseTitleBar titleBar;
    private String discernOrderId;
    private int mode;
    private int type;
    /**
     * Guards the goods-detail jump so it fires at most once per activity instance; initAgentWeb
     * never resets it, so a WebView rebuilt after a renderer crash does not jump again.
     */
    private boolean scanHandled = false;
    /**
     * ARGB colour used for the default progress indicator.
     */
    private int titleBarColor = 0xff00aff0;

    private TempleateDialog templateDialog;
    private DialogConfig dialogConfig = new DialogConfig();

    /**
     * Starts at 0; showPrintResult sets it to 1, and showTemplateDialog reads it both when filling
     * the dialog text and at click time.
     */
    private int dialogType;//0 提交签收弹窗    1.打印失败弹窗
    private LinearLayout webContainer;

    /**
     * The isScan argument is stored under "value" and read back as type; mode is read with a
     * default of 2 when absent.
     */
    public static void launch(Context context, int isScan, YhbScanBean yhbScanBean, int mode) {
        Intent intent = new Intent(context, YhbWebActivity.class);
        intent.putExtra("value", isScan);
        intent.putExtra("value1", yhbScanBean);
        intent.putExtra("value2", mode);
        context.startActivity(intent);
    }


    @Override
    protected int getRootViewId() {
        return com.tortedor.app.R.layout.yhb_web_activity;
    }

    private void initTitleBarListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow first lets the web view step back through its own history and
                // closes the activity only when there is nothing to go back to or no web view
                // exists.
                if (agentWeb == null || !agentWeb.back()) {
                    YhbWebActivity.this.finish();
                }
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button does nothing without an order id, which matches initData
                // showing it only in that case.
                if (!TextUtils.isEmpty(discernOrderId)) {
                    showPriceDialog();
                }
            }
        });
    }

    protected AgentWeb agentWeb;


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (type == 1) {//1 详情页回调  0为服务端推送
                if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(discernOrderId)) {//商家详情和订单号
                    // For example, a progress callback of 60 with scanHandled false opens the
                    // detail once; later callbacks of 80 or 100 are skipped.
                    if (newProgress > 50 && !scanHandled) {//详情页
                        scanHandled = true;
                        openGoodDetail(currentUrl);
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };

    private String currentUrl;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            LogUtil.d("xiaowu================web content rendering process killed - resetting WebView: ");
            // With no AgentWeb yet there is nothing to rebuild, so the default handling applies.
            if (agentWeb == null) {
                return super.onRenderProcessGone(view, detail);
            }
            // Only a crash of this activity's own WebView is handled here: the old instance is
            // destroyed, the container is emptied and a fresh one is built from the same intent
            // data. Returning true tells Android the app dealt with it, so the app is not killed.
            if (agentWeb.getWebCreator().getWebView() == view) {
                agentWeb.getWebLifeCycle().onDestroy();
                webContainer.removeAllViews();
                // 重新创建 WebView
                initAgentWeb();
                return true;
            }
            return super.onRenderProcessGone(view, detail); // 系统处理
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    @Override
    protected void initData() {
        // Clears the window background so only the layout draws behind the page.
        getWindow().setBackgroundDrawable(null);
        // Must run before the order-id check below, because initAgentWeb is what sets
        // discernOrderId; titleBar and webContainer must already be found by initUI.
        initAgentWeb();
        initTitleBarListeners();
        if (!TextUtils.isEmpty(discernOrderId)) { // 有订单号时显示签收按钮
            titleBar.getRightText().setVisibility(View.VISIBLE);
            titleBar.getRightText().setText("签收");
        }
    }

    private void initAgentWeb() {
        //0 是服务端推送
        //1 是详情页返回
        type = getIntent().getIntExtra("value", 0);
        scanBean = (YhbScanBean) getIntent().getSerializableExtra("value1");
        mode = getIntent().getIntExtra("value2", 2);


        // With no bean the AgentWeb stays null, which is why every lifecycle and key handler
        // checks it for null.
        if (scanBean == null) return;

        // Both types load the same URL, but only type 1 takes the order id, so type 0 gets no sign
        // button and no detail jump.
        if (type == 1) {
            currentUrl = scanBean.getItemDetailInfo();
            discernOrderId = scanBean.getDiscernOrderId();
        } else {
            currentUrl = scanBean.getItemDetailInfo();
        }
        LogUtil.d("xiaowu", "mCurrentUrl=" + currentUrl);
        // Strict security checks, refusal to hand links to other apps and interception of unknown
        // URL schemes keep navigation inside this view.
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(titleBarColor, -1)// 使用默认进度条,设置颜色
                .setWebChromeClient(webChromeClient).setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不打开其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .createAgentWeb();

        // An empty URL still creates the web view, just without loading a page.
        if (!TextUtils.isEmpty(currentUrl)) {
            agentWeb = preAgentWeb.go(currentUrl);
        } else {
            agentWeb = preAgentWeb.get();
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(com.tortedor.app.R.id.title_bar);
        webContainer = findViewById(com.tortedor.app.R.id.container);
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the activity's own teardown.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to AgentWeb first so it can consume them, such as back navigation, before
        // the activity does.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    //提交签收
    private void submitSign(String price) {
        // The price is sent both inside the request map and as a separate argument to signOrder.
        Map params = new HashMap<>();
        params.put("discernOrderId", discernOrderId);
        params.put("selfPrice", price);
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().signOrder(params, price);
    }

    private void openGoodDetail(String url) {
        // An empty converted QR string means the URL could not be turned into one, and nothing is
        // opened.
        String qr = OtherUitls.toYhbQrCodeStr(url);
        if (TextUtils.isEmpty(qr)) return;
        SystemUtils.toYhbGoodDetail(this, qr);
    }


    /**
     * 价格弹窗
     */
    private void showPriceDialog() {
        // Created once and reused; the listener ignores the number field and signs with the price
        // alone.
        if (priceDialog == null) {
            priceDialog = new YhbInputSignPriceAndNumberDialog(this);
            priceDialog.setOnTemClickIpm(new YhbInputSignPriceAndNumberDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String price, String number) {
                    submitSign(price);
                }
            });
        }
        priceDialog.showDialog(0, null);
    }

    /**
     * 提示信息弹窗
     *
     * @param msg
     */
    private void showTemplateDialog(String msg) {
        // The listener checks dialogType when the button is pressed, not when the dialog is built,
        // so one instance serves both signing and reprinting.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    if (dialogType == 0) {//提交签收
                        // Signs with an empty price string.
                        submitSign("");
                    } else if (dialogType == 1) {//重新打印
                        getPresenter().printLabel(scanBean, mode);
                    }
                }
            });
        }
        // The same dialogConfig object is reused, so each branch overwrites content, both button
        // texts and type; msg is ignored for the sign prompt.
        if (dialogType == 0) { // 提交签收弹窗
            dialogConfig.setContent("是否确认签收");
            dialogConfig.setLeftText("稍后再说");
            dialogConfig.setRightText("立即签收");
            dialogConfig.setType(2);
        } else if (dialogType == 1) {//打印失败
            dialogConfig.setContent(msg);
            dialogConfig.setLeftText("");
            dialogConfig.setRightText("重新打印");
            dialogConfig.setType(5);
        }
        templateDialog.showDialog(dialogConfig);
    }

    @Override
    public void showTemplateLabeled(TemplateModel templateModel, String price) {
        hideLoading();
        ShowToast("签收成功");
        // The signed price is written onto the scan bean so the label print below carries it.
        if (scanBean != null) {
            scanBean.setSelfPrice(price);
        }
        getPresenter().printLabel(scanBean, mode);
    }

    @Override
    public void showPrintResult(YhbPrintResultBean printResult) {
        hideLoading();
        // Only an exact, case-sensitive "ok" counts as success; a message such as "OK" or a null
        // result falls to the reprint dialog.
        if (printResult != null && TextUtils.equals(printResult.getMsg(), "ok")) {
            ShowToast("打印成功");
            startToApp(0);
        } else {
            dialogType = 1;
            if (printResult == null) {
                showTemplateDialog("打印失败");
            } else {
                // For example, code 3 with message "offline" shows "打印失败 编码:3 失败原因:offline".
                showTemplateDialog("打印失败 编码:" + printResult.getCode() + " 失败原因:" + printResult.getMsg());
            }
        }
    }

    @Override
    protected void startToApp(int resultCode) {
        super.startToApp(resultCode);
        // The enter flag makes the navigation run at most once even if this is reached again; only
        // result code 0 opens YhbSign1Activity and closes this screen.
        if (getIsEnter()) return;
        setIsEnter(true);
        if (resultCode == 0) {
            YhbSign1Activity.start(this, discernOrderId, mode, null);
            finish();
        }
    }
}
