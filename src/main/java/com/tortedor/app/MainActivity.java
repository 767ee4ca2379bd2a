/*
 * Hosts a four-tab screen: the bottom bar's four click callbacks each store a tab index in the
 * static currentTab and call showCurrentFragment, which looks up the four tab fragments by tag in
 * the manager fetched in initViews. onCreate must run initViews before setupBottomBar and before
 * any tab selection, since the bar and the manager are both fetched there. Two back presses within
 * two seconds close the screen and reset the tab to zero. On each creation, a channel dialog opens
 * whenever the stored "PlatformServices" flag is false.
 */
package com.tortedor.app;

import a.k.a.g_2;
import a.k.a.j;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import core.app.feature.ui.dialog.ChannelDialogFragment;
import core.app.feature.ui.dialog.UpdateManager;
import core.app.feature.ui.fragment.HomeFragment;
import core.app.feature.ui.fragment.IdentifierFragment;
import core.app.feature.ui.fragment.MineFragment;
import core.app.feature.ui.fragment.SquareFragment;

import cn.jpush.android.service.DaemonService;

import com.tortedor.app.UI.Activity.BaseActivity;
import com.tortedor.app.UI.View.BottomBar;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;

public class MainActivity extends BaseActivity {
    public UpdateManager updateManager;
    public g_2 fragmentManager;
    public BottomBar bottomBar;

    /**
     * Static, so the selected tab is shared by every instance of this activity and outlives
     * recreation; onCreate hands it to the bottom bar so a new instance reopens the last tab.
     */
    public static int currentTab;
    /**
     * Starts at 0, so the first back press always comes far more than 2000 ms after it and only
     * shows the hint.
     */
    public long lastBackPressTime;
    public ChannelDialogFragment dialogFragment;
    /**
     * 跳转tab
     *
     * @param position
     */
    public void selectTab(int position) {
        // An index outside 0 to 3 matches no case in showCurrentFragment, so no fragment is
        // created or passed to e() for it.
        currentTab = position;
        showCurrentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        setupBottomBar();
        bottomBar.setBottomView(currentTab);

        //若未确认平台服务，则弹框
        boolean jumped = (boolean) PreferenceUtils.getBoolean(MainActivity.this, "PlatformServices",false);
        if (jumped == false) {
            dialogFragment = new ChannelDialogFragment();
            Bundle bundle = new Bundle();//该类用于保存信息
            bundle.putInt("number",0);
            dialogFragment.m(bundle);
            dialogFragment.a(g(),"");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10,000 ms after one at 9,000 ms gives 1,000, not over 2000, so
            // the screen finishes; a press at 12,500 gives 3,500, which only shows the hint and
            // restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Needed because currentTab is static and would otherwise reopen this tab the next
                // time the activity is created.
                currentTab = 0;//复位
                this.finish();
            }
            // Consumes the back key, so the default back handling never runs on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示tab对应fragment的界面
     */
    public void showCurrentFragment() {
        // Looking up by tag lets a fragment added earlier be reused instead of added again; these
        // tags must match the ones used when adding below.
        j fragmentTransaction = fragmentManager.a();
        Fragment mHomeFragment = fragmentManager.a("HOMEFRAGMENTTAG");
        Fragment mSquareFragment = fragmentManager.a("SQUAREFRAGMENTTAG");
        Fragment mIdentifierFragment = fragmentManager.a("MIDENTIFIERTAG");
        Fragment mMineFragment = fragmentManager.a("MINEFRAGMENTTAG");
        //隐藏掉所有Fragment
        if (mHomeFragment != null) {
            fragmentTransaction.c(mHomeFragment);
        }

        if (mSquareFragment != null) {
            fragmentTransaction.c(mSquareFragment);
        }
        if (mIdentifierFragment != null) {
            fragmentTransaction.c(mIdentifierFragment);
        }
        if (mMineFragment != null) {
            fragmentTransaction.c(mMineFragment);
        }
        // Only the branch for currentTab creates its fragment, and only when the lookup gave null,
        // adding it into R.id.home_ui under its tag before passing it to e().
        switch (currentTab) {
            case 0:
                if (mHomeFragment == null) {
                    //未添加的时候加入Ui上去
                    mHomeFragment = new HomeFragment();
                    fragmentTransaction.a(R.id.home_ui, mHomeFragment, "HOMEFRAGMENTTAG");
                }
                fragmentTransaction.e(mHomeFragment);
                break;
            case 1:
                if (mSquareFragment == null) {
                    //未添加的时候加入Ui上去
                    mSquareFragment = new SquareFragment();
                    fragmentTransaction.a(R.id.home_ui, mSquareFragment, "SQUAREFRAGMENTTAG");
                }
                fragmentTransaction.e(mSquareFragment);
                break;
            case 2:
                if (mIdentifierFragment == null) {
                    //未添加的时候加入Ui上去
                    mIdentifierFragment = new IdentifierFragment();
                    fragmentTransaction.a(R.id.home_ui, mIdentifierFragment, "MIDENTIFIERTAG");
                }
                fragmentTransaction.e(mIdentifierFragment);
                break;
            case 3:
                if (mMineFragment == null) {
                    //未添加的时候加入Ui上去
                    mMineFragment = new MineFragment();
                    fragmentTransaction.a(R.id.home_ui, mMineFragment, "MINEFRAGMENTTAG");
                }
                fragmentTransaction.e(mMineFragment);
                break;

        }
        fragmentTransaction.a();
    }

    public final void initViews() {
        updateManager=new UpdateManager();

        // Must be set before any selectTab call, because showCurrentFragment reads it without a
        // null check.
        fragmentManager = g();
        bottomBar = (BottomBar) findViewById(R.id.bt_bottom_bottom_bar);

        //启动守护服务
        startService(new Intent(this, DaemonService.class));
    }

    /**
     * tab点击监听事件
     */
    public final void setupBottomBar() {
        // The four callbacks map to the fixed indices 0 to 3, the same ones the switch in
        // showCurrentFragment handles.
        bottomBar.setOnBottombarOnclick(new BottomBar.OnBottonbarClick() {
            @Override
            public void onFirstClick() {
                selectTab(0);
            }

            @Override
            public void onSecondClick() {
                selectTab(1);
            }

            @Override
            public void onThirdClick() {
                selectTab(2);
            }

            @Override
            public void onFouthClick() {
                selectTab(3);
            }

        });
    }

    public void loadData() {
        // Uses both fields set in initViews, so calling it before onCreate has run would hit null
        // references.
        updateManager.b(fragmentManager,"");
    }
}
