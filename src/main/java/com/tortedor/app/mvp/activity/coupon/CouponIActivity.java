/*
 * Shows the user's online coupons in two tabs, unused and used. Both lists come from one response,
 * which is split by usage status. Each response rebuilds both lists and then fills the tab given
 * by the response's page value. Switching tabs feeds the stored list to the newly selected
 * fragment without a new request. Errors go first to the base class handler and then to the
 * fragment on the selected tab.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.coupon.CouponIFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.model.bean.CouponIListBean;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponIActivity extends BaseCouponActivity {

    private EaseTitleBar titleBar;
    private MyTabLayout tabLayout;
    private ViewPager viewPager;

    private String[] tabTitles;
    private List<Fragment> fragments;
    /**
     * Index of the selected tab; it starts at 0 and also picks which fragment receives errors.
     */
    private int currentPosition;

    /**
     * Both are null before the first response, and that null is what a tab gets if it is selected
     * earlier; each response replaces them with new lists.
     */
    private List<CouponIBean> usedCoupons, unusedCoupons;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_coupon_i;
    }


    /**
     * The presenter receives empty parameters and the page; its reply arrives in showCouponIList.
     */
    private void requestCoupons(int page) {
        Map<String, Object> params = new HashMap<>();
        getPresenter().loadMyOnlineCoupons(params, page);
    }


    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentPosition == position)
                    return;
                currentPosition = position;
                // Shows the stored list for the new tab and sends no new request.
                showCoupons(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    // Tab 0 lists unused coupons, tab 1 the used ones
    private void showCoupons(int page) {
        // Page values other than 0 and 1 fall through, and no fragment is updated.
        if (page == 0) {
            CouponIFragment fragment = (CouponIFragment) fragments.get(page);
            fragment.onLoadSuccess(unusedCoupons, page);
        } else if (page == 1) {
            CouponIFragment fragment = (CouponIFragment) fragments.get(page);
            fragment.onLoadSuccess(usedCoupons, page);
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            titles.add(tabTitles[i]);
            CouponIFragment fragment = CouponIFragment.newInstance(i);
            // Each tab's page request leads to the same requestCoupons call.
            fragment.setListener(new CouponIFragment.CouponIPageListener() {
                @Override
                public void onPageChanged(int page) {
                    requestCoupons(page);
                }
            });
            fragments.add(fragment);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTitle(titles, 3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CouponIActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The fragments must exist before setupListeners, because the page listener and onError
        // both index into them.
        setupViewPager();
        setupListeners();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.user_vip2_color)));
        viewPager = findViewById(R.id.viewPager);
        tabTitles = getResources().getStringArray(R.array.couponi_title);
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        // Assumes initData has already built fragments; the error is passed on to the selected tab
        // only.
        CouponIFragment fragment = (CouponIFragment) fragments.get(currentPosition);
        fragment.onError(e, msg, code);
    }

    @Override
    public void showCouponIList(CouponIListBean data, int page) {
        hideLoading();
        // Fresh lists on every response, so items from an earlier result never carry over.
        usedCoupons = new ArrayList<>();
        unusedCoupons = new ArrayList<>();
        // An empty or missing result still calls showCoupons, so the tab gets an empty list rather
        // than stale data.
        if (data == null || data.getData() == null || data.getData().isEmpty()) {
            showCoupons(page);
            return;
        }
        for (CouponIBean couponIBean : data.getData()) {
            // Only the status "0" counts as unused; for statuses "0", "1", "0" two items go to
            // unused and one to used, and a null status goes to used.
            if (TextUtils.equals(couponIBean.getUsedStatus(), "0"))
                unusedCoupons.add(couponIBean);
            else
                usedCoupons.add(couponIBean);
        }
        showCoupons(page);
    }
}
