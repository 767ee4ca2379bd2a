/*
 * Shows orders waiting for identification in five fragment pages: yhb, material, tiktok, shop mail
 * and shand. All page requests from the fragments go to loadPage. loadPage adds isNewVersion "1",
 * picks the presenter request from tabIndex and marks that tab pending. Each success callback
 * clears its own tab and feeds its fragment, while onError notifies every tab still pending. An
 * "action_event_yhb_ident_orderid" event removes the identified order from the fragment chosen by
 * its typeOrder. The title bar's right button opens the scanner.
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
import com.tortedor.app.mvp.fragment.ident.ShandIFragment;
import com.tortedor.app.mvp.fragment.ident.ShopMailIFragment;
import com.tortedor.app.mvp.fragment.ident.TiktokIFragment;
import com.tortedor.app.mvp.fragment.ident.YhbIFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.event.EventPostIdentBean;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWaitIdentListBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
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

public class YhbWaitIdenListActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private String[] tabTitles;

    private List<Fragment> fragments;

    /**
     * Index of the selected page, 0 at start. loadPage routes by this value, so the request goes
     * to the selected tab whichever fragment asked.
     */
    private int tabIndex;

    /**
     * Tab indices whose list request has not answered yet. loadPage adds to it, and the success
     * callbacks and onError remove from it.
     */
    private final Set<Integer> pendingTabs = new HashSet<>();

    private YhbIFragment yhbFragment;

    private MaterialIFragment materialFragment;

    private TiktokIFragment tiktokFragment;

    private ShopMailIFragment shopMailFragment;

    private ShandIFragment shandFragment;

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
        tabTitles = getResources().getStringArray(R.array.wait_ident_list);
    }

    /**
     * For example, page 2 on tab 2 sends pageNumber "2", pageSize "20", userId and isNewVersion
     * "1" to requestTiktokIdentList, and marks tab 2 pending. An index above 4 is marked pending,
     * but no request is sent.
     */
    private void loadPage(int pageIndex) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNumber", pageIndex + "");
        maps.put("pageSize", "20");
        maps.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        maps.put("isNewVersion", "1");
        pendingTabs.add(tabIndex);
        if (tabIndex == 0) {
            getPresenter().requestYhbIdentList(maps);
        } else if (tabIndex == 1) {
            getPresenter().requestMaterialIdentList(maps);
        } else if (tabIndex == 2) {
            getPresenter().requestTiktokIdentList(maps);
        } else if (tabIndex == 3) {
            getPresenter().requestShopMailIdentList(maps);
        } else if (tabIndex == 4) {
            getPresenter().requestShandIdentList(maps);
        }
    }

    /**
     * The order of fragments.add fixes the indices: 0 yhb, 1 material, 2 tiktok, 3 shop mail, 4
     * shand. loadPage, onPageSelected, the callbacks and onError use these indices, and the
     * wait_ident_list titles are paired with them by position.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        yhbFragment = YhbIFragment.newInstance(0);
        yhbFragment.setListener(
                new YhbIFragment.OnYhbPageRequestListener() {
                    @Override
                    public void onPageRequested(int page) {
                        loadPage(page);
                    }
                });

        materialFragment = MaterialIFragment.newInstance(2);
        materialFragment.setPageListener(
                new MaterialIFragment.OnPageLoadListener() {
                    @Override
                    public void loadPage(int page) {
                        YhbWaitIdenListActivity.this.loadPage(page);
                    }
                });

        tiktokFragment = TiktokIFragment.newInstance(0);
        tiktokFragment.setListener(
                new TiktokIFragment.OnPageRequestListener() {
                    @Override
                    public void onPageRequested(int page) {
                        loadPage(page);
                    }
                });

        shopMailFragment = ShopMailIFragment.newInstance(2);
        shopMailFragment.setPageListener(new ShopMailIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int page) {
                YhbWaitIdenListActivity.this.loadPage(page);
            }
        });
        shandFragment = ShandIFragment.newInstance(2);
        shandFragment.setPageListener(new ShandIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int page) {
                YhbWaitIdenListActivity.this.loadPage(page);
            }
        });

        fragments.add(yhbFragment);
        fragments.add(materialFragment);
        fragments.add(tiktokFragment);
        fragments.add(shopMailFragment);
        fragments.add(shandFragment);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, Arrays.asList(tabTitles)));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        bindTitleBar();
        initFragments();
        // With five pages, a limit of 4 reaches every other page from any position, so all five
        // stay in the retained range.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current index is ignored. Tab 0 has no branch here; selecting
                // tabs 1 to 4 refreshes that fragment unless its loading flag is set.
                if (tabIndex == position) return;
                tabIndex = position;
                if (tabIndex == 1) {
                    if (materialFragment != null &&
                            !materialFragment.loading
                    ) {
                        materialFragment.refresh(true);
                    }
                } else if (tabIndex == 2) {
                    if (tiktokFragment != null &&
                            !tiktokFragment.loading) {
                        tiktokFragment.refresh(true);
                    }
                } else if (tabIndex == 3) {
                    if (shopMailFragment != null &&
                            !shopMailFragment.loading) {
                        shopMailFragment.refresh(true);
                    }
                } else if (tabIndex == 4) {
                    if (shandFragment != null
                            && !shandFragment.loading) {
                        shandFragment.refresh(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab 0 is refreshed directly because it starts selected, and onPageSelected has no branch
        // for it. This runs after the pager and listeners are set up.
        yhbFragment.refresh();
        setResponse(true);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_wait_ident_list;
    }

    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        if (TextUtils.equals(eventMessage.getAction(),
                "action_event_yhb_ident_orderid")) {
            if (eventMessage.getStatus() ==
                    EventStatus.succeed
            ) {
                // Events that arrive before initFragments has built the list are ignored.
                if (fragments == null) return;
                try {
                    EventPostIdentBean bean =
                            (EventPostIdentBean) eventMessage.getData();
                    if (bean !=
                            null &&
                            !TextUtils.isEmpty(bean.getOrderId())) {
                        // typeOrder values do not match tab positions: 1 goes to material (tab 1),
                        // 2 to yhb (tab 0), 3 to tiktok (tab 2, matched by task id), 4 to shop
                        // mail (tab 3) and 5 to shand (tab 4). Other types are ignored, and a
                        // wrong payload type is swallowed by the catch.
                        if (bean.getTypeOrder() == 1 && materialFragment != null) {
                            materialFragment
                                    .removeOrder(bean.getOrderId());
                            return;
                        }

                        if (bean.getTypeOrder() == 2 && yhbFragment != null) {
                            yhbFragment.removeByOrderId(bean.getOrderId());
                            return;
                        }

                        if (bean.getTypeOrder() == 3 && tiktokFragment != null) {
                            tiktokFragment.removeByTaskId(bean.getOrderId());
                            return;
                        }
                        if (bean.getTypeOrder() == 4 && shopMailFragment != null) {
                            shopMailFragment
                                    .removeOrder(bean.getOrderId());
                            return;
                        }
                        if (bean.getTypeOrder() == 5 && shandFragment != null) {
                            shandFragment
                                    .removeOrder(bean.getOrderId());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void showWaitIdentPage(YhbWaitIdentListBean listBean) {
        hideLoading();
        // Each callback clears only its own tab: this one tab 0, showInKindListRefresh tab 1,
        // showTiktokTaskAll tab 2, showShopMailIdentAll tab 3 and showShandIdentList tab 4.
        pendingTabs.remove(0);
        if (yhbFragment != null) {
            yhbFragment.onLoadSuccess(listBean.getData().getItems());
        }
    }

    @Override
    public void showInKindListRefresh(InKindListBean bean) {
        hideLoading();
        pendingTabs.remove(1);
        if (materialFragment != null) {
            materialFragment.onListLoaded(bean);
        }
    }

    @Override
    public void showShopMailIdentAll(ShopMailIdentOrPackOrdersAllBean listBean) {
        hideLoading();
        pendingTabs.remove(3);
        if (shopMailFragment != null) {
            shopMailFragment.onListLoaded(listBean.getData().getItems());
        }
    }

    @Override
    public void showTiktokTaskAll(TiktokTaskListBean bean) {
        hideLoading();
        pendingTabs.remove(2);
        if (tiktokFragment != null) {
            // The tiktok fragment receives the whole bean, while the other list fragments are
            // given the items list or the bean their own methods take.
            tiktokFragment.showTasks(bean);
        }
    }

    @Override
    public void showShandIdentList(ShandIdentOrdersAllBean bean) {
        hideLoading();
        pendingTabs.remove(4);
        if (shandFragment != null) {
            shandFragment.onListLoaded(bean.getData().getItems());
        }
    }

    /**
     * Every fragment with a request still pending is told about an error, since the error does
     * not say which request failed.
     */
    @Override
    public void onError(Throwable throwable, String message, int errorCode) {
        hideLoading();
        // For example, with requests pending on tabs 0 and 3, yhbFragment and shopMailFragment are
        // each told once and both tabs are cleared. The other three fragments are not called.
        if (pendingTabs.remove(0) && yhbFragment != null) {
            yhbFragment.onError(throwable, message, errorCode);
        }
        if (pendingTabs.remove(1) && materialFragment != null) {
            materialFragment.onError(throwable, message, errorCode);
        }
        if (pendingTabs.remove(2) && tiktokFragment != null) {
            tiktokFragment.onError(throwable, message, errorCode);
        }
        if (pendingTabs.remove(3) && shopMailFragment != null) {
            shopMailFragment.onError(throwable, message, errorCode);
        }
        if (pendingTabs.remove(4) && shandFragment != null) {
            shandFragment.onError(throwable, message, errorCode);
        }
    }

    public static void launch(Context context) {
        // Uses a plain start with no request code, so no result comes back from this screen.
        context.startActivity(new Intent(context, YhbWaitIdenListActivity.class));
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The isEnter flag blocks a second scanner launch while it is set. Only type 0 opens
        // YhbScanActivity, with arguments 0 and 2.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (type) {
            case 0:
                YhbScanActivity.start(this, 0, 2, "");
                break;
            default:
                break;
        }
    }
}
