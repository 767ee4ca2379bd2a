/*
 * Runs the bind-or-change-phone screen: the user types a number, asks for an SMS code, then
 * submits code and number through the presenter. The presenter calls back into showSendCodeResult,
 * which starts a 60-second countdown on the code button, and into showDialogTemplate, which saves
 * the new number into the cached user and closes the screen. boundMobile is loaded from the cached
 * user in initData and decides both the tip text and whether the SMS request carries a type flag.
 * The countdown subscription is kept in countdownDisposable so onDestroy can stop it.
 */
package com.tortedor.app.mvp.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 绑定手机类
 */
public class MobileBindingActivity extends BaseAccountActivity {

    private EaseTitleBar titleBar;
    private TextView getCodeButton;
    private TextView submitButton;
    private TextView bindTipText;
    private EditText mobileEdit;
    private EditText codeEdit;
    /**
     * Set only by bindMobile and read back in showDialogTemplate, so the number saved locally is
     * the one that was submitted, even if the field was edited afterwards.
     */
    private String newMobile;
    /**
     * Empty or null when the account has no phone yet, which selects the "bind" wording and leaves
     * the type flag off the SMS request.
     */
    private String boundMobile;
    /**
     * Holds the running countdown so onDestroy can stop it before it writes to views of a finished
     * activity.
     */
    private Disposable countdownDisposable;

    private void openPrivacyPolicy(Object obj) throws Exception {
        WebActivity.launch(this, "", "", 4, false);
    }

    private void openUserAgreement(Object obj) throws Exception {
        WebActivity.launch(this, "", "", 3, false);
    }


    private void bindListeners() {
        // The title back button ends with isRefresh false, the same as the system back key.
        titleBar.setLeftLayoutClickListener(v -> finishWithResult(false));

        // throttleFirst lets the first tap through and drops any further taps for 3 seconds, so a
        // double tap cannot open two pages.
        RxView.clicks(findViewById(R.id.textView7)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::openPrivacyPolicy);
        RxView.clicks(findViewById(R.id.protocol_text)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::openUserAgreement);
        // Only the submit and link buttons are throttled; once the countdown starts, this button
        // is disabled instead.
        getCodeButton.setOnClickListener(this::sendVerificationCode);
        RxView.clicks(submitButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::bindMobile);
    }

    private void sendVerificationCode(View view) {
        // This local shadows the field, so asking for a code never changes the number that
        // showDialogTemplate will save.
        String newMobile = mobileEdit.getText().toString().trim();

        if (StringUtil.isEmpty(newMobile)) {
            ShowToast("请输入11位有效的手机号");
            return;
        }
        if (!StringUtil.isMobileNO(newMobile)) {
            ShowToast("请输入11位有效的手机号");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", newMobile);
        // The type flag is sent only when the account already has a number, so the SMS request for
        // changing a number differs from the one for a first binding.
        if (!StringUtil.isEmpty(boundMobile)) {
            paramsMap.put("type", "1");
        }
        getPresenter().sendSms(paramsMap);
    }

    /**
     * Checks the code before the number, so with both fields empty the user sees only the "code
     * required" toast.
     */
    private void bindMobile(Object obj) throws Exception {
        String authCode = codeEdit.getText().toString().trim();

        if (StringUtil.isEmpty(authCode)) {
            ShowToast("验证码不能为空");
            return;
        }

        // The field is written before validation, but showDialogTemplate only runs after the
        // presenter call below, which needs valid input.
        newMobile = mobileEdit.getText().toString().trim();

        if (StringUtil.isEmpty(newMobile)) {
            ShowToast("请输入11位有效的手机号");
            return;
        }
        if (!StringUtil.isMobileNO(newMobile)) {
            ShowToast("请输入11位有效的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("authCode", authCode);
        map.put("mobile", newMobile);
        getPresenter().bindMobile(map);
    }

    private void finishWithResult(boolean isRefresh) {
        Intent intent = new Intent();
        // The caller reads the "boolean" extra to decide whether to refresh; RESULT_OK is sent in
        // both cases, so the flag is the only signal.
        intent.putExtra("boolean", isRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initBindTip() {
        UserBean userBean = NetApplication.getInstance().getUserBean();
        boundMobile = userBean.getMobileNo();

        bindTipText.setText(TextUtils.isEmpty(boundMobile) ? "绑定手机号" : "修改手机号");
    }

    public static void start(Activity activity) {
        // Started for a result so the caller receives the refresh flag set by finishWithResult.
        activity.startActivityForResult(new Intent(activity, MobileBindingActivity.class), 278);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initData() {
        bindListeners();
        initBindTip();
    }

    @Override
    protected void initUI() {
        mobileEdit = findViewById(R.id.mobile_edit);
        codeEdit = findViewById(R.id.code_edit);
        getCodeButton = findViewById(R.id.get_code_button);
        submitButton = findViewById(R.id.submit_button);
        bindTipText = findViewById(R.id.bind_tips);
        titleBar = findViewById(R.id.title_bar);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showDialogTemplate(TemplateModel templateModel) {
        hideLoading();
        UserBean userBean = NetApplication.getInstance().getUserBean();
        // Copies the submitted number into the cached user so other screens show it without
        // reloading the profile.
        userBean.setMobileNo(newMobile);
        NetApplication.getInstance().setUserBean(userBean);

        ShowToast("绑定成功");

        // Also closes the activity that VerificationMobileActivity.current points to, if any, so
        // the user goes back past both screens at once.
        BaseActivity baseActivity = VerificationMobileActivity.current;
        if (baseActivity != null) {
            baseActivity.finish();
        }
        finishWithResult(true);

    }

    @Override
    public void showSendCodeResult(SendCodeBean sendCodeBean) {
        hideLoading();
        // Any missing level or a false send status ends the method without a toast, leaving the
        // button enabled for another try.
        if (sendCodeBean == null ||
                sendCodeBean.getData() == null ||
                !sendCodeBean.getData().isSendStatus()) {
            return;
        }

        // 倒计时
        startCountdown();
        // Focus moves to the code field and the keyboard opens only after a confirmed send.
        codeEdit.setFocusable(true);
        showInput(codeEdit);
        ShowToast("发送成功");
    }

    /**
     * 启动倒计时按钮
     */
    private void startCountdown() {
        // The interval starts at once and take(61) lets through ticks 0 to 60, which the map turns
        // into 60 down to 0. The label therefore shows 60s on the first tick and 0s on the last,
        // and onComplete fires after the 61st tick, about 60 seconds later.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)  //设置轮询的间隔以及起始值
                .take(60 + 1)//设置轮询总次数
                //因为轮询是从0开始的，所以如果需要倒计时8就是等于9
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60L - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs when the chain is subscribed, so the button is
                        // disabled before the first tick can arrive.
                        getCodeButton.setEnabled(false);
                        getCodeButton.setTextColor(getResources().getColor(R.color.black_9193));
                    }
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                getCodeButton.setText("重新发送(" + value + "s)");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Puts the button back in its idle state so the user can request a new code.
                getCodeButton.setEnabled(true);
                getCodeButton.setTextColor(Color.parseColor("#f0374d"));
                getCodeButton.setText("获取验证码");
            }
        });
    }
}
