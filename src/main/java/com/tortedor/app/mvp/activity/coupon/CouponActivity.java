/*
 * Shows the user's coupons in tabs and fills every tab from a single loaded result. The
 * presenter's reply is cached in currentData. Switching tabs picks the matching list from that
 * cache: to-be-used, already-used or invalid. It does not send a new request. Errors go first to
 * the base class handler and then to the fragment on the selected tab.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.coupon.CouponFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.sgcore.model.bean.CouponListBean;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseCouponActivity {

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
     * Stays null until the first successful response, so tab switches before then show nothing.
     */
    private CouponListBean.DataBean currentData;


    @Override
    protected int getRootViewId() {
        return R.layout.activity_coupon;
    }


    /**
     * The request has no parameters besides page; the same page value comes back in
     * showCouponList, where it is used as a tab index.
     */
    private void requestCoupons(int page) {
        Map<String, Object> params = new HashMap<>();
        getPresenter().loadMyCoupons(params, page);
    }


    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps up to two pages on each side of the current one alive, so neighbouring tab
        // fragments are not rebuilt while switching.
        viewPager.setOffscreenPageLimit(2);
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
                // Fills the newly selected tab from the cached data and sends no new request.
                showTabCoupons(currentData, currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Tab 0: to be used, tab 1: already used, other tabs: invalid
    private void showTabCoupons(CouponListBean.DataBean data, int page) {
        // The page value is used as an index into fragments, so it must be lower than the tab
        // count; any value other than 0 or 1 reaches the invalid-coupon branch.
        if (data == null)
            return;
        if (page == 0) {
            CouponFragment fragment = (CouponFragment) fragments.get(page);
            fragment.onLoadSuccess(data.getToBeUsed(), page);
        } else if (page == 1) {
            CouponFragment fragment = (CouponFragment) fragments.get(page);
            fragment.onLoadSuccess(data.getAlreadyUsed(), page);
            data.getAlreadyUsed();
        } else {
            CouponFragment fragment = (CouponFragment) fragments.get(page);
            fragment.onLoadSuccess(data.getInvalid(), page);
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            titles.add(tabTitles[i]);
            CouponFragment fragment = CouponFragment.newInstance(i);
            // Each fragment's page request leads to the same requestCoupons call, whatever tab it
            // sits on.
            fragment.setListener(new CouponFragment.CouponPageListener() {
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
        tabLayout.setTitle(titles, 2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CouponActivity.class);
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
        tabTitles = getResources().getStringArray(R.array.coupon_title);
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        // Assumes initData has already built fragments; the error is passed on to the selected tab
        // only.
        CouponFragment fragment = (CouponFragment) fragments.get(currentPosition);
        fragment.onError(e, msg, code);
    }

    @Override
    public void showCouponList(CouponListBean data, int page) {
        hideLoading();
        // A response without data keeps the previous cache and leaves the tabs as they were.
        if (data == null || data.getData() == null)
            return;
        currentData = data.getData();
        showTabCoupons(currentData, page);
    }
}
