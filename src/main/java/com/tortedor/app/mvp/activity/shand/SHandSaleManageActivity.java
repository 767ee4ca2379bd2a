/*
 * Manages the user's own sale orders in tabs, with one list fragment per order status. setupPages
 * pairs each title with the status at the same index. Every fragment asks for pages through
 * loadOrders and passes its tab index. The presenter replies through showShandSaleManage or
 * showShandMessage, which use that index to pick the fragment back out of fragments.
 * currentPosition tracks the shown tab, so a page change can refresh that tab and a delete event
 * can remove an item from it. initUI must run before initData, since setupPages reads the arrays
 * and views that initUI loads.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.shand.ShandSaleManageFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.model.bean.shand.ShandMySaleManageBean;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function: 我的挂售单管理
 */
public class SHandSaleManageActivity extends BaseSHandActivity {
    private EaseTitleBar titleBar;
    private MyTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    private List<Fragment> fragments;
    private int currentPosition;
    private String[] titles;
    private String[] statusValues;

    /**
     * Builds one page request. For example, loadOrders(2, status, 1) sends the status, pageNumber
     * "2" as a string and pageSize 10 as an int. The position 1 goes to the presenter so that the
     * reply can be routed to fragments.get(1).
     */
    private void loadOrders(int pageNumber, String status, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", 10);
        getPresenter().loadMySaleManage(params, pageNumber, position);
    }

    private void initTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindFragmentListener(ShandSaleManageFragment fragment) {
        fragment.setListListener(new ShandSaleManageFragment.SaleListRequestListener() {
            @Override
            public void requestItems(int pageNumber, String status, int caller) {
                loadOrders(pageNumber, status, caller);
            }
        });
    }

    /**
     * Does nothing before setupPages has created the list. Otherwise it asks the newly selected
     * tab to load if that tab has no items yet.
     */
    private void refreshCurrentFragment() {
        if (fragments == null) return;
        ShandSaleManageFragment fragment = (ShandSaleManageFragment) fragments.get(currentPosition);
        fragment.refreshIfEmpty();
    }


    private void setupPages(int position) {
        fragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        // titles and statusValues are read as parallel arrays, so statusValues needs at least as
        // many entries as titles. Every fragment gets the same starting position from the intent,
        // not its own index.
        for (int i = 0; i < titles.length; i++) {
            ShandSaleManageFragment fragment = ShandSaleManageFragment.newInstance(statusValues[i], position);
            fragments.add(fragment);
            bindFragmentListener(fragment);
            list.add(titles[i]);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, list);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTitle(list, 4);
        tabLayout.setTabMode(1);
    }

    /**
     * position is the tab to open first. initData falls back to tab 0 when the extra is absent.
     */
    public static void start(Activity activity, int position) {
        Intent intent = new Intent(activity, SHandSaleManageActivity.class);
        intent.putExtra("value", position);
        activity.startActivity(intent);
    }

    @Override
    public void showShandSaleManage(ShandMySaleManageBean data, int data1, int data2) {
        hideLoading();
        if (fragments == null) return;
        // data2 is used as the fragment index, so the presenter must pass back the position that
        // was given to loadOrders.
        ShandSaleManageFragment fragment = (ShandSaleManageFragment) fragments.get(data2);
        fragment.onItemsLoaded(data);
    }

    @Override
    protected void initData() {
        initTitleBar();
        int position = getIntent().getIntExtra("value", 0);
        setupPages(position);
        // Keeps the fragments up to two pages away on either side of the current one alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // The page is selected before the listener is added, so this first move does not trigger
        // refreshCurrentFragment.
        viewPager.setCurrentItem(position);
        currentPosition = position;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeated callbacks for the page that is already current are ignored.
                if (currentPosition == position) return;
                currentPosition = position;
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setResponse(true);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.color_f5f5f9)));
        viewPager = findViewById(R.id.viewPager);
        // Both arrays come from resources and are paired by index in setupPages.
        titles = getResources().getStringArray(R.array.shand_tab_cate_title);
        statusValues = getResources().getStringArray(R.array.shand_sale_status_values);
    }

    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        // A successful delete event with a non-empty String id removes that item only from the tab
        // now shown. A payload that is not a String, or an index outside the list, ends in the
        // catch and the event is dropped.
        if (TextUtils.equals(eventMessage.getAction(), "action_event_order_del")) {
            if (eventMessage.getStatus() == EventStatus.succeed) {
                if (fragments == null) return;
                try {
                    String id = (String) eventMessage.getData();
                    if (TextUtils.isEmpty(id)) return;
                    ShandSaleManageFragment fragment = (ShandSaleManageFragment) fragments.get(currentPosition);
                    fragment.removeItem(id);
                } catch (Exception e) {
                    // a malformed event is ignored
                }
            }
        }
    }

    @Override
    public void showShandMessage(String data, int data1, int data2) {
        hideLoading();
        // Routes the presenter's error text to the tab that made the request, by the same index
        // that showShandSaleManage uses.
        ShandSaleManageFragment fragment = (ShandSaleManageFragment) fragments.get(data2);
        fragment.showLoadError(data);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_sale_manage;
    }
}
