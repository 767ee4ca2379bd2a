/*
 * Runs a tabbed list of recovery purchase orders inside a NoScrollViewPager, with one
 * RecoveryTaskFragment per title in R.array.recover_seller_task_titles. Each fragment asks for
 * data through its action listener, and the activity sends presenter requests tagged with an
 * index. Replies and errors go back to the fragment at that index. Confirm and delete share one
 * dialog that is told apart by actionType and selectedOrderId, and both must be set before the
 * dialog opens. The bottom bar leads to search on tab 1 or the scanner on tab 3. A refresh event
 * sent after an info submit reloads the visible tab.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.activity.yhb.YhbScanActivity;
import com.tortedor.app.mvp.fragment.ident.RecoveryTaskFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.app.widget.dialog.yhb.TiktokInputSearchOrderDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyListBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回收采购
 */
public class RecoveryBuyActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ConstraintLayout bottomBar;

    private String[] titles;
    private List<Fragment> fragments;

    /**
     * Created on first use and then reused, so its listener is attached only once.
     */
    private TiktokInputSearchOrderDialog searchDialog;
    /**
     * A single config object is reused for every confirm dialog, and showConfirmDialog rewrites
     * its texts each time.
     */
    private DialogConfig dialogParams = new DialogConfig();
    private TempleateDialog confirmDialog;

    private int currentPosition; // 当前哪一页
    private int actionType; // actionType为0操作确认采购单，为1删除采购单
    /**
     * The keyword and orderCode are passed together to the search screen. A scan result clears the
     * keyword, so only the scanned code is used.
     */
    private String searchKeyword;
    private String orderCode; // 扫码或输入的编号
    /**
     * The order that the open confirm dialog acts on. It is overwritten on each long press or
     * action tap.
     */
    private String selectedOrderId;

    /**
     * The order id is also passed as a second argument so the reply handler can remove that row
     * from the visible tab.
     */
    private void deleteOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("orderId", orderId);
        getPresenter().deleteRecoveryBuyOrder(params, orderId);
    }

    /**
     * The single argument serves as the request's type value, sent as a string, so 2 becomes "2".
     * It is also the tag that showRecoveryTaskBuy and onError use to pick a fragment by index, so
     * a reply reaches a list only when the value is a valid tab position.
     */
    private void loadTaskList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("type", "" + page);
        getPresenter().getRecoveryBuyTaskList(params, page);
    }

    /**
     * Builds one fragment per title, passing each its index, and hooks all of them to the same
     * listener logic. The pager adapter gets the full titles array for the tab labels. Both titles
     * and viewPager come from initUI, so initUI must run first.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        List<String> pageTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            RecoveryTaskFragment fragment = RecoveryTaskFragment.newInstance(i);
            fragment.setActionListener(new RecoveryTaskFragment.OnTaskActionListener() {
                @Override
                public void onPageRequest(int position, int page) {
                    // Only the page argument is forwarded and position is ignored. The value the
                    // fragment passes here must therefore also be its own index, or the reply goes
                    // to a different tab.
                    RecoveryBuyActivity.this.loadTaskList(page);
                }

                @Override
                public void onOrderLongPress(String orderId) {
                    // Setting actionType to 1 before the shared dialog opens makes it show the
                    // delete text and makes its right button call deleteOrder.
                    selectedOrderId = orderId;
                    actionType = 1;
                    showConfirmDialog();
                }

                @Override
                public void onOrderAction(String orderId) {
                    RecoveryBuyActivity.this.selectedOrderId = orderId;
                    RecoveryBuyActivity.this.actionType = 0;
                    RecoveryBuyActivity.this.showConfirmDialog();
                }
            });
            fragments.add(fragment);
            pageTitles.add(titles[i]);
        }
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(pagerAdapter);

        // Builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showConfirmDialog() {
        // The listener reads actionType and selectedOrderId at click time, not when the dialog is
        // built, so one instance serves both actions.
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(this);
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (actionType == 0) {
                        confirmOrder(selectedOrderId);
                    } else if (actionType == 1) {
                        deleteOrder(selectedOrderId);
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        // Any actionType other than 0 or 1 leaves the previous texts in dialogParams.
        if (actionType == 0) {
            dialogParams.setContent("确认此订单?");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确定");
            dialogParams.setType(2);
        } else if (actionType == 1) {
            dialogParams.setContent("是否确认删除");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确定");
            dialogParams.setType(2);
        }
        confirmDialog.showDialog(dialogParams);
    }

    private void showSearchDialog() {
        if (searchDialog == null) {
            searchDialog = new TiktokInputSearchOrderDialog(this);
            searchDialog.setOnTemClickIpm(new TiktokInputSearchOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String type, String keyword, String expressNo) {
                    RecoveryBuyActivity.this.orderCode = expressNo;
                    RecoveryBuyActivity.this.searchKeyword = keyword;
                    RecoveryBuyActivity.this.startToApp(0);
                }
            });
        }
        searchDialog.showDialog(1);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, RecoveryBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_recovery_seller;
    }

    /**
     * Returns null when fragments has not been built yet or when get throws, for example on an
     * index out of range. Every caller checks for null.
     */
    private RecoveryTaskFragment getFragment(int position) {
        if (fragments == null) {
            return null;
        }
        try {
            return (RecoveryTaskFragment) fragments.get(position);
        } catch (Exception e) {

        }
        return null;
    }

    private void initClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A click acts only on tab 1, which opens the search dialog, or tab 3, which opens the
        // scanner. On any other tab it does nothing.
        findViewById(R.id.layout_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition == 1) {
                    showSearchDialog();
                } else if (currentPosition == 3) {
                    startToApp(1);
                }
            }
        });
    }

    /**
     * Uses the same request shape as deleteOrder. The order id goes along so the reply can drop
     * that row from the visible tab.
     */
    private void confirmOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("orderId", orderId);
        getPresenter().confirmRecoveryBuyOrder(params, orderId);
    }

    @Override
    protected void initData() {
        initClickListeners();
        initFragments();
        setResponse(true);

        // Keeps three pages on each side of the current one attached, so switching tabs does not
        // tear down the neighbouring fragments' views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab that is already current does nothing. currentPosition starts
                // at 0, so the bar state for tab 0 is set once at the end of initData instead.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                // 只有第1、3页显示底栏
                bottomBar.setVisibility(currentPosition == 1 || currentPosition == 3 ? View.VISIBLE : View.INVISIBLE);
                // Tabs 1, 2 and 3 force a refresh when selected unless that fragment is already
                // loading. Tab 0 is never refreshed here.
                RecoveryTaskFragment fragment = getFragment(currentPosition);
                if (currentPosition == 1) {
                    if (fragment != null && !fragment.loading) {
                        fragment.refresh(true, false);
                    }
                } else if (currentPosition == 2) {
                    if (fragment != null && !fragment.loading) {
                        fragment.refresh(true, false);
                    }
                } else if (currentPosition == 3) {
                    if (fragment != null && !fragment.loading) {
                        fragment.refresh(true, false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the same visibility rule once for the starting tab, because onPageSelected is
        // not called for it.
        bottomBar.setVisibility(currentPosition == 1 || currentPosition == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.colorTitle)));
        viewPager = findViewById(R.id.viewpager);
        titles = getResources().getStringArray(R.array.recover_seller_task_titles);
        bottomBar = findViewById(R.id.layout_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 280 with RESULT_OK and non-null data. Any other result is left
        // to the base class call above.
        if (requestCode == 280
                && resultCode == RESULT_OK && data != null) {
            try {
                String code = data.getStringExtra("result_code_scan");
                // 使用扫码得来的编号搜索时，清空搜索关键字
                if (!TextUtils.isEmpty(code)) {
                    // Clears the guard that startToApp(1) set when the scanner opened. Without
                    // this, startToApp(0) would return early and the search screen would never
                    // open.
                    setIsEnter(false);
                    searchKeyword = "";
                    orderCode = code;
                    startToApp(0);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onError(Throwable ex, String msg, int arg) {
        hideLoading();
        ShowToast(TextUtils.isEmpty(msg) ? getString(R.string.unknow_error) : msg);
        // 请求失败后结束对应页面的刷新，arg为页面位置
        RecoveryTaskFragment fragment = getFragment(arg);
        if (fragment != null) {
            fragment.finishRefresh();
        }
    }

    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        // Reacts only to a succeeded refresh event. The order id must be a non-empty String, and a
        // payload of another type throws ClassCastException, which the surrounding catch ignores.
        if (TextUtils.equals(eventMessage.getAction(), "action_event_recovery_refresh_buy")
                && eventMessage.getStatus() == EventStatus.succeed) {
            if (fragments == null) {
                return;
            }
            try {
                String orderId = (String) eventMessage.getData();
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                // The visible tab always reloads, and when it is tab 0, tab 1 reloads too. For
                // example, after an info submit while tab 0 is shown, both the first and second
                // lists refresh.
                RecoveryTaskFragment fragment = getFragment(currentPosition);
                if (fragment != null) {
                    fragment.refresh(false, false);
                }
                if (currentPosition == 0) {
                    int nextPosition = currentPosition + 1;
                    fragment = getFragment(nextPosition);
                    if (fragment != null) {
                        fragment.refresh(false, false);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void startToApp(int action) {
        super.startToApp(action);
        // Repeated clicks return here once the flag is set, and the flag is set before navigating.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (action == 0) {
            // Passes the current tab index along with the keyword and code.
            RecoveryBuySearchActivity.start(RecoveryBuyActivity.this, searchKeyword, orderCode, currentPosition);
        } else if (action == 1) {
            YhbScanActivity.start(RecoveryBuyActivity.this, 22, 2, "");
        }
    }

    @Override
    public void showRecoveryTaskBuy(RecoveryTaskBuyListBean listBean, int arg) {
        hideLoading();
        RecoveryTaskFragment fragment = getFragment(arg);
        if (fragment != null) {
            fragment.onListLoaded(listBean);
        }
    }

    @Override
    public void showTemplateTitled(TemplateModel model, String orderId) {
        hideLoading();
        if (model != null && model.getData() != null) {
            RecoveryTaskFragment fragment = getFragment(currentPosition);
            if (fragment != null) {
                fragment.removeOrder(orderId);
            }
        }
    }

    @Override
    public void showTemplateRenamed(TemplateModel model, String orderId) {
        hideLoading();
        if (model != null && model.getData() != null) {
            RecoveryTaskFragment fragment = getFragment(currentPosition);
            if (fragment != null) {
                fragment.removeOrder(orderId);
            }
        }
    }
}
