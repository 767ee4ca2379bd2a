/*
 * Runs the account-deregistration screen, in which the user confirms ownership of the bound phone
 * by SMS code. initData creates both dialogs, wires the listeners and asks the presenter for the
 * deregistration message; showLogoutResult stores that message and the phone number and shows the
 * number masked. The get-code button needs that number, starts a 60-second countdown and asks the
 * presenter to send an SMS. The throttled next button reads the code and opens a confirmation
 * dialog, whose callback calls logOff. showSplashTemplate then treats a result of "1" as success
 * and anything else as failure.
 */
package com.tortedor.app.mvp.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.widget.dialog.ShopMall.VerificationGoneOkDialog;
import com.tortedor.app.widget.dialog.ShopMall.VerificationPhoneDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.LogoutMessageBean;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VerificationPhoneActivity extends BaseAccountActivity {
    private EaseTitleBar titleBar;
    private TextView mobileText;
    private TextView getCodeButton;
    private TextView nextButton;
    private EditText codeEditText;
    private VerificationPhoneDialog phoneDialog;
    private VerificationGoneOkDialog logoutOkDialog;
    /**
     * Filled only by showLogoutResult, so it stays null until that response arrives and
     * requestCode refuses to send before then.
     */
    private String mobileNo;
    /**
     * Text from the logout-message response, passed to the confirmation dialog as its "content"
     * argument.
     */
    private String message;
    /**
     * Written by verifyCode and read later by the confirmation dialog's callback, so the code
     * submitted is the one present at the last accepted next-button click.
     */
    private String authCode;
    /**
     * Held so onDestroy can stop a countdown that is still running.
     */
    private Disposable countDownDisposable;
    @Override
    protected int getRootViewId() {
        return R.layout.activity_verification_phone_layout;
    }

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires when the user confirms in the dialog; openId comes from the currently stored user
        // bean.
        phoneDialog.setItemCallBackListener(new VerificationPhoneDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                Map<String, String> map = new HashMap<>();
                map.put("mobileNo", mobileNo);
                map.put("authCode", authCode);
                map.put("openId", NetApplication.getInstance().getUserBean().getOpenId());
                getPresenter().logOff(map);
            }
        });
        getCodeButton.setOnClickListener(v -> requestCode(v));

        // Ignore repeated clicks on the next button within 3 seconds
        RxView.clicks(nextButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> verifyCode(o));
    }

    private void requestCode(View view) {
        if (StringUtil.isEmpty(mobileNo)) {
            ShowToast("手机号码不能为空");
            return;
        }
       // The countdown starts before the request, whatever the send result, and it disables the
       // button so no second request can go out for 60 seconds.
       startCountDown();
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobileNo);
        getPresenter().sendSms(map);
    }

    /**
     * Declared to throw Exception because it is called from the RxJava Consumer lambda in
     * setListeners.
     */
    private void verifyCode(Object o) throws Exception {
        authCode = codeEditText.getText().toString().trim();
        if (StringUtil.isEmpty(authCode)) {
            ShowToast("验证码不能为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", message);
        phoneDialog.setArguments(bundle);
        // Dismissing an already-added dialog first avoids showing the same fragment instance
        // twice.
        if (phoneDialog.isAdded()) {
            phoneDialog.dismiss();
        }
        phoneDialog.show(getSupportFragmentManager(), "");

    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, VerificationPhoneActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks, so onNext and onComplete do not touch this screen's views
        // after it is destroyed.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    // 60-second countdown on the get-code button
    private void startCountDown() {
        // interval(0, 1s) ticks at once and then every second; take(61) keeps ticks 0..60, and the
        // map turns them into 60..0, so the label runs "60s" down to "0s" before completion.
        Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (60 - aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getCodeButton.setEnabled(false);
                        getCodeButton.setTextColor(getResources().getColor(R.color.color_95969b));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countDownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getCodeButton.setText("重新发送(" + aLong + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Restores the button's enabled state, red colour and original label once
                        // all 61 ticks have been shown.
                        getCodeButton.setEnabled(true);
                        getCodeButton.setTextColor(Color.parseColor("#f0374d"));
                        getCodeButton.setText("获取验证码");
                    }
                });
    }

    @Override
    protected void initUI() {
        super.initUI();
        titleBar = findViewById(R.id.titleBar);
        mobileText = findViewById(R.id.verification_phone_text);
        getCodeButton = findViewById(R.id.verification_get_code_btn);
        nextButton = findViewById(R.id.verification_next_btn);
        codeEditText = findViewById(R.id.verification_code_edittext);
    }

    @Override
    protected void initData() {
        super.initData();
        phoneDialog = new VerificationPhoneDialog();
        logoutOkDialog = new VerificationGoneOkDialog();
        setListeners();
        getPresenter().fetchLogoutMessage();
    }

    @Override
    public void showSplashTemplate(TemplateModel value) {
        hideLoading();
        String msg = OtherUitls.getTransferStr(value.getData());
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Only the exact string "1" counts as success; any other non-empty value takes the
            // failure branch.
            if (TextUtils.equals(msg, "1")) {
                // Local user info is cleared before the success dialog is shown.
                getPresenter().clearUserInfo();
                AppContext.getInstance().finishActivities(true, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("content", "注销成功");
                logoutOkDialog.setArguments(bundle);
                if (logoutOkDialog.isAdded()) {
                    logoutOkDialog.dismiss();
                }
                logoutOkDialog.show(getSupportFragmentManager(), "");
                logoutOkDialog.setItemCallBackListener(new VerificationGoneOkDialog.DialogCallBack() {
                    @Override
                    public void ItemCallBack() {  //返回首页
                        // Sets MainActivity's static currentTab to 2 and then starts MainActivity.
                        MainActivity.currentTab = 2;
                        startActivity(new Intent(VerificationPhoneActivity.this, MainActivity.class));
                    }
                });

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("content", "注销失败,请联系客服");
                logoutOkDialog.setArguments(bundle);
                if (logoutOkDialog.isAdded()) {
                    logoutOkDialog.dismiss();
                }
                logoutOkDialog.show(getSupportFragmentManager(), "");
                logoutOkDialog.setItemCallBackListener(new VerificationGoneOkDialog.DialogCallBack() {
                    @Override
                    public void ItemCallBack() {
                        // In the failure case the only action is closing the dialog, leaving the
                        // user on this screen.
                        logoutOkDialog.dismiss();
                    }
                });

            }
        } catch (Exception e) {
            // If showing a dialog throws, the same outcome text is shown as a toast instead.
            e.printStackTrace();
            ShowToast(TextUtils.equals(msg, "1") ? "注销成功" : "注销失败,请联系客服");
        }
    }

    @Override
    public void showSendCodeResult(SendCodeBean value) {
        hideLoading();
        // Only a confirmed send gives feedback; a null body or a false status shows nothing.
        if (value != null && value.getData() != null) {
            if (value.getData().isSendStatus()) {
                ShowToast("验证码发送成功");
            }
        }
    }

    @Override
    public void showLogoutResult(LogoutMessageBean value) {
        hideLoading();
        if (value != null && value.getData() != null) {
            message = value.getData().getMessage();
            mobileNo = value.getData().getMobileNo();
            if (!StringUtil.isEmpty(mobileNo)) {
                // Keeps the first three and last four digits, e.g. "13812345678" is shown as
                // "138****5678".
                mobileText.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(mobileNo.length() - 4, mobileNo.length()));
            }

        }
    }
}
