/*
 * Shows the settings screen: cache size and clearing, a push on/off switch, agreement and rules
 * pages, account cancellation, an about page, and logout. The push switch state lives in the
 * pushEnabled field and is persisted by updatePushIcon on every change. Logout runs in three
 * steps: a lazily built confirmation dialog, a presenter logout call, and a one-second timer. Only
 * after that timer does the page clear the stored user info and close. Some rows are throttled
 * click streams that ignore repeat taps for three seconds; the others use plain click listeners.
 */
package com.tortedor.app.mvp.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.other.ShopMalRulesctivity;
import com.tortedor.app.utils.DataCleanManager;
import com.tortedor.app.widget.helper.UnicornHelper;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseSettingActivity {
    private EaseTitleBar titleBar;
    TextView cacheSizeText;
    private ImageView pushImage;
    private TempleateDialog logoutDialog;
    /**
     * Starts as true, but initUI overwrites it with the saved value before any toggle can happen.
     */
    boolean pushEnabled = true;
    /**
     * Filled once, the first time showLogoutDialog runs, and reused for every later showing.
     */
    private DialogConfig dialogParams=new DialogConfig();


    private void openMarkPage(Object o) throws Exception {
        SystemUtils.toMark(this);
    }


    /**
     * Deletes the cache, then re-reads the size so the label shows the new total.
     */
    private void clearCache(View view) {
      DataCleanManager.clearAllCache(this);
      refreshCacheSize();
        UnicornHelper.clearCache();
    }

    private void onLogoutClick(View view) {
        showLogoutDialog();
    }

    // clears the user data and closes the page one second later
    private void logoutAndExit() {

        // The timer emits a single value after one second and then completes. The value is
        // observed on the main thread, so onComplete can safely finish the activity. An error
        // would be swallowed, and then the page would neither clear the user info nor close.
        Observable.timer(1L,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {
                        // User info is cleared only here, one second after the logout request is
                        // sent; the code does not wait for the logout response.
                        getPresenter().clearUserInfo();
                        finish();
                    }

                    @Override
                    public void onNext(Long mLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });

    }

    /**
     * Keeps the icon and the stored flag in step. Because initUI also calls it, opening the screen
     * rewrites the saved value with the value it just read.
     */
    private void updatePushIcon() {
        int resId=pushEnabled ? R.drawable.icon_switch_on:R.drawable.icon_switch_off;
        pushImage.setImageResource(resId);
        SpUtils.putBoolean("save_chche_data_is_push", pushEnabled);
    }

    /**
     * The dialog and its texts are built only on the first call; later calls just show the same
     * instance with dialogParams.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new TempleateDialog(this);
            logoutDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    //do nothing
                }

                @Override
                public void onRightClick() {
                    Map<String, String> parames = new HashMap<>();
                    getPresenter().logout(parames);
                    showLoading("正在退出");
                    logoutAndExit();
                }
            });
            // config and dialogParams are the same object, so these setters fill the field that
            // showDialog reads below.
            final DialogConfig config = dialogParams;
            config.setTitle(getString(R.string.sign_out_account));
            config.setContent(getString(R.string.sign_out_account_detail));
            config.setLeftText(getString(R.string.cancel));
            config.setRightText(getString(R.string.sign_out));
            config.setType(0);
        }
        logoutDialog.showDialog(dialogParams);
    }

    public static void start(Activity from) {
        Intent intent = new Intent(from, SettingActivity.class);
        from.startActivity(intent);
    }

    private void openPrivacyPage(View view) {
        String privacyWebUrl = "http://other.shop.example/PrivacyAgreement/PlatformActivist.html";
        WebActivity.launch(this, privacyWebUrl, "用户维权", -2, false);
    }

    /**
     * The back arrow finishes the page. Rows that open another screen through RxView drop repeat
     * taps within three seconds, while the rows with plain listeners react to every tap.
     */
    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // repeated taps within 3 seconds are ignored
        RxView.clicks(this.findViewById(R.id.tv_app_mark)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> openMarkPage(o));
        findViewById(R.id.tv_platform_agreement).setOnClickListener(this::openPrivacyPage);
        findViewById(R.id.tv_about).setOnClickListener(this::openAboutPage);
        RxView.clicks(this.findViewById(R.id.tv_service_agreement)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> openServiceAgreement(o));
        RxView.clicks(this.findViewById(R.id.tv_privacy_policy)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> openPrivacyPolicy(o));
        RxView.clicks(this.findViewById(R.id.tv_seller_agreement)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> openShopRules(o));
        findViewById(R.id.tv_account_cancel).setOnClickListener(this::openAccountCancel);
        findViewById(R.id.tv_cache_clear).setOnClickListener(this::clearCache);
        findViewById(R.id.btn_cleck_out_account).setOnClickListener(this::onLogoutClick);
        // Each tap flips the flag; updatePushIcon then redraws the switch and saves the flag.
        findViewById(R.id.iv_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushEnabled = !pushEnabled;
                updatePushIcon();
            }
        });


    }

    private void openAboutPage(View view) {
        Intent intent = new Intent(this, AboutAppActivity.class);
        startActivity(intent);
    }

    private void openServiceAgreement(Object o) throws Exception {
        WebActivity.launch(this, "", "", 4, false);
    }

    private void openPrivacyPolicy(Object o) throws Exception {
        WebActivity.launch(this, "", "", 3,false);
    }

    private void openShopRules(Object o) throws Exception {
        ShopMalRulesctivity.start(this);
    }

    /**
     * A logged-in user gets the web page with page code 6, and anyone else is sent to login first.
     */
    private void openAccountCancel(View view) {
        boolean flag = checkLogin();
        if(flag) {
            WebActivity.launch(this, "", "用户注销", 6,false);
        }else {
            LoginActivity.start(this);
        }
    }

    /**
     * If measuring the size throws, the trace is printed and the label keeps its previous text.
     */
    public void refreshCacheSize() {
        String cacheSize = null;
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
            cacheSizeText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The logout button is INVISIBLE, not GONE, for a logged-out user, so it still takes up its
     * space in the layout.
     */
    @Override
    protected void initData() {
        bindListeners();
        refreshCacheSize();
        int visibility=checkLogin()?View.VISIBLE:View.INVISIBLE;
        findViewById(R.id.btn_cleck_out_account).setVisibility(visibility);

    }

    /**
     * Looks up the views, then loads the saved push flag (true when nothing was saved) and applies
     * it at once, so the switch is correct on first draw.
     */
    @Override
    protected void initUI() {
        this.titleBar=findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        this.cacheSizeText=findViewById(R.id.tv_cache_size);
        this.pushImage=findViewById(R.id.iv_push);

        pushEnabled = SpUtils.getBoolean("save_chche_data_is_push", true);
        updatePushIcon();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_settings;
    }
}
