/*
 * Hosts a paged list fragment and serves its page requests through the presenter. initData reads
 * whitelistId from the launch intent, creates the fragment, and gives it a listener that calls
 * loadPage. loadPage sends the page number, user id and whitelistId, and showShopMailIdentItems
 * hands the returned items back to the fragment through onListLoaded.
 */
package com.tortedor.app.mvp.activity.yhb.shopmail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.fragment.ident.ShopMailIFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class ShopMailSampleSellerActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private ShopMailIFragment fragment;

    /**
     * Read from the "value" extra in initData before the fragment is created, so every page
     * request carries it. It is null if the extra was absent.
     */
    private String whitelistId;

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadPage(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        // pageNumber goes in as an int and pageSize as the string "20"; the Object-valued map
        // holds both.
        params.put("pageSize", "20");
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("whitelistId", whitelistId);
        getPresenter().getShopMailIdentOrPackOrders(params);//请求接口
    }

    public static void launch(Activity activity, String value) {
        Intent intent = new Intent(activity, ShopMailSampleSellerActivity.class);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sample_seller_smsi;
    }

    @Override
    public void showShopMailIdentItems(ShopMailIdentOrPackOrdersAllBean data) {
        hideLoading();
        // Items are forwarded only once initData has created the fragment.
        if (fragment != null) {
            fragment.onListLoaded(data.getData().getItems());
        }
    }

    @Override
    protected void initData() {
        whitelistId = getIntent().getStringExtra("value");
        getIntent().getStringExtra("value1");
        setupListeners();
        fragment = ShopMailIFragment.newInstance(4);
        fragment.setPageListener(new ShopMailIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int page) {
                ShopMailSampleSellerActivity.this.loadPage(page);
            }
        });
        // The page listener is set before the fragment is added, so it is already in place for any
        // page request the fragment makes.
        replaceFragment(R.id.content, fragment);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titlebar);
    }
}
