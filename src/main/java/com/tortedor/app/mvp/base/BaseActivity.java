/*
 * Base for MVP activities: onCreate runs a fixed sequence of hooks around setContentView, and the
 * lifecycle overrides keep the activity in the app-wide activity list, hide the keyboard and
 * report pause and resume to analytics. Subclasses opt into bus events with setResponse, after
 * which messages reach onResponse on the main thread until setResponse(false) or onDestroy
 * unregisters them. Permission requests go through requestPermisionLogic, which stores the request
 * code that noPermission later reads to choose a settings prompt. That prompt is one reused dialog
 * whose right button acts on the last type shown.
 */
package com.tortedor.app.mvp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.minmodule.permission.OnPermission;
import com.tortedor.wjcommon.minmodule.permission.Permission;
import com.tortedor.wjcommon.minmodule.permission.PermissionUtils;
import com.tortedor.wjcommon.minmodule.permission.XXPermissions;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> implements OnPermission {
    /**
     * Holds the code from the latest requestPermisionLogic call; noPermission reads this field
     * rather than its own requestCode argument.
     */
    private int mReQuestCode;
    /**
     * Built on the first showToMarkDialog call and reused after that; its right-button handler
     * reads showType when clicked, not when the dialog was built.
     */
    private TempleateDialog toMarkDialog;
    /**
     * One config object is mutated for each show. A type outside 0 to 4 changes none of its
     * fields, so the previous texts are shown again.
     */
    private DialogConfig toMarkBean = new DialogConfig();
    private int showType = 0;
    /**
     * Reset to false on every resume; subclasses set it through setIsEnter.
     */
    private boolean mIsEnter;
    private boolean isResponse = false;
    private InputMethodManager mInputMethodManager;
    private Dialog loadingDialog;
    /**
     * Only showAnimationRv sets this, so hideAnimationRv calls the list once per show and ignores
     * repeated hides.
     */
    private boolean isCanLoadAnimation;

    protected abstract int getRootViewId();

    protected abstract void onAfterContentView(Bundle savedInstanceState);

    protected void startCreateLogic() {
    }

    public boolean isResponse() {
        return isResponse;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initUI() {

    }

    protected void initData() {

    }

    protected void showLoading() {
        showLoading("");
    }

    /**
     * The dialog is built once with the first message it receives; later calls reuse it, so a
     * different msg has no effect.
     */
    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.BuilderLoading(this, msg);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was ever built or it is not currently showing.
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Registration follows the flag both ways and checks isRegistered first, because EventBus
     * throws when the same subscriber is registered twice.
     */
    public void setResponse(boolean isResponse) {
        this.isResponse = isResponse;
        if (isResponse) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both of these run before super.onCreate, so startCreateLogic runs before any content
        // view exists.
        BackgroundLibrary.inject(this);
        startCreateLogic();
        super.onCreate(savedInstanceState);
        final int rootViewId = getRootViewId();
        setContentView(rootViewId);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView());
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The hooks run in this order: initUI, then onAfterContentView with the saved state, then
        // initData, so data setup can use views prepared in the earlier hooks.
        initUI();
        onAfterContentView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here covers subclasses that left setResponse(true) on. The activity is
        // also dropped from the list that setContentView added it to.
        super.onDestroy();
        mInputMethodManager = null;
        AppContext.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHashEvent(EventMessage eventMessage) {
        if (isResponse) {
            onResponse(eventMessage);
        }
    }

    protected void onResponse(EventMessage params) {

    }

    /**
     * Entry into the app-wide activity list happens here, so an activity that never sets a content
     * view is never added.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        AppContext.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on every pause, before analytics records the pause.
        hideSoftKeyBoard();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsEnter(false);
        // On EMUI 3.x the dark status bar font is reapplied on each resume, as it is on
        // configuration changes below.
        if (com.gyf.immersionbar.OSUtils.isEMUI3_x() && isImmersionBarEnabled()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * An empty middle leaves the layout's own title. The layout must contain tvTitile and tvRight,
     * and a tap on tvRight finishes the activity through Back.
     */
    public void setBar(String middle) {
        TextView tvTitile = findViewById(R.id.tvTitile);
        if (!TextUtils.isEmpty(middle)) {
            tvTitile.setText(middle);
        }
        findViewById(R.id.tvRight).setOnClickListener(v -> onBackClick(v));
    }

    public void showAnimationRv(ShimmerRecyclerViewX shimmerRecyclerView) {
        isCanLoadAnimation = true;
        shimmerRecyclerView.g();
    }

    public void hideAnimationRv(ShimmerRecyclerViewX shimmerRecyclerView) {
        if (isCanLoadAnimation) {
            shimmerRecyclerView.c();
        }
        isCanLoadAnimation = false;
    }

    private void onBackClick(View view) {
        Back();
    }

    protected void ShowToast(String resubmit) {
        if (TextUtils.isEmpty(resubmit)) {
            return;
        }
        ToastUtils.ShowNormalToast(this, resubmit);
    }

    /**
     * Two ImmersionBar chains run here: the first sets the bar colour and icon tones, and the
     * second attaches the app_title view as the title bar and turns on fitsSystemWindows.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();

        ImmersionBar.with(this)
                .titleBar(R.id.app_title)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    protected boolean getIsEnter() {
        return mIsEnter;
    }

    protected void setIsEnter(boolean mIsEnter) {
        this.mIsEnter = mIsEnter;
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftKeyBoard() {
        // The manager is fetched once and cached until onDestroy clears it. Nothing happens when
        // no view holds focus.
        View localView = getCurrentFocus();
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (localView != null && mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This uses the decor view's token, so it works without a focused view; peekDecorView
        // returns null if the window has no decor yet.
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment)
                .commit();
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The caller's nonRoot is ignored and true is always passed, so the task moves back even
        // when this activity is not its root.
        return super.moveTaskToBack(true);
    }

    public void Back() {
        this.finish();
    }

    public void setRightString(int iconRes, View.OnClickListener onClickListener) {
        ImageView imgRight = findViewById(R.id.imgRight);
        imgRight.setImageResource(iconRes);
        imgRight.setOnClickListener(onClickListener);
        imgRight.setVisibility(View.VISIBLE);
    }

    public boolean checkLogin() {
        // Logged in means the stored user's token is non-empty; the user bean itself is
        // dereferenced without a null check.
        if (TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
            return false;
        }

        return true;
    }

    public boolean copy(String str) {
        // The text passes through StringUtil.setHtmlText outside the try block, so only a failure
        // while writing the clipboard returns false.
        String code = StringUtil.setHtmlText(str).toString();
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", code);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void hasPermission(int requestCode, List<String> granted, boolean isAll) {

    }

    /**
     * Code 4 asks for camera plus storage, 2 for camera and 1 for storage. Any other code only
     * overwrites mReQuestCode and requests nothing.
     */
    protected void requestPermisionLogic(int reQuestCode) {
        mReQuestCode = reQuestCode;
        if (mReQuestCode == 4) {
            requestPermisssion(4, this, false, Permission.Group.CAMERA_STORAGE);
        } else if (mReQuestCode == 2) {
            requestPermisssion(2, this, false, Permission.Group.CAMERA);
        } else if (mReQuestCode == 1) {
            requestPermisssion(1, this, false, Permission.Group.STORAGE);
        }

    }

    @Override
    public void noPermission(int requestCode, List<String> denied, boolean quick) {

        // An empty denial list shows nothing. Otherwise the stored code chooses the prompt: code 4
        // shows type 2 if camera, read or write is permanently denied, 2 shows type 3 for camera,
        // and 1 shows type 4 for either storage permission. A denial the user can still be asked
        // about again shows nothing.
        if (denied == null || denied.isEmpty()) {
            return;
        }


        boolean cameraQuckDenide = PermissionUtils.checkSinglePermissionPermanentDenied(this, "android.permission.CAMERA");
        boolean storageReadQuckDenide = PermissionUtils.checkSinglePermissionPermanentDenied(this, "android.permission.READ_EXTERNAL_STORAGE");
        boolean storageWriteQuickDenide = PermissionUtils.checkSinglePermissionPermanentDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (mReQuestCode == 4) {
            if (cameraQuckDenide || storageReadQuckDenide || storageWriteQuickDenide) {
                showToMarkDialog(2);
            }
        } else if (mReQuestCode == 2) {
            if (cameraQuckDenide) {
                showToMarkDialog(3);
            }
        } else if (mReQuestCode == 1) {
            if (storageReadQuckDenide || storageWriteQuickDenide) {
                showToMarkDialog(4);
            }
        }
    }


    /**
     * Types 0 and 1 are update prompts whose right button calls startToMark, and types 2 to 4 are
     * permission prompts whose right button calls startToSystem. The left button's handler is
     * empty.
     */
    public void showToMarkDialog(int type) {
        this.showType = type;
        if (toMarkDialog == null) {
            toMarkDialog = new TempleateDialog(this);
            toMarkDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (showType == 0 || showType == 1) {
                        startToMark();
                    } else if (showType == 2 || showType == 3 || showType == 4) {
                        startToSystem();
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        if (showType == 0) {
            toMarkBean.setTitle("提示");
            toMarkBean.setContent("请更新到最新版本再使用");
            toMarkBean.setLeftText("取消");
            toMarkBean.setRightText("确定");
            toMarkBean.setType(2);
        } else if (showType == 1) {
            toMarkBean.setTitle("");
            toMarkBean.setContent("新功能需要更新后再使用");
            toMarkBean.setLeftText("稍后更新");
            toMarkBean.setRightText("立即更新");
            toMarkBean.setType(2);
        } else if (showType == 2 || showType == 3 || showType == 4) {
            toMarkBean.setTitle("");
            toMarkBean.setLeftText("取消");
            toMarkBean.setRightText("去设置");
            toMarkBean.setType(2);
        }

        if (showType == 2) {
            toMarkBean.setContent("蓝河无法正常的进行上传操作,请开放相机或相册权限");
        } else if (showType == 3) {
            toMarkBean.setContent("蓝河无法正常的进行上传操作,请开放相机权限");
        } else if (showType == 4) {
            toMarkBean.setContent("蓝河无法正常的进行上传操作,请开放相册权限");
        }

        toMarkDialog.showDialog(toMarkBean);
    }


    public void startToMark() {
        SystemUtils.toMark(this);
    }

    /**
     * 打开自启动管理界面
     */
    private void startToSystem() {
        XXPermissions.gotoAutoSelfStartup(this);
    }


    protected void startToApp(int position) {


    }


    public void requestPermisssion(int requestCode, Activity activity, boolean isConstantRequest, String... permissions) {
        // Nothing is requested until the "PlatformServices" preference is true; until then only a
        // toast is shown. Results always come back to this activity's hasPermission and
        // noPermission, whatever activity is passed in.
        if (!SpUtils.getBoolean("PlatformServices", false)) {
            ShowToast("需同意平台服务协议与平台隐私政策才能使用此功能");
            return;
        }
        XXPermissions permission = XXPermissions.with(activity)
                .permission(permissions);
        if (isConstantRequest) {
            permission.constantRequest();
        }
        permission.request(requestCode, this);
    }
}
