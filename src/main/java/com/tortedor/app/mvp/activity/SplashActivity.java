/*
 * Runs the launch screen, which gates app start on the platform-services consent flag stored under
 * "PlatformServices". onCreate prepares the window and layout, drops a duplicate launcher
 * instance, and then calls checkUserPolicy. If consent is already stored, that method schedules
 * the one-second jump at once; if not, it shows the consent dialog. Agreeing in either dialog
 * reports consent to the analytics and push SDKs, starts the SDK init tasks and schedules the same
 * jump, while declining the second dialog exits the app. The pending timer sits in a single
 * Disposable slot that each new timer and onDestroy clear, and the jump opens the guide on first
 * login or the main screen otherwise.
 */
package com.tortedor.app.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.jiguang.api.utils.JCollectionAuth;

import com.umeng.commonsdk.UMConfigure;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.task.alpha.TaskManager;
import com.tortedor.app.minmodule.task.task.InitBulyTask;
import com.tortedor.app.minmodule.task.task.InitJLoginTask;
import com.tortedor.app.minmodule.task.task.InitPushTask;
import com.tortedor.app.minmodule.task.task.InitUmengTask;
import com.tortedor.app.widget.dialog.NoPlatformServicesDialog;
import com.tortedor.app.widget.dialog.PlatformServicesDialog;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    /**
     * Holds the one running countdown; it is replaced only through setDisposable, which disposes
     * the older timer first.
     */
    private Disposable disposable;
    /**
     * Both dialogs are built on first show and then reused, so each click listener is attached
     * once.
     */
    private PlatformServicesDialog platformServicesDialog;
    private NoPlatformServicesDialog noPlatformServicesDialog;

    /**
     * With the consent flag set, a stored user type of 0 becomes 2 and any other value is kept;
     * without it, the dialog is shown and the type is written as 1.
     */
    private void checkUserPolicy() {
        if (SpUtils.getBoolean("PlatformServices", false)) {
            if (SpUtils.getInt("save_chche_data_new_user_type") == 0) {
                SpUtils.putInt("save_chche_data_new_user_type", 2);
            }
            delayJump(1);
        }else {
            showPlatformServicesDialog();
            SpUtils.putInt("save_chche_data_new_user_type", 1);
        }
    }

    /**
     * Reached only by declining the first dialog; disAgree here reports a refused grant and exits
     * the app, while onAgree follows the same path as the first dialog.
     */
    private void showNoPlatformServicesDialog() {
        if (null == noPlatformServicesDialog) {
            noPlatformServicesDialog = new NoPlatformServicesDialog(this);
            noPlatformServicesDialog.setOnDialogClick(new NoPlatformServicesDialog.OnDialogClick() {
                @Override
                public void disAgree() {
                    UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
                    AppContext.getInstance().exitApp();
                }

                @Override
                public void onAgree() {
                    agreePolicy();
                }

                @Override
                public void service(int type) {
                    // Type 0 opens WebActivity with 4 and any other value opens it with 3, the
                    // same mapping the first dialog uses.
                    if (type == 0) {
                        WebActivity.launch(SplashActivity.this, "", "", 4, false);
                    }else {
                        WebActivity.launch(SplashActivity.this, "", "", 3, false);
                    }
                }
            });
        }
        noPlatformServicesDialog.showDialog();
    }

    /**
     * Only agreePolicy calls this, so the four SDK tasks run only after consent; they are added in
     * order and start() is called before startLock().
     */
    private void startInitTasks() {
        TaskManager taskManager = TaskManager.getInstance(this);
        taskManager
                .add(new InitUmengTask())
                .add(new InitBulyTask())
                .add(new InitPushTask())
                .add(new InitJLoginTask())
                .start();
        taskManager.startLock();
    }

    /**
     * Declining here does not exit; it opens the second dialog instead.
     */
    private void showPlatformServicesDialog() {
        if (null == platformServicesDialog) {
            platformServicesDialog = new PlatformServicesDialog(this);
            platformServicesDialog.setOnDialogClick(new PlatformServicesDialog.OnDialogClick() {
                @Override
                public void disAgree() {
                    showNoPlatformServicesDialog();
                }

                @Override
                public void onAgree() {
                    agreePolicy();
                }

                @Override
                public void service(int type) {
                    if (type == 0) {
                        WebActivity.launch(SplashActivity.this, "", "", 4, false);
                    }else {
                        WebActivity.launch(SplashActivity.this, "", "", 3, false);
                    }
                }
            });
        }
        platformServicesDialog.showDialog();
    }

    /**
     * Reports consent to the analytics and collection SDKs before the init tasks start, then
     * schedules the jump one second later.
     */
    private void agreePolicy() {
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        JCollectionAuth.setAuth(AppContext.getInstance(), true);
        startInitTasks();
        delayJump(1);
    }

    /**
     * Finishes a second launcher instance started on top of an existing task; only an intent that
     * is both ACTION_MAIN and CATEGORY_LAUNCHER on a non-root activity is dropped.
     */
    private void finishIfDuplicateLauncher() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    private void jumpToNextPage() {
        // A missing key reads as true, so a fresh install always goes to the guide; finish() keeps
        // the splash screen out of the back stack.
        boolean isFirstLogin = SpUtils.getBoolean("save_chche_data_first_login", true);
        if (isFirstLogin) {
            GuideActivity1.startGuide(this);
        } else {
            MainActivity.startMainActivity(this);
        }
        finish();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void setTransparentStatusBar() {
        // On API 21+ content is laid out behind the status bar and the bar is made transparent;
        // older versions fall back to the translucent-status flag, OR-ed in so the existing window
        // flags are kept.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags =
                    (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and before the content view is installed.
        setTransparentStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs after setContentView so the inflated views are already in the decor view when
        // screen adaptation walks it.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView());

        finishIfDuplicateLauncher();
        checkUserPolicy();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending timer here keeps jumpToNextPage from running after the activity is
        // destroyed.
        setDisposable(null);
    }

    /**
     * Emits ticks 0..countdown one second apart on an io thread and delivers them on the main
     * thread; only tick 1 triggers the jump. With countdown 1, take(2) yields tick 0 at once and
     * tick 1 after a second, so the jump happens at one second; with countdown 0 only tick 0 is
     * emitted and no jump happens.
     */
    public void delayJump(int countdown) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdown + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the new subscription disposes any earlier countdown, so repeated
                        // calls cannot jump twice.
                        setDisposable(d);
                    }

                    @Override
                    public void onNext(Long time) {
                        if (1L - time == 0L) {
                            jumpToNextPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setDisposable(null);
                    }

                    @Override
                    public void onComplete() {
                        setDisposable(null);
                    }
                });
    }

    /**
     * Disposes the current subscription if it is still live, then stores the new one; passing null
     * simply cancels.
     */
    public void setDisposable(@Nullable Disposable newDisposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = newDisposable;
    }
}
