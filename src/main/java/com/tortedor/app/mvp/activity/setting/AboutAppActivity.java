/*
 * Shows an about screen with the app version, an official-account QR image, and the
 * customer-service and Weibo account names. Cached values, or built-in defaults, appear first.
 * Only a logged-in user triggers loadOfficialInformation. Its result arrives in showOffWxNo, which
 * caches the new names under the same keys and redraws them. The next visit then opens with the
 * fresh names even before or without a network call. The two agreement rows open web pages through
 * throttled click streams.
 */
package com.tortedor.app.mvp.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.utils.PackageUtils;
import com.tortedor.sgcore.model.bean.OffWxNoBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.concurrent.TimeUnit;

public class AboutAppActivity extends BaseSettingActivity {
    private TextView versionText;
    private ImageView qrImage;
    private TextView wxText;
    private TextView wbText;
    private EaseTitleBar titleBar;

    /**
     * Fills the screen from local data only, so the texts are never blank. "WxNo" and "WbNo" fall
     * back to their defaults until showOffWxNo has saved real values once.
     */
    private void showInfo() {
        String versionName = PackageUtils.getVersionName(this);
        versionText.setText("应用版本 v" + versionName);
        GlideUtils.loadDefault(this, R.drawable.my_wx_official_account).into(qrImage);
        String wxNo = SpUtils.getString("WxNo", "demo_service");
        wxText.setText("官方客服 : " + wxNo);
        String wbNo = SpUtils.getString("WbNo", "DemoApp");
        wbText.setText("官方微博 : " + wbNo);
    }

    /**
     * Opens the web page with an empty URL and title; openPrivacyPolicy differs only in passing 3
     * instead of 4 as the page code.
     */
    private void openServiceAgreement(Object o) throws Exception {
        WebActivity.launch(this, "", "", 4, false);
    }

    private void openPrivacyPolicy(Object o) throws Exception {
        WebActivity.launch(this, "", "", 3,false);
    }

    /**
     * The back arrow finishes the activity. The agreement rows use throttleFirst, so a double tap
     * opens one page rather than two.
     */
    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // repeated taps within 3 seconds are ignored
        RxView.clicks(this.findViewById(R.id.ll_service_agreement)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> openServiceAgreement(o));
        RxView.clicks(this.findViewById(R.id.ll_privacy_policy)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> openPrivacyPolicy(o));

    }


    /**
     * Overrides the base class's empty callback. It hides the loading state and writes each name
     * to SpUtils before showing it, which keeps the next showInfo call in step with the server.
     */
    @Override
    public void showOffWxNo(OffWxNoBean offWxNoModel) {
        hideLoading();
        String wxNo = offWxNoModel.getData().getCustomerWx();
        SpUtils.putString("WxNo", wxNo);
        wxText.setText("官方客服 : " + wxNo);
        String wbNo = offWxNoModel.getData().getOfficialWx();
        SpUtils.putString("WbNo", wbNo);
        wbText.setText("官方微博 : " + wbNo);
    }

    /**
     * Listeners and cached text are set up before the login check. A logged-out user still gets a
     * working screen; only the server refresh is skipped.
     */
    @Override
    protected void initData() {
        bindListeners();
        showInfo();
       if (checkLogin()){
           getPresenter().loadOfficialInformation();

       }
    }

    /**
     * Every view that showInfo and bindListeners use is looked up here, so this must run before
     * initData.
     */
    @Override
    protected void initUI() {
       this.versionText=findViewById(R.id.tv_app_version);
       this.qrImage=findViewById(R.id.img_qr_code);
       this.wxText= findViewById(R.id.tv_wx_no);
       this.wbText=findViewById(R.id.tv_wb_no);
       this.titleBar=findViewById(R.id.title_bar);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_set_about_app;
    }
}
