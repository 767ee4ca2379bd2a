/*
 * Shows the user's orders as one tab page per order status: initUI reads the tab titles and
 * statuses, then initData builds an OrderFragment for each, wires it to the pager and opens the
 * tab given by the "type" extra. Each fragment asks for data through the listener bound here, this
 * activity forwards the request to the presenter, and the presenter's show* callbacks hand the
 * results back to the fragment at the same tab index. currentPosition tracks the visible tab, so
 * bus events and order-delete events reach only that fragment.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.fragment.OrderFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单（Activity）
 */
public class OrderActivity1 extends BaseOrderPayActivity {


    private EaseTitleBar titleBar;
    private MyTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Index i holds the fragment for tabTitles[i] and tabStatuses[i]; stays null until initData
     * runs, which is why the callbacks below check it before use.
     */
    private List<Fragment> fragments;
    /**
     * 标题数组
     */
    private String[] tabTitles;
    /**
     * 状态数组
     */
    private String[] tabStatuses;
    /**
     * 当前选中的下标
     */
    private int currentPosition;

    /**
     * 加载推荐商品数据
     */
    private void requestOrders(int page) {
        // The request is sent with an empty parameter map; the page number goes as a separate
        // argument.
        HashMap<String, Object> params = new HashMap<>();
        getPresenter().getHotRecommendations(params, page);
    }


    /**
     * 加载订单列表数据
     */
    private void requestOrderList(int page, String status, int tabPosition) {
        Map<String, Object> params = new HashMap<>();
        // A status of "-1" sends no status filter, so that tab asks for orders in every status.
        if (!TextUtils.equals(status, "-1")) {
            params.put("status", status);
        }
        // The page number is sent as a string, the page size of 10 as an integer.
        params.put("pageNumber", page + "");
        params.put("pageSize", 10);
        // tabPosition is passed through so the presenter's reply can be routed back to the
        // fragment that asked.
        getPresenter().getMyCommodityOrders(params, page, tabPosition);
    }


    private void bindTitleBarListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer-service screen.
                CustomerActivity.start(OrderActivity1.this, 1);
            }
        });

    }

    /**
     * 绑定 监听 事件
     */
    private void bindFragmentCallbacks(OrderFragment orderFragment) {
        orderFragment.setListener(new OrderFragment.OrderListener() {
            @Override
            public void loadOrders(int mPage, String status, int tabPosition) {
                requestOrderList(mPage, status, tabPosition);
            }

            @Override
            public void loadRecommend(int mPage) {
                requestOrders(mPage);
            }
        });
    }

    /**
     * 刷新 Fragment
     */
    private void refreshFragment(Fragment fragment) {
        // Every entry in fragments is created as an OrderFragment in initFragments, so this cast
        // holds for any element of the list.
        OrderFragment fragment1 = (OrderFragment) fragment;
        fragment1.refresh(false);
    }

    /**
     * 刷新 当前 Fragment,根据 选中的 position 刷新
     */
    private void refreshCurrentFragment() {
        // Events can arrive before initData has built the list; they are dropped then.
        if (fragments == null) {
            return;
        }
        ((OrderFragment)fragments.get(currentPosition)).refreshIfEmpty();
    }

    /**
     * @param mType 开始 的 fragment 下标
     */
    private void initFragments(int mType) {
        // The two resource arrays are read by the same index, so tab_order_statuses needs at least
        // as many entries as tab_order, or the loop fails.
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // mType, the starting tab index, is also passed to every fragment.
            OrderFragment fragment = OrderFragment.newInstance(tabStatuses[i], mType);
            //添加到 集合
            fragments.add(fragment);
            //绑定监听
            bindFragmentCallbacks(fragment);
            titles.add(tabTitles[i]);
        }
        // The adapter gets the same fragments list that the show* callbacks index into, so pager
        // position and list index always match.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTitle(titles, 4);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * 启动 Activity
     */
    public static void start(Activity activity, int mType) {
        Intent intent = new Intent(activity, OrderActivity1.class);
        // mType is the zero-based tab to open, so start(activity, 3) opens the fourth tab.
        intent.putExtra("type", mType);
        activity.startActivity(intent);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_order1;
    }

    @Override
    public void showOrderStatus(String message, int page, int tabPosition) {
        // Failures are reported to the fragment of the tab that made the request, not to the tab
        // that is visible.
        hideLoading();
        ((OrderFragment)fragments.get(tabPosition)).showError(message);
    }

    @Override
    public void showOrderResult(String message, int page, int tabPosition) {
        hideLoading();
        ((OrderFragment)fragments.get(tabPosition)).showError(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsListEvent message) {
        // Only event types 300, 299 and 777 reload the visible tab; OrderCancelActivity posts 300
        // when it closes, so returning from the cancel screen reloads the tab.
        int op = message.type;
        if (op == 300 || op == 299 || op == 777){
            if (fragments == null) {
                return;
            }
            refreshFragment(fragments.get(currentPosition));
        }
    }

    /**
     * 显示 推荐商品
     */
    @Override
    public void showRecommendList(HotRecomtentBean data, int tabPosition) {
        hideLoading();
        if (fragments == null) {
            return;
        }
        ((OrderFragment)fragments.get(tabPosition)).showRecommend(data);
    }

    @Override
    protected void initData() {
        bindTitleBarListeners();
        // Defaults to the first tab when the extra is missing.
        int intExtra = getIntent().getIntExtra("type", 0);
        //初始化 fragments
        initFragments(intExtra);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(intExtra);
        // Set before the listener is attached, so selecting the starting tab does not count as a
        // change.
        currentPosition = intExtra;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the same tab does nothing; a real change only refreshes the new tab
                // if it has no data yet.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                //刷新 当前 fragment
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
        titleBar.setLineVisible(View.VISIBLE);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.app_transparent)));
        viewPager = findViewById(R.id.viewPager);
        //标题
        tabTitles = getResources().getStringArray(R.array.tab_order);
        //状态
        tabStatuses = getResources().getStringArray(R.array.tab_order_statuses);

    }

    @Override
    protected void onResponse(EventMessage msg) {
        super.onResponse(msg);
        // Only successful order deletions are handled; the deleted order is removed from the
        // visible tab's list without reloading it.
        if (TextUtils.equals(msg.getAction(), "action_event_order_del")) {
            // 成功则删除 item
            if (msg.getStatus() == EventStatus.succeed) {
                if (fragments == null) {
                    return;
                }
                // A non-String payload or an out-of-range index raises an exception, which is
                // swallowed so the list stays unchanged.
                try {
                    String mOrderId = (String) msg.getData();
                    if (TextUtils.isEmpty(mOrderId)) {
                        return;
                    }
                    //直接删除 数据,不刷新
                    ((OrderFragment)fragments.get(currentPosition)).removeOrder(mOrderId);
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Override
    public void showMyOrders(MyOrdersBean data, int page, int tabPosition) {
        hideLoading();
        if (fragments == null) {
            return;
        }
        ((OrderFragment)fragments.get(tabPosition)).onOrdersLoaded(data);
    }
}
