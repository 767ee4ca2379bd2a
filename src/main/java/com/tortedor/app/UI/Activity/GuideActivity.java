/*
 * Shows a run of full-screen guide images in a ViewPager with a row of dot indicators, and opens
 * the main screen when the skip text is tapped. onCreate builds the pages from pageImageIds and
 * hands them to GuidePagerAdapter through the shared pageViews list. It then builds one dot per
 * image and a page listener that moves the highlighted dot and shows the skip text only on the
 * last page. gotoMain stores false under "first_used" before starting MainActivity, and onDestroy
 * clears each page's images and drops the list.
 */
package com.tortedor.app.UI.Activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import c.a.p.e_2;

import com.tortedor.app.MainActivity;
import com.tortedor.app.R;
import com.tortedor.app.Utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView skipView;
    public LinearLayout dotsContainer;
    public List<ImageView> pageViews;

    // 引导图片资源
    public int[] pageImageIds = {2131492899, 2131492899, 2131492899};

    /**
     * These static accessors let the listener and adapter inner classes read the list and the skip
     * view.
     */
    public static List getPageViews(GuideActivity mActivity) {
        return mActivity.pageViews;
    }

    public static TextView getSkipView(GuideActivity mActivity) {
        return mActivity.skipView;
    }

    public final void setupIndicator(int count, final LinearLayout container, final ViewPager pager) {
        for (int i = 0; i < count; i++) {
            View item = new View(this);

            // 设置自定义的选中效果，默认选中第一个
            item.setBackgroundResource(2131165309);

            // 设置布局大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            // Each dot after the first gets a 20 px left gap, so three dots span 15+20+15+20+15 =
            // 85 px.
            if (i != 0) {
                // 设置外边距
                params.leftMargin = 20;
            } else {
                // 默认选中第一个
                item.setBackgroundResource(2131165310);
            }
            container.addView(item, params);
        }

        // 设置滚动事件监听
        pager.addOnPageChangeListener(new ViewPager.j() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                // 要显示的view位置
                int showPosition = position % count;

                // 改变指示器状态
                for (int i = 0; i < container.getChildCount(); i++) {
                    container.getChildAt(i).setBackgroundResource((i == showPosition) ? 2131165310
                            : 2131165309);
                }

                // 显示跳过文字
                if (showPosition == getPageViews(GuideActivity.this).size() - 1) {
                    getSkipView(GuideActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getSkipView(GuideActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void a(int state) {
            }
        });
    }

    /**
     * Detaches the drawable's callback and removes both the image and the background from the
     * view.
     */
    public final void recycleImage(ImageView view) {
        Drawable d = view.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        view.setImageDrawable(null);
        view.setBackgroundDrawable(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // API level 19 and above get a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(2131427361);

        initViews();
        // initViews runs first so that viewPager is non-null when initPages sets its adapter.
        initPages();

        dotsContainer = (LinearLayout) findViewById(R.id.dots_container);
        // This needs viewPager and its adapter in place, so it runs after initPages.
        this.setupIndicator(pageImageIds.length, dotsContainer, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 释放content
        for (int i = 0; i < pageViews.size(); i++) {
            recycleImage(pageViews.get(i));
        }

        // With the list nulled, getCount returns 0 if the adapter is asked again.
        pageViews = null;
    }


    public final void gotoMain() {
        PreferenceUtils.putBoolean(GuideActivity.this, "first_used", false);
        startPageWithParams(GuideActivity.this, MainActivity.class, null);
    }

    /**
     * 初始化要显示的View
     */
    public final void initPages() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageImageIds.length; i++) {
            ImageView view = new ImageView(this);
            view.setImageResource(pageImageIds[i]);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(view);
        }

        // 设置适配器
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    /**
     * 初始化所有View
     **/
    public final void initViews() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        skipView = (TextView) findViewById(R.id.skip_view);

        // 跳过按钮点击事件
        b.c.a.b.a_2.a(skipView).a(2, TimeUnit.SECONDS).b((e_2<Object>) o -> // 防抖
                gotoMain());
    }

    /**
     * ViewPager适配器
     */
    public class GuidePagerAdapter extends a.u.a.a_2 {
        public GuidePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Returns 0 while pageViews is null, for example after onDestroy.
            if (getPageViews(GuideActivity.this) != null) {
                return getPageViews(GuideActivity.this).size();
            } else {
                return 0;
            }
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            // Removes the given page object from the container.
            container.removeView((View) object);
        }

        @Override
        public boolean a(View arg0, Object arg1) {
            // Each page object is the ImageView itself, so an identity comparison matches a view
            // to its object.
            return arg0 == arg1;
        }

        @Override
        public Object a(ViewGroup container, int position) {
            // Adds the stored ImageView for this position and returns it; the same instance is
            // reused each time that position is shown.
            ImageView item = (ImageView) getPageViews(GuideActivity.this).get(position);

            container.addView(item);
            return item;
        }
    }
}
