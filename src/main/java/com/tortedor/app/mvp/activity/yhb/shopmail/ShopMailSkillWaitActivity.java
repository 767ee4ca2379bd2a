/*
 * Hosts three pages in a tabbed pager, each a ShopMailSkillFragment, and connects them to the
 * presenter. Pages 0 and 1 request paged orders with status "2" and "3", and showWarehousingAll
 * sends each reply to the fragment whose status matches. Page 2 loads the user's lightning list
 * through showLightningWaiting and can print an entry. A delete request on page 0 signs a
 * lightning order, and the success callback removes the selected row from that page. currentPage
 * tracks the selected tab; it decides refresh on tab switch and which fragment receives errors,
 * while a matching event removes an order from page 1.
 */
package com.tortedor.app.mvp.activity.yhb.shopmail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.fragment.ident.ShopMailSkillFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.WarehousingAllBean;
import com.tortedor.sgcore.model.bean.event.EventPostIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailLightningWaitingSendBean;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMailSkillWaitActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;
    /**
     * Loaded from resources in initUI; setupFragments passes it to the pager adapter as tab
     * titles, so initUI must run first.
     */
    private String[] tabTitles;
    private List<Fragment> fragments;
    /**
     * Index of the selected tab. It starts at 0, matching the first page, and is updated only in
     * onPageSelected.
     */
    private int currentPage;
    private ShopMailSkillFragment signFragment, feedbackFragment, lightningFragment;

    private void setupTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The page number is sent as a string with a fixed page size of 20. mailStatus is also passed
     * as the second argument, and showWarehousingAll compares its url parameter with "2" or "3" to
     * choose the fragment.
     */
    private void loadOrders(int page, String mailStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        map.put("status", mailStatus);
        getPresenter().getShopMailOrders(map, mailStatus);
    }

    /**
     * Takes no page number, so every page request from the lightning tab reloads the whole list
     * for the current user.
     */
    private void loadUserOrders() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().getLightningWaitingSend(map);
    }

    /**
     * Despite the name, this signs the order identified by the given lightning id; the reply is
     * handled by showTemplateReset.
     */
    private void loadLightningOrders(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("lightningId", orderId);
        getPresenter().signLightningOrder(map);
    }

    private void setupFragments() {
        fragments = new ArrayList<>();

        signFragment = ShopMailSkillFragment.newInstance(0);
        signFragment.setListener(new ShopMailSkillFragment.OnSkillActionListener() {
            @Override
            public void onPageRequested(int page) {
                // Page 0 lists status "2" orders, and its delete action signs the order by
                // lightning id.
                loadOrders(page, "2");
            }

            @Override
            public void onScanRequested(YhbScanBean bean) {
            }

            @Override
            public void onDeleteRequested(String orderId) {
                loadLightningOrders(orderId);
            }
        });

        feedbackFragment = ShopMailSkillFragment.newInstance(1);
        feedbackFragment.setListener(new ShopMailSkillFragment.OnSkillActionListener() {
            @Override
            public void onPageRequested(int page) {
                // Page 1 lists status "3" orders; its scan and delete actions do nothing.
                loadOrders(page, "3");
            }

            @Override
            public void onScanRequested(YhbScanBean bean) {

            }

            @Override
            public void onDeleteRequested(String orderId) {

            }
        });

        lightningFragment = ShopMailSkillFragment.newInstance(2);
        lightningFragment.setListener(new ShopMailSkillFragment.OnSkillActionListener() {
            @Override
            public void onPageRequested(int page) {
                // The page argument is ignored here; see loadUserOrders.
                loadUserOrders();
            }

            @Override
            public void onScanRequested(YhbScanBean bean) {
                // Sends the scanned bean to the printer with type 10; the outcome arrives in
                // showPrintResult.
                getPresenter().printOrder(bean, 10);
            }

            @Override
            public void onDeleteRequested(String orderId) {

            }
        });

        // The insertion order fixes the page indexes 0, 1 and 2 that currentPage, onPageSelected
        // and onError rely on.
        fragments.add(signFragment);
        fragments.add(feedbackFragment);
        fragments.add(lightningFragment);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(tabTitles)));
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void start(Activity activity) {
        Intent intent =
                new Intent(activity, ShopMailSkillWaitActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 物流订单列表
     *
     * @param warehousingAllBean 返回的物流单列表
     * @param url                请求时传入的订单状态
     */
    @Override
    public void showWarehousingAll(WarehousingAllBean warehousingAllBean,
                                   String url) {
        hideLoading();
        // A status other than "2" or "3" is dropped; the reply's data is dereferenced without a
        // null check.
        if (signFragment != null && TextUtils.equals("2", url)) {
            signFragment.onLoadSuccess(warehousingAllBean.getData().getItems());
        } else if (feedbackFragment != null && TextUtils.equals("3", url)) {
            feedbackFragment.onLoadSuccess(warehousingAllBean.getData().getItems());
        }
    }

    /**
     * 签收成功
     */
    @Override
    public void showTemplateReset(TemplateModel resetPassword) {
        hideLoading();
        ShowToast("签收成功");
        // Removes the row the sign fragment has marked as selected, which is the one whose delete
        // request triggered the sign call.
        if (signFragment != null) {
            signFragment.removeSelected();
        }
    }

    @Override
    public void showLightningWaiting(ShopMailLightningWaitingSendBean bean) {
        hideLoading();

        if (lightningFragment != null) {
            lightningFragment.onLoadSuccess(bean.getData());
        }
    }

    /**
     * 打印返回结果
     */
    @Override
    public void showPrintResult(YhbPrintResultBean resultBean) {
        hideLoading();
        // Only a message equal to "ok" counts as success; a null result or any other message shows
        // a failure toast, with the code and message when present.
        if (resultBean == null || !TextUtils.equals(resultBean.getMsg(), "ok")) {
            ShowToast(resultBean == null ? "打印失败" : "打印失败 编码:" + resultBean.getCode() + " 失败原因:" + resultBean.getMsg());
        } else {
            ShowToast("打印成功");
        }
    }

    @Override
    protected void initData() {
        setupTitleBar();
        setupFragments();

        // A limit of 2 with three pages keeps every fragment alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current page does nothing. Page 0 is never refreshed here; it
                // relies on the delayed refresh below.
                if (currentPage == position) {
                    return;
                }
                currentPage = position;
                // Pages 1 and 2 reload each time they are selected unless their own loading flag
                // shows a request already running.
                if (currentPage == 1 && feedbackFragment != null && !feedbackFragment.loading) {
                    feedbackFragment.refresh(false);
                }

                if (currentPage == 2 && lightningFragment != null && !lightningFragment.loading) {
                    lightningFragment.refresh(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 延迟刷新第一页
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting through the title bar defers the first load of page 0 by 100 ms instead
                // of running it inside initData.
                signFragment.refresh(false);
            }
        }, 100);

        setResponse(true);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        tabLayout = findViewById(R.id.tab_layout);
        // 设置水波纹颜色
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.color_efefef)));
        viewPager = findViewById(R.id.view_pager);

        tabTitles = getResources().getStringArray(R.array.tab_titles3);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shop_mail_skill_wait;
    }

    @Override
    public void onError(Throwable t, String errorCode, int type) {
        super.onError(t, errorCode, type);
        hideLoading();
        // 交给fragment自己处理错误
        if (signFragment != null && currentPage == 0) {
            signFragment.onError(t, errorCode, type);
        } else if (feedbackFragment != null && currentPage == 1) {
            feedbackFragment.onError(t, errorCode, type);
        } else if (lightningFragment != null && currentPage == 2) {
            lightningFragment.onError(t, errorCode, type);
        }
    }

    /**
     * 鉴定订单事件
     */
    @Override
    protected void onResponse(EventMessage message) {
        super.onResponse(message);
        if (TextUtils.equals(message.getAction(), "action_event_yhb_ident_orderid") && message.getStatus() == EventStatus.succeed) {
            // Events that arrive before setupFragments has run are ignored.
            if (fragments == null) {
                return;
            }
            try {
                // A failed cast or any other exception is swallowed, so a malformed event is
                // simply ignored.
                EventPostIdentBean bean = (EventPostIdentBean) message.getData();
                // Only succeeded events with a non-empty order id and order type 10 go on to
                // remove an entry.
                if (bean == null || TextUtils.isEmpty(bean.getOrderId()) || bean.getTypeOrder() != 10) {
                    return;
                }
                // 从列表中删除该订单
                if (feedbackFragment != null) {
                    // The order id is matched as a lightning id in the feedback page's list.
                    feedbackFragment.removeByLightningId(bean.getOrderId());
                }
            } catch (Exception e) {
                return;
            }
        }
    }
}
