/*
 * Hosts a web page inside an embedded AgentWeb view and connects that page to native screens,
 * sharing and paid membership. initWebView builds the view from the launch extras, adds the user
 * id to the URL when logged in, and registers an AndroidJsHelper. The page's JSON messages reach
 * handleJsMessage, which opens native screens, shows the share or WeChat dialogs, or starts a
 * membership order. A paid order goes from saveMembershipOrder through showMembershipOrder and
 * submitMemberOrder to a payment call, then pay, and on success to openMemberCenter. The fields
 * type, currentUrl, originalUrl, dialogType, wechatId, memberType and fromMemberCenter are shared
 * by these steps, and initWebView must run before initListeners because the listeners use the
 * helper it creates.
 */
package com.tortedor.app.mvp.activity;

import android.content.ComponentName;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tortedor.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.account.VerificationPhoneActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.other.BaseOtherActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.widget.dialog.ShopMallShareDialog;
import com.tortedor.app.widget.helper.AndroidJsHelper;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.NetConstant;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.MembershipOrderBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.WebLayout;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen whose behaviour is driven by the launch extras read in initWebView and by the callbacks
 * its presenter delivers through the show methods below.
 */
public class WebActivity extends BaseOtherActivity {

    protected AgentWeb agentWeb;
    /**
     * ARGB colour of the page-load progress indicator set up in initWebView.
     */
    private int themeColor = 0xFF00AFF0;
    private AndroidJsHelper jsHelper;

    private LinearLayout container;
    private ShopMallShareDialog shareDialog;
    private TextView titleView, bindPhoneView;
    private ImageView backButton, closeButton;

    /**
     * Page kind from the launch extra "type": -5 loads a local file, -4 recolours the title bar,
     * and -1 to -5 set fixed button visibility, while other values ask the presenter for data.
     */
    private int type = -1;
    /**
     * originalUrl keeps the launch URL without the added userId parameters, while lastUrl holds
     * the last URL seen by onPageStarted.
     */
    private String title, currentUrl, originalUrl, wechatId, memberType, lastUrl, productId;
    /**
     * Set by openMemberCenter after a successful payment; it makes onPageStarted close the screen
     * on a return to the launch page, and makes onDestroy post a pay-success event.
     */
    private boolean fromMemberCenter;

    /**
     * Chooses the text and buttons in showTemplateDialog: 1 to 3 are the WeChat contact steps, and
     * 1040, 1044, 1045 and 1057 are order-status codes from showCodeMessage.
     */
    private int dialogType;
    private TempleateDialog templateDialog;
    private DialogConfig dialogConfig = new DialogConfig();
    private ThreePayHelper payHelper;

    /**
     * Shows the page's own title only when no title came with the intent.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(WebActivity.this.title)) {
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                // Long titles are shortened; a 25-character title becomes its first 20 characters
                // plus "...", 23 characters in all.
                title = title.length() > 20 ? title.substring(0, 20).concat("...") : title;
                // A title holding "http" is a URL rather than a name, so the current header text
                // stays.
                if (title.contains("http")) {
                    return;
                }
                titleView.setText(title);
            }

        }

        // Delegates to the AgentWeb default chooser with no change.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };

    /**
     * Tracks page starts to handle returns from the WeChat web-pay page and from the member
     * centre, and rebuilds the view if its renderer dies.
     */
    private WebViewClient webClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // If the previous page was the WeChat pay check page, a new start means the user
            // pressed back from it, so the view goes back one more step instead of staying on the
            // payment page.
            if (!TextUtils.isEmpty(lastUrl) && lastUrl.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=")) { //意味着点击了返回
                // lastUrl is updated before back() so the start that back() triggers does not
                // match the pay page again.
                lastUrl = url;
                agentWeb.back();
            } else if (fromMemberCenter && !TextUtils.isEmpty(currentUrl) && TextUtils.equals(currentUrl, url)) {
                finish();
            }
            lastUrl = url;
            String logMessage = "BaseWebActivity onPageStarted===" + url;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // 不代表当前App Crash
            // 只代表当前MainProcess 的Render Process Crash了
            LogUtil.d("devlog================web content rendering process killed - resetting WebView: ");
            // With no AgentWeb yet, the crashed renderer is not this screen's, so the default
            // handling applies.
            if (agentWeb == null) { //意味着不是自己的WebView Crash 交给系统处理
                return super.onRenderProcessGone(view, detail);

            } else if (agentWeb.getWebCreator().getWebView() == view) { //指定WebView Crash 由自己处理，保证App不会Crash.
                // Builds a new AgentWeb view from the launch extras, so the page starts again at
                // the launch URL.
                initWebView();
                // initWebView made a new AndroidJsHelper, so the message listener has to be
                // attached again or page messages would be lost.
                jsHelper.setOnAndroidJsImp(new AndroidJsHelper.OnAndroidJsImp() {
                    @Override
                    public void postMessage(String message) {
                        handleJsMessage(1, message);
                    }
                });
                // Returning true tells WebView the crash was handled, so the app process is not
                // killed.
                return true;
            }
            return super.onRenderProcessGone(view, detail);
        }

        ////根据需求决定是否拦截
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to AgentWeb's default handling, which includes the ASK rule for other apps
            // and interceptUnkownUrl set in initWebView.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * The extra keys "value", "value1", "value2" and "type" must match the ones initWebView reads.
     */
    public static void launch(Context context, String url, String title, int type, boolean isClearCache) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("value", url);
        intent.putExtra("value1", title);
        intent.putExtra("value2", isClearCache);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initUI() {
        container = findViewById(R.id.ll_webview);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_left);
        closeButton = findViewById(R.id.iv_close_all);
        bindPhoneView = findViewById(R.id.tv_bottom);
    }

    @Override
    protected void initData() {
        // Removes the window background drawable so only the layout and page draw behind the
        // content.
        getWindow().setBackgroundDrawable(null);
        initWebView();

        // Must follow initWebView, since the listeners use the jsHelper it creates.
        initListeners();
        EventBus.getDefault().register(WebActivity.this);
    }

    /**
     * Reads every setting from the launch intent, so a rebuild after a renderer crash starts again
     * from the launch state.
     */
    private void initWebView() {
        type = getIntent().getIntExtra("type", -1);
        currentUrl = getIntent().getStringExtra("value");
        title = getIntent().getStringExtra("value1");
        boolean isClearCache = getIntent().getBooleanExtra("value2", false);
        originalUrl = currentUrl;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (type == -5 && !TextUtils.isEmpty(currentUrl)) { //本地url
            if (!currentUrl.startsWith("http")) {
                currentUrl = "file://" + currentUrl;
            }
        } else if (checkLogin() && !TextUtils.isEmpty(currentUrl)) {
            if (currentUrl.indexOf("?") > -1) {
                currentUrl = originalUrl + "&userId=" + NetApplication.getInstance().getUserBean().getUserId() + "&canShare=1";
            } else {
                currentUrl = originalUrl + "?userId=" + NetApplication.getInstance().getUserBean().getUserId() + "&canShare=1";
            }
        }

        LogUtil.d("devlog", "mCurrentUrl=" + currentUrl);

        // The view fills the container, shows an error layout on main-frame failure, and asks
        // before a link opens another app.
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(themeColor, -1)
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(WebActivity.this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();

        if (!TextUtils.isEmpty(currentUrl)) {
            agentWeb = preAgentWeb.go(currentUrl); //传入要加载的url
        } else {
            // With no URL nothing is loaded, which leaves the view free for HTML set later by
            // showWebContent.
            agentWeb = preAgentWeb.get();
        }

        if (isClearCache) {
            agentWeb.clearWebCache();
        }

        if (agentWeb != null) { //注入js交互对象
            jsHelper = new AndroidJsHelper();
            // Page scripts reach the helper under the name "android"; its messages are routed to
            // handleJsMessage by the listener set in initListeners.
            agentWeb.getJsInterfaceHolder().addJavaObject("android", jsHelper);
        }

        if (type == -4) {
            findViewById(R.id.app_title).setBackgroundColor(getResources().getColor(R.color.color_price_minus));
            findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.color_price_minus));
            findViewById(R.id.view_title_line).setVisibility(View.GONE);
        }
        updateButtonVisibility();
    }

    /**
     * Wires the title-bar buttons, the bottom bind-phone view and the page message listener.
     */
    private void initListeners() {
        backButton.setOnClickListener(v -> {
            // back() already navigates one page back when history exists
            if (!agentWeb.back()) {
                finish();
            }
        });

        closeButton.setOnClickListener(v -> {
            finish();
        });

        bindPhoneView.setOnClickListener(v -> {
            // Goes to phone verification (position 0) only when the user already has a mobile
            // number; otherwise a toast is shown.
            if (!StringUtil.isEmpty(NetApplication.getInstance().getUserBean().getMobileNo())) {
                startToApp(0);
            } else {
                ShowToast("用户未绑定手机号");
            }

        });

        // 分享按钮
        findViewById(R.id.iv_share).setOnClickListener(v -> {
            // Asks the page for share data; it answers with a "share" message that handleJsMessage
            // turns into the share dialog.
            callJs("getShareInfo()");
        });

        // 客服按钮
        findViewById(R.id.iv_kf).setOnClickListener(v -> {
            // Logged-in users go to customer service (position 2), others to login (position 1).
            if (checkLogin()) {
                startToApp(2);
            } else {
                startToApp(1);
            }
        });

        jsHelper.setOnAndroidJsImp(new AndroidJsHelper.OnAndroidJsImp() {
            @Override
            public void postMessage(String message) {
                handleJsMessage(1, message);
            }
        });
    }

    /**
     * Runs the given script in the page; the "javascript:" prefix is added here and the returned
     * value is only logged.
     */
    private void callJs(String function) {
        agentWeb.getWebCreator().getWebView()
                .evaluateJavascript("javascript:" + function, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.d("devlog", "onReceiveValue  value=" + value);
                    }
                });
    }

    private void updateButtonVisibility() {
        // For the fixed page kinds -1, -4 and -5 both the service and share buttons are hidden, -2
        // shows only service, and -3 shows both.
        if (type == -1 || type == -4 || type == -5) {
            findViewById(R.id.iv_kf).setVisibility(View.GONE);
            findViewById(R.id.iv_share).setVisibility(View.GONE);
        } else if (type == -2) {
            findViewById(R.id.iv_kf).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_share).setVisibility(View.GONE);
        } else if (type == -3) {
            findViewById(R.id.iv_kf).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        } else {
            // Any other type leaves the buttons as laid out and sends the type to the presenter as
            // "status".
            Map map = new HashMap();
            map.put("status", type);
            getPresenter().loadCommodityAgreement(map);
        }
    }

    /**
     * Asks the presenter to save a membership order for the given price and package; the saved
     * order comes back through showMembershipOrder.
     */
    private void requestMemberPay(String payAmount, String packageAuthId) {
        Map map = new HashMap();
        map.put("payPrice", payAmount + "");
        map.put("shipId", packageAuthId);
        getPresenter().saveMembershipOrder(map);
    }

    /**
     * Chooses the payment route by memberType from the page: "0" is Alipay, and any other value,
     * null included, goes to WeChat, which also needs the device IP and the user's openid.
     */
    private void submitMemberOrder(MembershipOrderBean.DataBean data) {
        UmengHelper.clickAgentEvent(this, "70101");

        if (TextUtils.equals(memberType, "0")) { //支付宝
            Map params = new HashMap();
            params.put("body", data.getRemark());
            params.put("money", data.getPayPrice());
            params.put("orderId", data.getOrderId());
            getPresenter().payWithAlipay(params, 1);
        } else {
            Map params = new HashMap();
            params.put("body", data.getRemark());
            params.put("orderId", data.getOrderId());
            params.put("ip", OtherUitls.getIPAddress(this));
            params.put("money", data.getPayPrice());
            params.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            getPresenter().payWithWechat(params, 1);
        }
    }

    /**
     * Copies wechatId to the clipboard, then switches the dialog to the "copied" step, whose right
     * button opens WeChat.
     */
    private void copyWechatId() {
        SystemUtils.copyText(WebActivity.this, wechatId);
        dialogType = 2;
        showTemplateDialog();
    }

    private void openWeChat() {
        // The WeChat app is opened only when installed and reporting at least the API level
        // checked here; otherwise a toast explains why.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345) {
            // Starts WeChat's launcher activity directly, in a new task, as a separate app.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
        } else {
            ShowToast("未安装微信或微信版本过低");
        }
    }

    /**
     * Tells the page two seconds after a share choice that sharing ended, through the page's
     * finishShare function; postDelayed on the title view runs it on the UI thread.
     */
    private void notifyShareFinished() {
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                callJs("finishShare()");
            }
        }, 2000);
    }

    /**
     * The dialog and its callback are made once and reused on later calls.
     */
    private void showShareDialog(String title, String dataContent, String picUrl, String requestUrl, int type) {
        if (shareDialog == null) {
            shareDialog = new ShopMallShareDialog(this);
            shareDialog.setItemCallBackListener(new ShopMallShareDialog.DialogCallBack() {
                @Override
                public void ItemCallBack() {
                    notifyShareFinished();
                }
            });
        }
        shareDialog.showDialog(title, dataContent, picUrl, requestUrl, 1);
    }

    /**
     * Fills the one shared dialogConfig according to dialogType, then shows the reused dialog; a
     * dialogType matching none of the branches leaves the config as last set.
     */
    private void showTemplateDialog() {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(WebActivity.this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    // 订单已支付或已取消
                    if (dialogType == 1040
                            || dialogType == 1044
                            || dialogType == 1045
                            || dialogType == 1057) {
                        MainActivity.startMainActivity(WebActivity.this);
                    }
                }

                @Override
                public void onRightClick() {
                    // The contact steps form a chain: step 1 or 3 copies the WeChat id, and step 2
                    // opens WeChat.
                    if (dialogType == 1
                            || dialogType == 3) {
                        copyWechatId();
                    } else if (dialogType == 2) {
                        openWeChat();
                    }
                }
            });
        }

        // Order-status codes use style 2 with the home and confirm buttons.
        if (dialogType == 1040
                || dialogType == 1044
                || dialogType == 1045
                || dialogType == 1057) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("去首页");
            dialogConfig.setRightText("确认");
            dialogConfig.setStyle(2);
        } else if (dialogType == 1) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("暂不需要");
            dialogConfig.setRightText("复制微信号");
            dialogConfig.setStyle(2);
        } else if (dialogType == 2) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("稍后再说");
            dialogConfig.setRightText("前往微信");
            dialogConfig.setStyle(2);
        } else if (dialogType == 3) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("暂不需要");
            dialogConfig.setRightText("复制微信号");
            dialogConfig.setStyle(3);
        }

        if (dialogType == 1040
                || dialogType == 1044) {
            dialogConfig.setContent("订单已支付，无需重复支付");
        } else if (dialogType == 1057) {
            dialogConfig.setContent("订单已取消，不可支付或取消");
        } else if (dialogType == 1045) {
            dialogConfig.setContent("订单已支付，如需取消，请您到订单详情里操作");
        } else if (dialogType == 1) {
            dialogConfig.setContent("请添加微信" + wechatId + "与我们联系。");
        } else if (dialogType == 2) {
            dialogConfig.setContent("已复制到剪切板");
        } else if (dialogType == 3) {
            // Step 3 is the post-payment VIP service message that handleJsMessage shows only when
            // fromMemberCenter is set.
            dialogConfig.setContent("添加VIP专属客服\n获取最新福利资讯\n快速响应一键召唤\n优先解决会员问题");
        }

        templateDialog.showDialog(dialogConfig);
    }

    /**
     * Opens a native screen by position: 0 verify phone, 1 login, 2 service, 3 product detail, 4
     * coupons, 5 lottery, 6 and 7 seckill with modes 1 and 0.
     */
    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        // When the enter flag is already set, nothing starts; it is set here so a repeated tap
        // cannot open a screen twice until the flag is cleared.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (position) {
            case 3:
                UmengHelper.clickAgentEvent(this, "10401");
                // Uses productId, which the "commodity" message sets just before calling this.
                ShopMallDetailsActivity1.actionTo(this, productId);
                break;
            case 0:
                VerificationPhoneActivity.start(WebActivity.this);
                break;
            case 1:
                LoginActivity.start(this);
                break;
            case 2:
                CustomerActivity.start(this, 1);
                break;
            case 4:
                CouponReceiveActivity1.start(this, "新人优惠券");
                break;
            case 5:
                LotteryListActivity.start(this);
                break;
            case 6:
                SeckillAcitivity.start(this, 1);
                break;
            case 7:
                SeckillAcitivity.start(this, 0);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty data string is an Alipay order string, and otherwise the WeChat data is used, so
     * callers pass null or "" for the route they do not use.
     */
    private void pay(WxPayBeanBean.DataBean wxdata, String data) {
        if (payHelper == null) {
            payHelper = new ThreePayHelper(this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int type) {
                    // Any successful payment switches the page to the member service centre.
                    openMemberCenter();
                }

                @Override
                public void onDealing(int code, String msg) {
                    // Only non-empty in-progress messages are shown.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.ShowNormalToast(WebActivity.this, msg);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(data)) { //alipay
            payHelper.doAlipay(data);
        } else { //wechat
            payHelper.doWXPay(wxdata);
        }
    }

    @Override
    public void showCodeMessage(String message, int code) {
        hideLoading();
        // These order-status codes show a dialog instead of a toast, with the code itself as
        // dialogType.
        if (code == 1040
                || code == 1044
                || code == 1045
                || code == 1057) {
            dialogType = code;
            showTemplateDialog();
        } else {
            ShowToast(message);
        }

    }

    @Override
    public void showMembershipOrder(MembershipOrderBean bean) {
        // A missing order ends the loading state here; with an order, loading ends in the payment
        // callbacks.
        if (bean != null && bean.getData() != null) {
            submitMemberOrder(bean.getData());
        } else {
            hideLoading();
        }
    }

    @Override
    public void showWebContent(WebContentBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            // A title from the launch intent wins over the content's title.
            if (!TextUtils.isEmpty(bean.getData().getTitle()) && TextUtils.isEmpty(title)) {
                titleView.setText(bean.getData().getTitle());
            }
            if (!TextUtils.isEmpty(bean.getData().getContent())) {
                WebView webView = agentWeb.getWebCreator().getWebView();
                // Blocks HTTP resources on an HTTPS base page on API 21 and up, where the
                // mixed-content setting exists.
                if (Build.VERSION.SDK_INT >= 21) {
                    WebSettings webSettings = webView.getSettings();
                    WebSettings settings = webView.getSettings();
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                // Adds a style that limits images to the page width, so "<img src='a'>" becomes
                // "<img style='max-width:100%;height:auto;' src='a'>".
                String dataContent = bean.getData().getContent()
                        .replace("<img", "<img style='max-width:100%;height:auto;'");
                // Loads the HTML into the existing view with no base URL.
                webView.loadDataWithBaseURL(null, dataContent, "text/html", "UTF-8", null);
            }

            // Only type 6 shows the bottom bar.
            if (type == 6) {
                findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showAliPayResult(AlPayBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            // Passes the Alipay order string, so pay takes the Alipay route.
            pay(null, bean.getData().getAlipaySdk());
        }
    }

    @Override
    public void showWxPayResult(WxPayBeanBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            // Passes an empty string, so pay takes the WeChat route with the returned data.
            pay(bean.getData(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful result for request 272 on a type -2 page, the launch URL is loaded
        // again with the now available user id, in the same format as initWebView.
        if (requestCode == 272 && resultCode == RESULT_OK) {
            if (checkLogin() && !TextUtils.isEmpty(originalUrl)) {
                if (type == -2) {
                    if (originalUrl.indexOf("?") > -1) {
                        currentUrl = originalUrl + "&userId=" + NetApplication.getInstance().getUserBean().getUserId() + "&canShare=1";
                    } else {
                        currentUrl = originalUrl + "?userId=" + NetApplication.getInstance().getUserBean().getUserId() + "&canShare=1";
                    }
                    agentWeb.getUrlLoader().loadUrl(currentUrl);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity itself is torn down.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

        // After a member payment this screen reports success to other listeners when it closes.
        if (fromMemberCenter) {
            EventUtils.sendEvent("action_event_pay_success", EventStatus.succeed, Boolean.TRUE);
        }
        EventBus.getDefault().unregister(WebActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null) {
            // Lets the web view use back key presses for its own history first; otherwise the
            // activity handles the key.
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // Pauses page timers and media with the activity.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the web view before the base activity resumes.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Parses page messages of the form {"eventType":"share","params":{...}} and acts on them on
     * the UI thread, since bridge calls can come from another thread.
     */
    public void handleJsMessage(final int type, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(message)) return;
                // Only type 1 messages are handled, and both the bridge listeners pass 1.
                if (type == 1) {
                    try {
                        LogUtil.d("devlog android与H5交互", "H5返回的信息体 json = " + message);
                        JSONObject jsonObject = new JSONObject(message);
                        String eventType = jsonObject.getString("eventType");
                        // params must be present even for events that never read it; a missing key
                        // throws, is logged below, and the message is dropped.
                        JSONObject params = jsonObject.getJSONObject("params");
                        switch (eventType) {
                            case "commodity": //商品详情
                                // The id is stored before startToApp(3) reads it to open the
                                // product detail screen.
                                productId = params.getString("id");
                                startToApp(3);
                                break;
                            case "coupon": //优惠券列表
                                startToApp(4); //跳转到优惠券页
                                break;
                            case "login"://去登陆
                                startToApp(1);
                                break;
                            case "share"://去分享
                            case "shareForCoupon"://去分享优惠券
                                String doc = params.getString("description");
                                String pic = params.getString("shareLogo");
                                String title = params.getString("name");
                                // Shares originalUrl, the launch URL without the userId
                                // parameters.
                                showShareDialog(title, doc, pic, originalUrl, 1);
                                // Sets the app-wide share flag to 300 for the share just started.
                                NetApiConstants.mShareEvent = 300;
                                break;
                            case "purchase":
                                startToApp(7);
                                break;
                            case "seckill"://会员秒杀
                                startToApp(6);
                                break;
                            case "lottery"://抽奖
                                startToApp(5);
                                break;
                            case "member"://开通会员
                                // memberType is kept for submitMemberOrder, which runs once the
                                // order comes back.
                                memberType = params.getString("memberType"); //0:支付宝
                                String payPrice = params.getString("payPrice");
                                String shipId = params.getString("shipId");
                                requestMemberPay(payPrice, shipId);
                                break;
                            case "wechatId"://弹出微信提示弹框
                                wechatId = params.getString("customerService");
                                // An empty id ends the handler without showing a dialog.
                                if (TextUtils.isEmpty(wechatId)) return;
                                dialogType = 1;
                                showTemplateDialog();
                                break;
                            case "h5":
                                break;
                            case "getWechatMessage": //设置成功弹框
                                wechatId = params.getString("customerService");
                                // The VIP service dialog is shown only after a payment has moved
                                // this screen to the member centre.
                                if (!TextUtils.isEmpty(wechatId) && fromMemberCenter) {
                                    dialogType = 3;
                                    showTemplateDialog();
                                }
                                break;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("devlog android与H5交互", "JSONException = " + e);
                    }
                }
            }
        });

    }

    /**
     * Marks the screen as in the member centre before loading it, so onPageStarted and onDestroy
     * apply their post-payment rules, then loads the centre with the user id and refreshes the
     * user info.
     */
    private void openMemberCenter() {
        fromMemberCenter = true;
        UmengHelper.clickAgentEvent(this, "70102");
        agentWeb.getUrlLoader().loadUrl(NetConstant.MEMBER_SERVICE_CENTER_RUL + "?userId=" + NetApplication.getInstance().getUserBean().getUserId() + "&canShare=1");
        titleView.setText("服务中心");
        getPresenter().loadUserInfo();
    }

}
