/*
 * Hosts six bottom-bar tabs in fl_main_content, creating each fragment on first use and afterwards
 * hiding and showing it by tag, so its state survives tab changes. currentTab is static, and
 * switchTab compares the requested tab against it to tell a fragment whether its tab was tapped
 * again. Push deep links in launch and new intents are parsed one second later and dispatched
 * through PushActivityUtils. Only showTemplateRemoved can make the 我的 entry visible; every other
 * path hides it. Activity results go to the fragment of the current tab.
 */
package com.tortedor.app.mvp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.BaseOtherActivity;
import com.tortedor.app.mvp.fragment.QueryNumberFragment;
import com.tortedor.app.mvp.fragment.tab.TabFindFragment1;
import com.tortedor.app.mvp.fragment.tab.TabHomeFragment1;
import com.tortedor.app.mvp.fragment.tab.TabIdentifierFragment1;
import com.tortedor.app.mvp.fragment.tab.TabMineFragment2;
import com.tortedor.app.mvp.fragment.tab.TabSHandFragment1;
import com.tortedor.app.utils.PushActivityUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.MyNotificationCompatDialog;
import com.tortedor.app.widget.view.BottomBar;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseOtherActivity {

    /**
     * Static, so the last chosen tab outlives this activity instance and is used by initData and
     * onNewIntent to select the bar; it starts at 2, the 首页 tab.
     */
    public static int currentTab = 2;
    private BottomBar bottomBar;
    private FragmentManager fragmentManager;
    private TabIdentifierFragment1 identifierFragment;
    private TabSHandFragment1 sHandFragment;
    private TabFindFragment1 findFragment;
    private QueryNumberFragment queryNumberFragment;

    private TabHomeFragment1 homeFragment;
    private TabMineFragment2 mineFragment;
    private MyNotificationCompatDialog notificationDialog;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime;
    /**
     * Cached from showReadSysNum and read by showTemplateRemoved; if the template result arrives
     * first, the older value (0 at start) is used.
     */
    private int sysAccount;

    /**
     * 获取到推送的消息，进行跳转界面
     */
    private void handlePushIntent(Intent intent) {
        // getDataString is null for an intent without data, so launches without a link return
        // here.
        if (intent == null || TextUtils.isEmpty(intent.getDataString())) {
            return;
        }
        try {
            LogUtil.d("lihua ", "走到这里没=" + intent.getDataString());
            Uri uri = intent.getData();
            if (uri != null) {
                // Two formats are accepted: a URI carrying type and id as query parameters, or,
                // when type is absent, the fixed deeplink prefix followed by key=value pairs
                // joined with &.
                String type = uri.getQueryParameter("type");
                String id = "";
                String title = "";
                if (StringUtil.isEmpty(type)) {
                    String action = intent.getDataString();
                    if (!TextUtils.isEmpty(action)) {
                        if (!action.startsWith("pushscheme://com.huawei.codelabpush/deeplink?")) {
                            LogUtil.d("lihua", "no contain deeplink");
                            return;
                        }
                        // Removing the prefix leaves only the pairs; for example,
                        // ArticleId=12&title=News gives type 8, id 12 and title News.
                        action = action.replace("pushscheme://com.huawei.codelabpush/deeplink?", "");

                        if (TextUtils.isEmpty(action)){
                            return;
                        }
                        String[] strings = action.split("&");
                        if (strings == null || strings.length == 0) {
                            return;
                        }
                        String str;
                        int length = strings.length;
                        // Pairs are read in order, so a later id-bearing key overrides the type
                        // and id set by an earlier one; unknown keys are ignored.
                        for (int i = 0; i < length; i++) {
                            str = strings[i];
                            LogUtil.d("lihua", "str=" + str);
                            if (str.startsWith("ArticleId=")) {
                                id = str.replace("ArticleId=", "");
                                type = "8";
                            } else if (str.startsWith("singleId")) {
                                type = "5";
                                id = str.replace("singleId=", "");
                            } else if (str.startsWith("urlString")) {
                                type = "7";
                                id = str.replace("urlString=", "");
                            } else if (str.startsWith("title")) {
                                title = str.replace("title=", "");
                            }else if (str.startsWith("inventoryId")) {
                                type = "100";
                                id = str.replace("inventoryId=", "");
                            }
                        }
                        // No screen opens unless both an id and a type were found; title may stay
                        // empty.
                        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
                            return;
                        }
                        LogUtil.e("lihua H5", "id=" + id + " type=" + type);
                    } else {
                        LogUtil.d("lihua", "dataString isEmpty");
                        return;
                    }
                } else {
                    id = uri.getQueryParameter("id");
                    // The title is read from the URI only for types 6 and 7; other types pass an
                    // empty title.
                    if (TextUtils.equals(type, "6") || TextUtils.equals(type, "7")) {
                        title = uri.getQueryParameter("title");
                    }
                }
                PushActivityUtils.gotoActivity(this, type, id, title);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or dispatching is caught here and only logged.
            LogUtil.e("lihua 推送获得的消息", "uri = " + null);
        }
    }

    private void setBottomBarListener() {
        // onFindClick 0, onShopMallClick 1, onHomeClick 2, onMineClick 3, onSHandClick 4,
        // onQueryNumber 5; the same indexes drive switchTab and currentTab.
        bottomBar.setOnBottombarOnclick(new BottomBar.OnBottonbarClick() {


            @Override
            public void onFindClick() {
                switchTab(0);
            }

            @Override
            public void onHomeClick() {
                switchTab(2);
            }

            @Override
            public void onMineClick() {
                switchTab(3);
            }

            @Override
            public void onQueryNumber() {
                switchTab(5);
            }

            @Override
            public void onSHandClick() {
                switchTab(4);
            }

            @Override
            public void onShopMallClick() {
                switchTab(1);
            }
        });
    }


    /**
     * 延迟处理推送消息
     */
    private void handleIntentDelayed(Intent intent) {
        try {
            // Posting on bottomBar runs the handler on the main thread one second later, using the
            // intent captured at call time.
            bottomBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePushIntent(intent);
                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新我的页面的数据
     */
    private void refreshMineInfo() {
        // When logged in, an empty-map request goes through the presenter; when logged out, the 我的
        // entry is hidden without a request.
        if (checkLogin()) {
            Map<String, Object> map = new HashMap<>();
            getPresenter().loadSysMsgConfig(map);
        } else {
            setMineVisible(false);
        }
    }

    /**
     * 刷新首页页面数据
     */
    private void refreshHomeFragment() {
        // homeFragment is assigned only inside switchTab, so this does nothing until the tab-1
        // fragment has been looked up or created there.
        if (this.homeFragment == null) return;
        this.homeFragment.startPopupSequence();
    }

    /**
     * 设置"我的"入口是否可见
     *
     * @param show true显示，false隐藏
     */
    private void setMineVisible(boolean show) {
        // INVISIBLE rather than GONE, so the bar keeps the entry's space.
        bottomBar.getView_mine().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 检查通知权限提示
     */
    private void checkNotificationPrompt() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();

        // The dialog appears only when notifications are off and isOneDay returns true for this
        // key; the home popups start either way, after dismissal when the dialog is shown.
        if (!isEnabled && TimeUtils.isOneDay(this, "MallShopHintOneDay")) {
            // Built once, with the dismiss listener attached at creation, so each later dismissal
            // also refreshes home.
            if (notificationDialog == null) {
                notificationDialog = new MyNotificationCompatDialog(this);
                notificationDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshHomeFragment();
                    }
                });
            }
            notificationDialog.showDialog();
        } else {
            refreshHomeFragment();
        }
    }


    public static void startMainActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
    }

    /**
     * 切換 Fragment 的视图展示
     */
    public void switchTab(int currentTabs) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are looked up by tag rather than taken from fields, so ones already held by
        // the FragmentManager are reused instead of added again. Each tag must match the one used
        // in the add call for the same class below, or the cast fails.
        findFragment = (TabFindFragment1) fragmentManager.findFragmentByTag("SQUAREFRAGMENTTAG");
        homeFragment = (TabHomeFragment1) fragmentManager.findFragmentByTag("MIDENTIFIERTAG");
        sHandFragment = (TabSHandFragment1) fragmentManager.findFragmentByTag("SHANDMARKETTAG");
        identifierFragment = (TabIdentifierFragment1) fragmentManager.findFragmentByTag("HOMEFRAGMENTTAG");
        queryNumberFragment = (QueryNumberFragment) fragmentManager.findFragmentByTag("QUERYNUMBERFRAGMENTTAG");
        mineFragment = (TabMineFragment2) fragmentManager.findFragmentByTag("MINEFRAGMENTTAG");

        // Every existing tab fragment is hidden first, so at most one is shown after the commit.
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (sHandFragment != null) {
            transaction.hide(sHandFragment);
        }
        if (identifierFragment != null) {
            transaction.hide(identifierFragment);
        }

        if (queryNumberFragment != null) {
            transaction.hide(queryNumberFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

        switch (currentTabs) {
            // A new fragment is only added and shown; the refresh call in each else branch reaches
            // existing fragments only.
            case 0://发现
                if (findFragment == null) {
                    findFragment = new TabFindFragment1();
                    transaction.add(R.id.fl_main_content, findFragment, "SQUAREFRAGMENTTAG");
                    transaction.show(findFragment);
                } else {
                    transaction.show(findFragment);
                    // currentTabs == currentTab is evaluated before currentTab is updated, so it
                    // is true only when the selected tab is tapped again: from tab 2, tapping 0
                    // passes false, and tapping 2 again passes true to its fragment.
                    findFragment.finishLoading(currentTabs == currentTab);
                }
                break;
            case 1: //商城
                if (homeFragment == null) {
                    homeFragment = new TabHomeFragment1();
                    transaction.add(R.id.fl_main_content, homeFragment, "MIDENTIFIERTAG");
                    transaction.show(homeFragment);
                } else {
                    transaction.show(homeFragment);
                    homeFragment.refreshData(currentTabs == currentTab);
                }
                break;
            case 2: //首页
                if (identifierFragment == null) {
                    identifierFragment = TabIdentifierFragment1.newInstance();
                    transaction.add(R.id.fl_main_content, identifierFragment, "HOMEFRAGMENTTAG");
                    transaction.show(identifierFragment);
                } else {
                    transaction.show(identifierFragment);
                    identifierFragment.onLoadFinish(currentTabs == currentTab);
                }
                break;
            case 3: //我的
                if (mineFragment == null) {
                    mineFragment = new TabMineFragment2();
                    // The listener refreshes the 我的 data each time the fragment calls onShown.
                    mineFragment.setResumeListener(new TabMineFragment2.ResumeListener() {
                        @Override
                        public void onShown() {
                            refreshMineInfo();
                        }
                    });
                    transaction.add(R.id.fl_main_content, mineFragment, "MINEFRAGMENTTAG");
                    transaction.show(mineFragment);
                } else {
                    transaction.show(mineFragment);
                    mineFragment.refreshPage(currentTabs == currentTab);
                }
                break;
            case 4://手市
                if (sHandFragment == null) {
                    sHandFragment = new TabSHandFragment1();
                    transaction.add(R.id.fl_main_content, sHandFragment, "SHANDMARKETTAG");
                    transaction.show(sHandFragment);
                } else {
                    transaction.show(sHandFragment);
                    sHandFragment.onRefreshFinished(currentTabs == currentTab);
                }
                break;
            case 5://查号
                if (queryNumberFragment == null) {
                    // Created with value 0, while ContentActivity passes the value from its
                    // intent.
                    queryNumberFragment = QueryNumberFragment.newInstance(0);
                    transaction.add(R.id.fl_main_content, queryNumberFragment, "QUERYNUMBERFRAGMENTTAG");
                    transaction.show(queryNumberFragment);
                } else {
                    transaction.show(queryNumberFragment);
                    queryNumberFragment.onRefresh(currentTabs == currentTab);
                }
                break;
            default:
                break;

        }
        transaction.commit();
        currentTab = currentTabs;
        // Runs on every tab switch, not only for tab 3.
        refreshMineInfo();

        // 离开首页时暂停跑马灯
        if (this.identifierFragment != null && currentTabs != 2) {
            this.identifierFragment.pauseMarquee();
        }
    }

    @Override
    public void showErrorMessage(String msg, int code) {
        // An error from any presenter request hides the 我的 entry.
        hideLoading();
        setMineVisible(false);
    }

    @Override
    protected void initData() {
        setBottomBarListener();
        // Selects the bar from the static currentTab, which is 2 in a fresh process.
        bottomBar.setBottomView(currentTab);
        // A stored value of 2 switches the bar to its shop view.
        if (SpUtils.getInt("save_chche_data_new_user_type") == 2) {
            bottomBar.setShowShopView();
        }
        handleIntentDelayed(getIntent());
        // 检查通知提示
        checkNotificationPrompt();
    }

    @Override
    protected void initUI() {
        bottomBar = findViewById(R.id.bottom_bar);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with request code 272 goes to the fragment of tabs 0 to 4; for tab 5, any
        // request code with RESULT_OK goes to the query fragment; other results stop here.
        if (resultCode == RESULT_OK && requestCode == 272) {
            // The fields hold the fragments last looked up in switchTab and are null for tabs
            // never opened.
            if (currentTab == 0) {
                if (findFragment != null) {
                    findFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            if (currentTab == 1) {
                if (homeFragment != null) {
                    homeFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            if (currentTab == 2) {
                if (identifierFragment != null) {
                    identifierFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            if (currentTab == 3) {
                if (mineFragment != null) {
                    mineFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            if (currentTab == 4) {
                if (sHandFragment != null) {
                    sHandFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }else if (resultCode == RESULT_OK && currentTab == 5) {
            if (queryNumberFragment != null) {
                queryNumberFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms move the task to the background without finishing it.
            // The bar is set back to 2 first, so 首页 is shown and currentTab follows it.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ShowToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (currentTab != 2) bottomBar.setBottomView(2);
                moveTaskToBack(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentDelayed(intent);
        // bottomBar is null-checked because it is assigned only in initUI.
        if (bottomBar != null) {
            bottomBar.setBottomView(currentTab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only hides the entry on logout; nothing in this method shows it again.
        if (!checkLogin()) {
            setMineVisible(false);
        }
    }

    @Override
    public void showReadSysNum(ReadSysNumBean readSysNumBean) {
        hideLoading();
        if (readSysNumBean == null || readSysNumBean.getData() == null) {
            setMineVisible(false);
            return;
        }
        // Saved before the template check; a positive count keeps the entry visible even when the
        // transfer string is zero.
        this.sysAccount = readSysNumBean.getData().getSysAccount();
        if (mineFragment != null) {
            mineFragment.onReadSysNum(readSysNumBean);
        }
        // The follow-up request is chained only after a non-null result.
        getPresenter().loadUnreadFeedbackCount();
    }

    @Override
    public void showTemplateRemoved(TemplateModel templateModel) {
        hideLoading();
        try {
            // Any exception, such as one from a null model, skips the visibility update but still
            // lets the fragment receive the model below.
            String transferStr = OtherUitls.getTransferStr(templateModel.getData());
            // An empty string returns from the whole method, so the 我的 fragment is not given this
            // model either.
            if (TextUtils.isEmpty(transferStr)) return;
            // && binds tighter than ||, so the entry is visible when the string is neither 0 nor
            // 0.0, or when sysAccount > 0: 0 with sysAccount 3 shows it, 0.0 with 0 hides it, and
            // 5 with 0 shows it.
            boolean isShow = !TextUtils.equals(transferStr, "0") &&
                    !TextUtils.equals(transferStr, "0.0") ||
                    this.sysAccount > 0;
            setMineVisible(isShow);
        } catch (Exception ignored) {
        }
        if (mineFragment != null) {
            mineFragment.onTemplateLoaded(templateModel);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_main;
    }
}
