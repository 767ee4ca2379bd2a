/*
 * Builds the login screen. For the WeChat login button, the lambda sends a WeChat authorization
 * request through the Open SDK when the client is installed, and otherwise shows a toast. Two text
 * links open the platform agreement and the privacy policy in WebViewActivity. The live activity
 * is kept in a public static field, and going back leads to MainActivity instead of the previous
 * screen.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;

import app.shared.core.http.HttpCallback;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.app.MainActivity;
import com.tortedor.app.R;
import com.tortedor.app.Utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements HttpCallback {
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static LoginActivity instance;
    /**
     * WeChat API handle created in onCreate; the login lambda checks through it whether the WeChat
     * client is installed before sending the auth request.
     */
    public IWXAPI wxApi;

    /**
     * Starts MainActivity first and then finishes this activity, so leaving login always lands on
     * the main screen.
     */
    @Override
    public void goBack() {
        startPageWithParams(this, MainActivity.class, null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Set only after wxApi exists, so code that reaches the activity through instance finds
        // the API already created.
        instance = this;
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, because a newer LoginActivity
        // may already have replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResponse(String content, String tag) {
        try {
            switch (tag) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String errorMsg) {

    }

    public final void bindClickListeners() {
        b.c.a.b.a_2.a(findViewById(R.id.button_weixin_login)).a(2, TimeUnit.SECONDS).b(o -> {
            // 调用微信登录
            if (wxApi != null && !wxApi.isWXAppInstalled()) {
                ToastUtils.showToast("您还未安装微信客户端");
            } else {
                // A SendAuth request with the snsapi_userinfo scope asks WeChat for authorization
                // to read the user's profile; the state string is returned with the response so
                // the reply can be matched to this request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "com.tortedor.app";
                wxApi.sendReq(req);
            }
        });
        b.c.a.b.a_2.a(findViewById(R.id.tv_platform_agreement)).a(2, TimeUnit.SECONDS).b(o -> {
            // The title, type and url keys form the parameter map that WebViewActivity receives
            // through startPageWithParams; the privacy link below builds the same map with its own
            // page.
            Map<Object, Object> map = new HashMap<>();
            map.put("title", "平台服务协议");
            map.put("type", 0);
            map.put("url", "http://other.app-host.example/PrivacyAgreement/PlatformAgreement.html");
            startPageWithParams(this, WebViewActivity.class, map);
        });
        b.c.a.b.a_2.a(findViewById(R.id.tv_platform_privacy)).a(2, TimeUnit.SECONDS).b(o -> {
            Map<Object, Object> map = new HashMap<>();
            map.put("title", "平台隐私政策");
            map.put("type", 0);
            map.put("url", "http://other.app-host.example/PrivacyAgreement/PrivacyPolicy.html");
            startPageWithParams(this, WebViewActivity.class, map);
        });
    }
}
