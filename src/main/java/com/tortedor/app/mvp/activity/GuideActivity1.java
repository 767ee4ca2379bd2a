/*
 * Shows four swipeable guide pages and opens MainActivity when any page's button is tapped or back
 * is pressed. initData builds the pages and stores the guide-seen and first-login flags right
 * away, so they are saved even if the user leaves without tapping. Page buttons go through
 * startToApp, which checks an enter flag, while back calls finishGuide directly.
 */
package com.tortedor.app.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.BaseMailActivity;
import com.tortedor.app.mvp.fragment.GuideFragment;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity1 extends BaseMailActivity {

    private ViewPager viewPager;
    /**
     * Filled in setupPages with GuideFragment indexes 0 to 3 and handed to the pager adapter.
     */
    private List<Fragment> fragments;
    private int currentPage = 0;

    /**
     * 进入App使用的方法
     */
    private void finishGuide() {
        MainActivity.startMainActivity(this);
        finish();
    }

    /**
     * 设置页面
     */
    private void setupPages() {
        fragments = new ArrayList<>();
        // Left empty; the adapter receives it alongside the four fragments.
        ArrayList<String> titles = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            GuideFragment fragment = GuideFragment.newInstance(i);
            fragments.add(fragment);

            // Every page shares the same callback, so a tap on any page enters the app with type
            // 0.
            fragment.setClickCallback(new GuideFragment.ClickCallback() {
                @Override
                public void onClick() {
                    // 点击立即入内按钮
                    startToApp(0);
                }
            });
        }

        viewPager.setCurrentItem(currentPage);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the selected page; currentPage starts at 0, so the setCurrentItem call
                // above targets the first page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // 设置适配器
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
    }

    public static void startGuide(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, GuideActivity1.class));
    }

    @Override
    protected void initData() {
        setupPages();
        SpUtils.putBoolean("save_chche_data_to_guide", true);
        SpUtils.putBoolean("save_chche_data_first_login", false);
    }

    @Override
    protected void initUI() {
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishGuide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) return;
        setIsEnter(true);
        // Any other type only sets the enter flag and does nothing else.
        if (type == 0) {
            finishGuide();
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.act_guide1;
    }
}
