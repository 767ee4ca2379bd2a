/*
 * Settings screen that shows the cache size, shows the logout entry only for a logged-in user, and
 * connects each row to its action. Rows open the app's store page, the agreement pages in
 * WebViewActivity, or AboutAppActivity, and clearing the cache recomputes the shown size. Logout
 * sends a request, shows a loading dialog, and then clears the stored session in logout's
 * onComplete before opening LoginActivity.
 */
package com.tortedor.app.UI.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.core.common.http.HttpCallback;
import app.core.common.http.HttpManager;
import app.core.common.widget.dialog.LoadingDialog;

import c.a.p.e_2;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.app.Utils.DataCleanManager;
import com.tortedor.app.Utils.PhoneUtils;
import com.tortedor.app.Utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InstallActivity extends BaseActivity implements HttpCallback {
    public SuperTextView clearCacheItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        setTitle("设置");
        initViews();
        initListeners();
    }

    public final void initViews() {
        clearCacheItem = findViewById(R.id.clearCacheItem);
        updateCacheSize();
        // Visibility is decided once during creation, so it does not change while the screen stays
        // open.
        if (PhoneUtils.isLogin(this))
            findViewById(R.id.logoutView).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.logoutView).setVisibility(View.GONE);
    }

    public final void initListeners() {
        /**去应用商店**/
        findViewById(R.id.valueItem).setOnClickListener(v -> {
            // Builds a market URI for this app's own package; if no app handles it, the exception
            // is caught and printed and the tap does nothing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        /**用户维权**/
        findViewById(R.id.userRightsItem).setOnClickListener(v -> {
            Map<Object, Object> parament = new HashMap<>();
            parament.put("title", "用户维权");
            // Each agreement page is opened in WebViewActivity with a title, type 0 and its url.
            parament.put("type", 0);
            parament.put("url", "http://agreement.example/PrivacyAgreement/PlatformActivist.html");
            startPageWithParams(InstallActivity.this, WebViewActivity.class, parament);
        });
        /**关于我们的界面**/
        findViewById(R.id.aboutAppItem).setOnClickListener(v -> startPageWithParams(InstallActivity.this, AboutAppActivity.class, null));
        /**平台协议**/
        b.c.a.b.a_2.a(findViewById(R.id.loginProtocol)).a(2L, TimeUnit.SECONDS).b((e_2<Object>) o -> {
            Map<Object, Object> parament = new HashMap<>();
            parament.put("title", "平台使用协议");
            parament.put("type", 0);
            parament.put("url", "http://agreement.example/PrivacyAgreement/PlatformAgreement.html");
            startPageWithParams(InstallActivity.this, WebViewActivity.class, parament);
        });
        /**隐私协议**/
        b.c.a.b.a_2.a(findViewById(R.id.privateProtocol)).a(2L, TimeUnit.SECONDS).b((e_2<Object>) o -> {
            Map<Object, Object> parament = new HashMap<>();
            parament.put("title", "平台隐私协议");
            parament.put("type", 0);
            parament.put("url", "http://agreement.example/PrivacyAgreement/PrivacyPolicy.html");
            startPageWithParams(InstallActivity.this, WebViewActivity.class, parament);
        });
        /**清理缓存**/
        findViewById(R.id.clearCacheItem).setOnClickListener(v -> {
            DataCleanManager.clearAllCache(this);
            // The size is read again after clearing so the item shows the new value.
            updateCacheSize();
        });
        /**退出登录,跳转到登录界面**/
        findViewById(R.id.logoutView).setOnClickListener(v -> {
            // onResponse does nothing for INSTALL_1, so the local session is cleared by logout
            // whatever the server replies.
            HttpManager.getInstance().request(this, new Gson().toJson(""), "INSTALL_1", this, "user/login/logout");
            LoadingDialog.show(this);
            logout();
        });
    }

    public final void logout() {
        // The chain is built from a one-second value; only onComplete does any work, dismissing
        // the dialog, resetting the stored user id, token and type, opening the login screen and
        // finishing this one.
        c.a.e_2.b(1L, TimeUnit.SECONDS)
                .b(c.a.t.b_2.b())
                .a(c.a.m.c.a_2.a())
                .c(new c.a.r.a_2<Long>() {
                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.dismiss();
                        PreferenceUtils.putString(InstallActivity.this, "UserId", "");
                        PreferenceUtils.putString(InstallActivity.this, "UserToken", "");
                        PreferenceUtils.putInt(InstallActivity.this, "UserType", -1);
                        startPageWithParams(InstallActivity.this, LoginActivity.class, null);
                        InstallActivity.this.finish();
                    }
                });
    }

    @Override
    public void onResponse(String response, String requestTag) {
        try {
            switch (requestTag) {
                case "INSTALL_1":
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }

    /**
     * If the size lookup throws, the exception is printed and the item is not updated.
     */
    public void updateCacheSize() {
        try {
            clearCacheItem.a(DataCleanManager.getTotalCacheSize(InstallActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
