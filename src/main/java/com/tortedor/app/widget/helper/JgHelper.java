/*
 * Drives one-tap phone login through the JVerification SDK. The static init starts the SDK,
 * preLogin calls the SDK's preLogin, and both only log their result. gotoJGLogin shows a loading
 * dialog, styles the authorization page and starts loginAuth. Each result is moved onto the UI
 * thread, the dialog is hidden, and the code is routed to the OnImp listener: 6000 to onSuccess,
 * 6002 to onFailed, and anything else to onOtherLogin. The listener and the dialog are instance
 * fields read when callbacks run, so setOnImp may follow gotoJGLogin if it runs before the result
 * arrives.
 */
package com.tortedor.app.widget.helper;

import com.tortedor.app.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class JgHelper {

    /**
     * Only logs the code, so callers get no signal whether initialization succeeded.
     */
    public static void init(Context context) {
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                LogUtil.e("初始化", "8000代表初始化成功 code = " + code);
            }
        });
    }

    private OnImp onImp;

    public JgHelper gotoJGLogin(final Activity activity) {
        // Shown first so it covers the wait for loginAuth; each loginAuth result hides it again on
        // the UI thread.
        showLoading("", activity);
        // Places the custom text view 314 dp below the top of the page, centered horizontally,
        // converted to pixels for this activity.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, OtherUitls.dp2px(activity, 314), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView otherMobile = new TextView(activity);
        otherMobile.setTextColor(activity.getResources().getColor(R.color.color_text_accent));
        otherMobile.setText("绑定其他手机号");
        otherMobile.setAlpha(0.5f);
        otherMobile.setTextSize(14f);
        otherMobile.setLayoutParams(layoutParams);
        // Colors are ARGB ints; the privacy box starts unchecked, and the login button has empty
        // text drawn over an image.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setStatusBarTransparent(true)  //设置状态栏透明
                .setStatusBarDarkMode(true)  //设置状态栏深色模式
                .setNavTransparent(true)         //导航栏透明
                .setAuthBGImgPath("icon_jg_login_bg")
                .setNavReturnImgPath("break_img")
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnWidth(20)
                .setLogoHidden(true)  //隐藏logo
                .setLogBtnText("")
                .setSloganBottomOffsetY(54)
                .setSloganTextColor(0xff979797)
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnImgPath("icon_jg_login_btn")
                .setLogBtnHeight(40)
                .setPrivacyState(false)  //协议选择框未选中状态
                .setPrivacyCheckboxHidden(false)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyOffsetX(30)
                .setAppPrivacyColor(0xff979797, 0xfff0374d)
                .setNumberColor(0xff000000)
                .addCustomView(otherMobile, true, new JVerifyUIClickCallback() {
                    // Routes the custom view's click to onOtherLogin, the same callback used for
                    // unrecognised result codes.
                    @Override
                    public void onClicked(Context context, View view) {
                        //跳转其他方式登录
                        if (onImp != null) {
                            onImp.onOtherLogin();
                        }
                    }
                })
                .setPrivacyOffsetY(30)
                .build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, String operator) {
                LogUtil.d("onResult: code=" + code + ",token=" + token + ",operator=" + operator);
                // The dialog is dismissed and the listener is called on the main thread, whatever
                // thread delivered the SDK result.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Example: code 6002 reaches onFailed with the token as given, while a
                        // code such as 6001 falls to the else branch and onOtherLogin.
                        if (code == 6000) {
                            //成功
                            if (onImp != null) {
                                onImp.onSuccess(token, code);
                            }
                        } else if (code == 6002) {
                            if (onImp != null) {
                                onImp.onFailed(token, code);
                            }
                        } else {
                            //其他登陆方式
                            if (onImp != null) {
                                onImp.onOtherLogin();
                            }
                        }
                    }
                });
            }
        });
        // Returns this so setOnImp can be chained after the call.
        return this;
    }

    /**
     * Created lazily by showLoading and set back to null by hideLoading, so each show after a hide
     * builds a new dialog from the activity passed then.
     */
    private Dialog loadingDialog;

    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            // Cleared even when dismiss throws, so a failed dialog is not reused.
            loadingDialog = null;
        }
    }

    public void preLogin(Activity context) {
        // Nothing in this class waits for preLogin to finish before gotoJGLogin.
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.e("初始化", "[7000代表获取成功  " + code + "]message=" + message);

            }
        });
    }

    public void setOnImp(OnImp onImp) {
        this.onImp = onImp;
    }

    public void showLoading(final String message, final Activity activity) {
        try {
            // The message is used only when the dialog is created: showLoading("a") then
            // showLoading("b") without hideLoading shows the dialog built with "a".
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.BuilderLoading(activity, message);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    public interface OnImp {
        void onSuccess(String token, int code);

        void onFailed(String token, int code);

        void onOtherLogin();
    }
}
