/*
 * Shows orders waiting for delivery in three fragment pages: yhb, shop mail and material, in that
 * order. Each fragment asks for pages through its listener, and all three listeners call loadPage.
 * loadPage picks the presenter request from tabIndex and records that tab in pendingTabs. Each
 * success callback clears its own tab and hands the list to its fragment, while onError notifies
 * every tab still pending. An "action_event_yhb_deliver_orderid" event removes a delivered order
 * from the fragment matching its typeOrder, and the title bar's right button opens the scanner.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.ident.MaterialIFragment;
import com.tortedor.app.mvp.fragment.ident.ShopMailIFragment;
import com.tortedor.app.mvp.fragment.ident.YhbIFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.event.EventPostIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWaitIdentListBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YhbWaitDeliverListActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private String[] tabTitles;

    private List<Fragment> fragments;

    /**
     * Index of the selected page, 0 at start. loadPage routes by this value rather than by the
     * fragment that asked, so a request is sent for whichever tab is selected.
     */
    private int tabIndex;

    /** Tabs whose list request has not answered yet. */
    private final Set<Integer> pendingTabs = new HashSet<>();

    private YhbIFragment yhbFragment;

    private ShopMailIFragment shopMailFragment;

    private MaterialIFragment materialFragment;

    /**
     * The left button closes the screen, and the right button goes through startToApp(0) to the
     * scanner.
     */
    private void bindTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(0);
            }
        });
    }


    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.bgTabBox)));
        viewPager = findViewById(R.id.vp_yhb_deliver);
        tabTitles = getResources().getStringArray(R.array.wait_deliver_list);
    }

    /**
     * For example, page 3 on tab 1 sends pageNumber "3", pageSize "20" and the userId to
     * requestShopMailDeliverList, and adds 1 to pendingTabs. A tabIndex outside 0 to 2 is still
     * marked pending, but no request is sent.
     */
    private void loadPage(int pageIndex) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNumber", pageIndex + "");
        maps.put("pageSize", "20");
        maps.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        pendingTabs.add(tabIndex);
        if (tabIndex == 0) {
            getPresenter().requestYhbDeliverList(maps);
        } else if (tabIndex == 1) {
            getPresenter().requestShopMailDeliverList(maps);
        } else if (tabIndex == 2) {
            getPresenter().requestMaterialDeliverList(maps);
        }
    }

    /**
     * The order of fragments.add fixes the page indices: 0 yhb, 1 shop mail, 2 material. loadPage,
     * the success callbacks and onError all depend on this order, and the wait_deliver_list titles
     * are paired with it by position.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        yhbFragment = YhbIFragment.newInstance(4);
        yhbFragment.setListener(
                new YhbIFragment.OnYhbPageRequestListener() {
                    @Override
                    public void onPageRequested(int page) {
                        loadPage(page);
                    }
                });

        shopMailFragment = ShopMailIFragment.newInstance(5);
        shopMailFragment.setPageListener(
                new ShopMailIFragment.OnPageLoadListener() {
                    @Override
                    public void loadPage(int page) {
                        YhbWaitDeliverListActivity.this.loadPage(page);
                    }
                });
        materialFragment = MaterialIFragment.newInstance(4);
        materialFragment.setPageListener(
                new MaterialIFragment.OnPageLoadListener() {
                    @Override
                    public void loadPage(int page) {
                        YhbWaitDeliverListActivity.this.loadPage(page);
                    }
                });

        fragments.add(yhbFragment);
        fragments.add(shopMailFragment);
        fragments.add(materialFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, Arrays.asList(tabTitles)));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        bindTitleBar();
        initFragments();
        // A limit of 4 exceeds the two other pages, so all three pages stay in the pager's
        // retained range while tabs switch.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current index is ignored. Tab 0 has no branch, so only the shop
                // mail and material tabs refresh when selected.
                if (tabIndex == position) return;
                tabIndex = position;
                if (tabIndex == 1) {
                    // The refresh is skipped while the fragment's loading flag is set, so a second
                    // request is not started on top of one already in flight.
                    if (shopMailFragment != null &&
                            !shopMailFragment.loading
                    ) {
                        shopMailFragment.refresh(true);
                    }
                } else if (tabIndex == 2) {
                    if (materialFragment != null &&
                            !materialFragment.loading) {
                        materialFragment.refresh(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setResponse(true);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_wait_deliver_list;
    }

    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        if (TextUtils.equals(eventMessage.getAction(),
                "action_event_yhb_deliver_orderid")) {
            if (eventMessage.getStatus() ==
                    EventStatus.succeed
            ) {
                // Events that arrive before initFragments has built the list are ignored.
                if (fragments == null) return;
                try {
                    // typeOrder 4 goes to shop mail, 1 to material and 2 to yhb; any other type is
                    // ignored. A payload that is not an EventPostIdentBean throws a
                    // ClassCastException, which the catch swallows.
                    EventPostIdentBean bean =
                            (EventPostIdentBean) eventMessage.getData();
                    if (bean != null &&
                            !TextUtils.isEmpty(bean.getOrderId())) {
                        if (bean.getTypeOrder() == 4 && shopMailFragment != null) {
                            shopMailFragment
                                    .removeOrder(bean.getOrderId());
                            return;
                        }

                        if (bean.getTypeOrder() == 1 && materialFragment != null) {
                            materialFragment
                                    .removeOrder(bean.getOrderId());
                            return;
                        }

                        if (bean.getTypeOrder() == 2 && yhbFragment != null) {
                            yhbFragment.removeByOrderId(bean.getOrderId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void showWaitIdentListAgain(YhbWaitIdentListBean listBean) {
        hideLoading();
        // Each success callback clears only its own tab: this one tab 0, showShopMailIdentOrders
        // tab 1 and showInKindList tab 2. The 0 is boxed to an Integer, so the element is removed
        // by value.
        pendingTabs.remove(0);
        if (yhbFragment != null) {
            yhbFragment.onLoadSuccess(listBean.getData().getItems());
        }
    }

    @Override
    public void showInKindList(InKindListBean bean) {
        hideLoading();
        pendingTabs.remove(2);
        if (materialFragment != null) {
            materialFragment.onListLoaded(bean);
        }
    }

    @Override
    public void showShopMailIdentOrders(ShopMailIdentOrPackOrdersAllBean listBean) {
        hideLoading();
        pendingTabs.remove(1);
        if (shopMailFragment != null) {
            shopMailFragment.onListLoaded(listBean.getData().getItems());
        }
    }

    /**
     * Every fragment with a request still pending is told about an error, since the error does
     * not say which request failed.
     */
    @Override
    public void onError(Throwable throwable, String message, int errorCode) {
        hideLoading();
        // Set.remove returns true only if the tab was pending, so each pending fragment gets the
        // error once and is cleared. For example, if only tab 1 is pending, only shopMailFragment
        // is told.
        if (pendingTabs.remove(0) && yhbFragment != null) {
            yhbFragment.onError(throwable, message, errorCode);
        }
        if (pendingTabs.remove(1) && shopMailFragment != null) {
            shopMailFragment.onError(throwable, message, errorCode);
        }
        if (pendingTabs.remove(2) && materialFragment != null) {
            materialFragment.onError(throwable, message, errorCode);
        }
    }

    public static void launch(Context context) {
        // Uses a plain start with no request code, so no result comes back from this screen.
        context.startActivity(new Intent(context, YhbWaitDeliverListActivity.class));
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The isEnter flag blocks a second scanner launch while it is set. Only type 0 does
        // anything.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (type) {
            case 0:
                YhbScanActivity.start(this, 24, 2, "");
                break;
            default:
                break;
        }
    }
}
