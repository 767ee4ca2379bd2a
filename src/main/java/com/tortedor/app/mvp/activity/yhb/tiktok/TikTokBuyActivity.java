/*
 * Shows a tabbed list of TikTok tasks, with one TiktokTaskFragment per entry in the tabs_tiktok
 * string array, plus a search dialog. Each fragment asks for a page through its listener, which
 * goes to requestOrders and then to the presenter. The result comes back in showTiktokTaskList or
 * onError, where the type or status value picks the fragment by list index, so statuses must match
 * tab positions. Input from the search dialog is kept in fields and passed on to
 * TikTokBuySearchActivity through startToApp(0).
 */
package com.tortedor.app.mvp.activity.yhb.tiktok;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.fragment.ident.TiktokTaskFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.app.widget.dialog.yhb.TiktokInputSearchOrderDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TikTokBuyActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    private String[] titles;
    /**
     * Starts at 0 to match the first page, so onPageSelected can skip a repeated selection of the
     * current page.
     */
    private int currentPage;
    private TiktokInputSearchOrderDialog searchDialog;
    /**
     * Last values entered in the search dialog, held between the dialog callback and
     * startToApp(0).
     */
    private String taskId, discernOrderId, expressNumber;

    public static void start(Context context) {
        Intent intent = new Intent(context, TikTokBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_tik_tok_buy;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.pop_item_press)));
        viewPager = findViewById(R.id.viewPager);
        // initViewPager makes one tab per entry here, so titles must be loaded before initData
        // runs.
        titles = getResources().getStringArray(R.array.tabs_tiktok);
    }

    @Override
    protected void initData() {
        // The pager gets its adapter before the page listener is added, so the listener only sees
        // selections among the fragments built here.
        initTitleBarListeners();
        initViewPager();
        // Keeps up to two pages on each side of the current one alive, so a fragment keeps its
        // loaded list while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (currentPage == position) {
                    return;
                }
                currentPage = position;
                TiktokTaskFragment fragment = getTaskFragment(currentPage);
                // Tabs 1 and 2 reload from the first page each time they are selected, and tab 0
                // does not; the loading check stops a second request while one is still pending.
                if (currentPage == 1) {
                    if (fragment != null && !fragment.loading) {
                        fragment.refresh(true);
                    }
                } else if (currentPage == 2) {
                    if (fragment != null && !fragment.loading) {
                        fragment.refresh(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns null if the list is not built yet, if the index is past the end, or if the entry is
     * not a TiktokTaskFragment. For example, index 7 with three fragments throws
     * IndexOutOfBoundsException, which is caught here.
     */
    private TiktokTaskFragment getTaskFragment(int index) {
        if (fragments == null) {
            return null;
        }
        try {
            return (TiktokTaskFragment) fragments.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    private void initTitleBarListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
    }

    /**
     * The page size is fixed at 20, and numbers are sent as strings.
     */
    private void requestOrders(int page, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        map.put("status", type + "");
        // type is passed a second time so that the reply can be routed back to the fragment at
        // that index.
        getPresenter().getTiktokTaskList(map, type);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        // Each fragment is built with its tab index, and all of them share one callback into
        // requestOrders.
        for (int i = 0; i < titles.length; i++) {
            TiktokTaskFragment fragment = TiktokTaskFragment.newInstance(i);
            fragment.setListener(new TiktokTaskFragment.OnTaskActionListener() {
                @Override
                public void onTaskPageRequested(int pageNumber, int status) {
                    requestOrders(pageNumber, status);
                }
            });
            fragments.add(fragment);
            mTitles.add(titles[i]);
        }
        MyFragmentPagerAdapter mFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(mFragmentPagerAdapter);
        // Tab labels come from the adapter's page titles, so this call must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showSearchDialog() {
        // The dialog is built once and reused, so its listener is registered only a single time.
        if (searchDialog == null) {
            searchDialog = new TiktokInputSearchOrderDialog(this);
            searchDialog.setOnTemClickIpm(new TiktokInputSearchOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String orderCode, String batch, String exOrderCode) {
                    // The dialog's arguments are stored under other names: orderCode goes to
                    // taskId and batch goes to discernOrderId. startToApp then passes them in the
                    // order that TikTokBuySearchActivity.start expects.
                    taskId = orderCode;
                    discernOrderId = batch;
                    expressNumber = exOrderCode;
                    //发起搜索请求
                    startToApp(0);
                }
            });
        }
        searchDialog.showDialog(0);
    }

    @Override
    public void showTiktokTaskList(TiktokTaskListBean data, int type) {  //type 任务的状态
        hideLoading();
        // type is used as the fragment index, so a reply whose type has no matching tab is
        // dropped.
        TiktokTaskFragment fragment = getTaskFragment(type);
        if (fragment != null) {
            fragment.onLoadSuccess(data);
        }
    }

    @Override
    public void onError(Throwable e, String errMsg, int status) {
        hideLoading();
        // If the server gives an empty message, the generic request_failed text is shown.
        String message = TextUtils.isEmpty(errMsg) ? getString(R.string.request_failed) : errMsg;
        ShowToast(message);
        // finishLoading clears the fragment's loading state, so a later page change can request
        // data again.
        TiktokTaskFragment fragment = getTaskFragment(status);
        if (fragment != null) {
            fragment.finishLoading();
        }
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // If the enter flag is already set, this returns without opening another search screen;
        // otherwise it sets the flag first, so a quick second tap is ignored.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (type == 0) {
            TikTokBuySearchActivity.start(this, discernOrderId, expressNumber,taskId);
        }
    }
}
