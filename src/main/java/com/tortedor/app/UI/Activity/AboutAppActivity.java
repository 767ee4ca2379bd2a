/*
 * Shows the about screen: after BaseActivity's setup it inflates the layout, sets the header title
 * and fills the version label from PackageUtils. Each of two list rows gets a callback, passed
 * along with a 2-second argument. The callback builds a map with title, type and url keys and
 * hands it to startPageWithParams, so WebViewActivity opens the matching agreement page.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.p.e_2;

import com.tortedor.app.R;
import com.tortedor.app.Utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 关于我们
 */
public class AboutAppActivity extends BaseActivity {
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because setTitle looks up the title and back views in the
        // inflated layout.
        setTitle("关于我们");

        initViews();
    }

    public final void initViews() {
        versionText = findViewById(R.id.tv_version);
        versionText.setText("示例版本 v" + PackageUtils.getVersionName(this));

        ImageView imageView = findViewById(R.id.img_iconTop);
        // The lambda opens the service agreement; the privacy row below repeats the same pattern
        // with its own title and url.
        b.c.a.b.a_2.a(findViewById(R.id.layout_item_service_agreement)).a(2L, TimeUnit.SECONDS).b((e_2<Object>) o ->{
            Map<Object, Object> map = new HashMap<>();
            map.put("title", "平台服务协议");
            map.put("type", 0);
            map.put("url", "http://other.vendor.example/PrivacyAgreement/PlatformAgreement.html");//协议服务
            startPageWithParams(this, WebViewActivity.class, map);
        });


        b.c.a.b.a_2.a(findViewById(R.id.layout_item_privacy_policy)).a(2L, TimeUnit.SECONDS).b((e_2<Object>) o ->{
            Map<Object, Object> map = new HashMap<>();
            map.put("title", "平台隐私政策");
            map.put("type", 0);
            map.put("url", "http://other.vendor.example/PrivacyAgreement/PrivacyPolicy.html");//隐私政策
            startPageWithParams(this, WebViewActivity.class, map);
        });
    }

}
