/*
 * Provides the shared base for MVP fragments. It inflates the layout from getLayoutId, styles the
 * status bar through ImmersionBar, and runs initFragment, onViewReady and onDataReady in that
 * order once the activity is created. Lifecycle callbacks are passed on to a SimpleImmersionProxy
 * so the bar follows hidden, visibility and configuration changes. Permission requests go through
 * XXPermissions only after a stored agreement flag is set, and the request type is kept in a field
 * so noPermission can choose which settings dialog to show. One loading dialog and one template
 * dialog are built lazily and reused.
 */
package com.tortedor.app.mvp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.permission.OnPermission;
import com.tortedor.wjcommon.minmodule.permission.Permission;
import com.tortedor.wjcommon.minmodule.permission.PermissionUtils;
import com.tortedor.wjcommon.minmodule.permission.XXPermissions;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * V must be both a BaseView and an MvpView, and P is a presenter bound to that V. The class
 * implements SimpleImmersionOwner so the proxy can call back into it, and OnPermission so
 * XXPermissions can report results here.
 */
public abstract class BaseFragment<V extends BaseView & MvpView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements SimpleImmersionOwner, OnPermission {

    /**
     * 沉浸式状态栏
     */
    private SimpleImmersionProxy immersionDelegate = new SimpleImmersionProxy(this);
    /**
     * 是否可见
     */
    protected boolean userVisible = true;
    /**
     * Set in onCreateView and returned as the fragment's view.
     */
    protected View rootView;
    /**
     * Stays null when the layout has no R.id.titleView.
     */
    public View titleView;
    //是否需要刷新页面
    private boolean needRefresh;
    /**
     * 请求权限类型
     */
    private int permissionRequestType;
    private Dialog loadingDialog;

    private TempleateDialog templateDialog;
    /**
     * Tracks whether showShimmer ran since the last stopShimmer. One flag covers every shimmer
     * view passed in.
     */
    private boolean shimmerShown;
    /**
     * One config object is reused across dialogs, so each showTemplateDialog call overwrites the
     * fields set by the previous one.
     */
    private DialogConfig dialogBuilder = new DialogConfig();
    /**
     * Read by the dialog's click listener when the button is tapped, so the type of the latest
     * showTemplateDialog call decides the action.
     */
    private int dialogType = 0;

    /**
     * ==========================StatusBar================================================
     */

    @Override
    public void initImmersionBar() {
        // The status bar colour is applied in one ImmersionBar init, and fitsSystemWindows in a
        // second.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_text_checked);
        immersionBar.init();

        ImmersionBar immersionBar1 = ImmersionBar.with(this);
        immersionBar1.fitsSystemWindows(true);
        immersionBar1.init();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true lets the proxy apply initImmersionBar for this fragment.
        return true;
    }

    //请求相机或存储权限
    protected void requestPermissionGroup(int requestType) {
        // Stored before the request so the denial callback can see it. Types other than 4, 2 and 1
        // are stored but request nothing.
        permissionRequestType = requestType;
        if (requestType == 4) {
            requestPermissions(requestType, getActivity(), false, Permission.Group.CAMERA_STORAGE);
        } else if (requestType == 2) {
            requestPermissions(requestType, getActivity(), false, Permission.Group.CAMERA);
        } else if (requestType == 1) {
            requestPermissions(requestType, getActivity(), false, Permission.Group.STORAGE);
        }
    }

    public void requestPermissions(int requestType, Activity activity, boolean isContract, String... permissions) {
        // Until the "PlatformServices" flag is true, only a toast is shown and neither permission
        // callback fires.
        boolean agreedPlatformServices = SpUtils.getBoolean("PlatformServices", false);
        if (!agreedPlatformServices) {
            showToast("需同意平台服务协议与平台隐私政策才能使用此功能");
            return;
        }
        XXPermissions xxPermissions = XXPermissions.with(activity).permission(permissions);
        // constantRequest is turned on only when isContract is true; requestPermissionGroup always
        // passes false.
        if (isContract) {
            xxPermissions.constantRequest();
        }
        // Results come back to hasPermission or noPermission with the same requestType.
        xxPermissions.request(requestType, this);
    }

    /**
     * Passing ishide as true turns dark status-bar text off, and false turns it on. The bar is
     * padded for R.id.titleView either way.
     */
    protected void setTitleBarHide(boolean ishide) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.titleView);
        immersionBar.statusBarDarkFont(!ishide);
        immersionBar.statusBarColor(R.color.color_text_checked);
        immersionBar.init();
    }

    @Override
    public void noPermission(int requestType, List<String> deniedList, boolean all) {
        // A null or empty denial list ends here with no dialog.
        if (deniedList == null || deniedList.isEmpty()) {
            return;
        }
        // Permanent denial is checked on the device for each permission, not read from deniedList.
        boolean isCameraDe = PermissionUtils.checkSinglePermissionPermanentDenied(getActivity(), android.Manifest.permission.CAMERA);
        boolean isReadDe = PermissionUtils.checkSinglePermissionPermanentDenied(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteDe = PermissionUtils.checkSinglePermissionPermanentDenied(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // For example, with type 1 and only write storage permanently denied, isWriteDe is true
        // and dialog 4 is shown. A temporary denial shows nothing.
        if (permissionRequestType == 4) {
            if (isCameraDe || isReadDe || isWriteDe) {
                showTemplateDialog(2);
            }
        } else if (permissionRequestType == 2) {
            if (isCameraDe) {
                showTemplateDialog(3);
            }
        } else if (permissionRequestType == 1) {
            if (isReadDe || isWriteDe) {
                showTemplateDialog(4);
            }
        }

    }

    /**
     * Empty so subclasses can override it.
     */
    @Override
    public void hasPermission(int requestCode, List<String> granted, boolean isAll) {

    }

    protected boolean isNeedRefresh() {
        return needRefresh;
    }


    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void showShimmer(ShimmerRecyclerViewX mShimmer) {
        shimmerShown = true;
        mShimmer.g();
    }

    /**
     * stop is called only after a matching show, and the flag is reset in every case.
     */
    public void stopShimmer(ShimmerRecyclerViewX mShimmer) {
        if (shimmerShown) {
            mShimmer.c();
        }
        shimmerShown = false;
    }


    /**
     * Shows the loading dialog with an empty message.
     */
    protected void showLoading() {
        showLoadingDialog("");
    }

    /**
     * 加载弹框
     */
    public void showLoadingDialog(String msg) {
        //loading－文字Dialog
        if (loadingDialog == null) {
            // The dialog is built once, so only the message from the first call is used and later
            // calls just show it again.
            loadingDialog = DialogUtils.BuilderLoading(getActivity(), msg);
        }

        loadingDialog.show();
    }

    public void hideLoading() {
        // Safe to call when nothing was ever shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showTemplateDialog(int type) {
        dialogType = type;
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(getActivity());
            // The listener is attached only when the dialog is first built. For types 0 and 1 the
            // right button calls goToMarket, and for 2 to 4 it calls goToAutoStartSettings.
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (dialogType == 0 || dialogType == 1) {
                        goToMarket();
                    } else if (dialogType == 2 || dialogType == 3 || dialogType == 4) {
                        goToAutoStartSettings();
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        // Types 0 and 1 set all four texts. Types 2 to 4 share their buttons and differ only in
        // content. Any other type leaves the previous config unchanged.
        if (dialogType == 0) {
            dialogBuilder.setTitle("提示");
            dialogBuilder.setContent("请更新到最新版本再使用");
            dialogBuilder.setLeftText("取消");
            dialogBuilder.setRightText("确定");
            dialogBuilder.setType(2);
        } else if (dialogType == 1) {
            dialogBuilder.setTitle("");
            dialogBuilder.setContent("新功能需要更新后再使用");
            dialogBuilder.setLeftText("稍后更新");
            dialogBuilder.setRightText("立即更新");
            dialogBuilder.setType(2);
        }
        if (dialogType == 2 || dialogType == 3 || dialogType == 4) {
            dialogBuilder.setTitle("");
            dialogBuilder.setLeftText("取消");
            dialogBuilder.setRightText("去设置");
            dialogBuilder.setType(2);
        }
        if (dialogType == 2) {
            dialogBuilder.setContent("星辰无法正常的进行上传操作,请开放相机或相册权限");
        } else if (dialogType == 3) {
            dialogBuilder.setContent("星辰无法正常的进行上传操作,请开放相机权限");
        } else if (dialogType == 4) {
            dialogBuilder.setContent("星辰无法正常的进行上传操作,请开放相册权限");
        }

        templateDialog.showDialog(dialogBuilder);
    }

    private void goToAutoStartSettings() {
        XXPermissions.gotoAutoSelfStartup(getActivity());
    }

    private void goToMarket() {
        SystemUtils.toMark(getActivity());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Each resume clears the refresh flag before the superclass runs.
        setNeedRefresh(false);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionDelegate.onDestroy();
        // The check lets fragments that never registered with EventBus get through destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionDelegate.onConfigurationChanged(newConfig);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The view already exists here because onCreateView has run. Subclass setup runs first,
        // then the view hook, then the data hook.
        super.onActivityCreated(savedInstanceState);
        immersionDelegate.onActivityCreated(savedInstanceState);
        initFragment(savedInstanceState);
        onViewReady();
        onDataReady();
    }

    /**
     * 初始化
     */
    protected abstract void initFragment(Bundle savedInstanceState);

    protected void onViewReady() {
    }

    protected void onDataReady() {
    }

    /**
     * Toasts need an attached activity, since getActivity() supplies the context.
     */
    protected void showToast(String msg) {
        ToastUtils.ShowNormalToast(getActivity(), msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The result is mirrored into userVisible and passed on to the immersion proxy.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
        } else {
            userVisible = false;
        }

        immersionDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns false when the cached user's token is null or empty, and true otherwise.
     */
    public boolean isLogin() {
        String token = NetApplication.getInstance().getUserBean().getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }

    protected void onPermissionResult(int requestType) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Activity act = getActivity();
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The inflated tree is passed to ScreenAdapterTools before subclasses touch it.
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView((ViewGroup) rootView);
        // Runs after inflation but before the title view lookup and direction setup.
        initContentView();
        titleView = rootView.findViewById(R.id.titleView);
        ImmersionBar.setTitleBar(getActivity(), titleView);
        //判断是否为从右到左的布局方向
        final boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale)
                == ViewCompat.LAYOUT_DIRECTION_RTL;

        // Sets the root to RTL when the current locale's script reads right to left, and to LTR
        // otherwise.
        rootView.setLayoutDirection(isRTL ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);

        return rootView;
    }

    /**
     * 初始化contentView
     */
    protected void initContentView() {
    }

    protected abstract int getLayoutId();


    protected Intent createIntent(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        return intent;
    }

    /**
     * The target reads the fragment choice from the "key_fragment" extra.
     */
    protected Intent createFragmentIntent(Class clazz, int fragmentKey) {
        Intent intent = createIntent(clazz);
        intent.putExtra("key_fragment", fragmentKey);
        return intent;
    }

}
