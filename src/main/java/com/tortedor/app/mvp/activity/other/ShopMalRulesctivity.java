/*
 * Lists the shop rule documents and opens each one in WebActivity when its row is tapped.
 * bindClicks wires the back button and five rows, and each row's clicks are throttled so only the
 * first one in each three-second window is kept. The certificate row passes a fixed page address
 * and title, while the other four pass an empty address and title together with a distinct integer
 * code.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.app.widget.view.LollipopFixedWebView;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.concurrent.TimeUnit;

/**
 * *****************************************************
 *
 * @简述: 商铺制度表页面
 */
public class ShopMalRulesctivity extends SimpleActivity{
    private EaseTitleBar titleBar;
    /**
     * The Object parameter and the throws clause fit the RxJava Consumer that subscribe expects;
     * the emitted click value is ignored.
     */
    private void openCertificate(Object obj) throws Exception {
        String url="https://h5web.app.example/activity/1077276936322941648";
        WebActivity.launch(this,url,"资质证明",-1,false);
    }

    private void openPolicy(Object obj) throws Exception {
        WebActivity.launch(this,"","",4,false);
    }
    private void openPrivacy(Object obj) throws Exception {
        WebActivity.launch(this,"","",14,false);
    }
    private void openServiceTerms(Object obj) throws Exception {
        WebActivity.launch(this,"","",13,false);
    }

    private void openAgreement(Object obj) throws Exception {
        WebActivity.launch(this,"","",3,false);
    }

    private void bindClicks() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopMalRulesctivity.this.finish();
            }
        });
        //资质证明
        RxView.clicks(findViewById(R.id.layout_liucheng)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::openCertificate);
        // throttleFirst keeps the first click and drops the others for 3 seconds, so a double tap
        // opens only one page.
        RxView.clicks(findViewById(R.id.check_policy)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::openPolicy);
        RxView.clicks(findViewById(R.id.check_agreement)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::openAgreement);
        RxView.clicks(findViewById(R.id.check_privacy)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::openPrivacy);
        RxView.clicks(findViewById(R.id.check_service_terms)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::openServiceTerms);


    }


    public static void start(Activity mContext){
        Intent intent=new Intent(mContext,ShopMalRulesctivity.class);
        mContext.startActivity(intent);

    }

    @Override
    protected void initData() {
        // Relies on titleBar having been found in initUI, because bindClicks sets its back
        // listener.
        bindClicks();
    }

    @Override
    protected void initUI() {
        titleBar =findViewById(R.id.title_bar_view);
        LollipopFixedWebView webView=findViewById(R.id.webview_news);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shop_mail_rules;
    }
}
