/*
 * Verifies the user's currently bound mobile by SMS code before rebinding. The bound number, read
 * from the cached UserBean on init and on every resume, is shown masked and sent with both the
 * send-code and validate requests. A successful send result starts a 60-second countdown that
 * disables the send button, and a successful validation starts JgHelper one-click login, whose
 * success binds the new number via the presenter. A failure or the other-login choice falls back
 * to MobileBindingActivity. The static current points at the live instance and is cleared on
 * destroy.
 */
package com.tortedor.app.mvp.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VerificationMobileActivity extends BaseAccountActivity {
    /**
     * Set in initMobile, and cleared in onDestroy only while it still refers to the instance being
     * destroyed.
     */
    public static VerificationMobileActivity current;
    private EaseTitleBar titleBar;
    private EditText maskedMobileEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;
    private TextView confirmButton;
    private TextView tipView;

    private JgHelper jgHelper;

    /**
     * Refreshed in onResume, so a number changed on another screen is used by the next request.
     */
    private String mobileNo;
    /**
     * Snapshot of mobileNo taken when validation is submitted.
     */
    private String sendMobile;

    /**
     * Held so onDestroy can stop the countdown before it touches the destroyed views.
     */
    private Disposable countdownDisposable;

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // throttleFirst drops repeated taps within 3 seconds of the first tap, so one page opens
        // per burst.
        RxView.clicks(findViewById(R.id.tv_mobile_tip)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onUserAgreementClick(o));
        RxView.clicks(findViewById(R.id.tv_mobile_tip1)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onPrivacyClick(o));

        sendCodeButton.setOnClickListener(view -> requestCode(view));

        confirmButton.setOnClickListener(view -> verifyCode(view));
    }


    /**
     * The helper is built once; preLogin runs on every call.
     */
    private void initJgLogin() {
        if (jgHelper == null) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {

                @Override
                public void onFailed(String msg, int code) {
                    // Both the failure callback and the other-login callback fall back to manual
                    // binding through startToApp(0).
                    startToApp(0);
                }

                @Override
                public void onOtherLogin() {
                    startToApp(0);
                }

                @Override
                public void onSuccess(String msg, int code) {
                    // A successful one-click login sends its token as loginToken to bindMobile.
                    Map<String, String> params = new HashMap<>();
                    params.put("loginToken", msg);
                    getPresenter().bindMobile(params);
                }
            });
        }
        jgHelper.preLogin(this);
    }

    private void initMobile() {
        current = this;
        mobileNo = NetApplication.getInstance().getUserBean().getMobileNo();

        try {
            // A null or too-short number throws, and the exception is swallowed, which leaves the
            // field unmasked and still focusable.
            maskedMobileEdit.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(mobileNo.length() - 4, mobileNo.length()));
            maskedMobileEdit.setFocusable(false);
            maskedMobileEdit.setClickable(false);
        } catch (Exception ex) {
        }

        tipView.setText("验证手机号");
    }

    private void requestCode(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNo);
        // No local check is made here; the countdown starts only when showSendCodeResult sees a
        // successful send status.
        getPresenter().sendSms(params);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VerificationMobileActivity.class);
        activity.startActivity(intent);
    }

    private void verifyCode(View view) {
        // Both fields must be non-empty, and an empty number is checked before the code.
        sendMobile = mobileNo;
        if (StringUtil.isEmpty(sendMobile)) {
            ShowToast("手机号码不能为空");
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            ShowToast("验证码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authCode", code);
        params.put("mobile", sendMobile);
        getPresenter().validateSms(params);
    }

    @Override
    public void showSendCodeResult(SendCodeBean dataList) {
        hideLoading();
        // A null body or a false send status ends quietly, with no countdown and no toast.
        if (dataList == null || dataList.getData() == null || !dataList.getData().isSendStatus()) {
            return;
        }
        startCountdown();
        codeEdit.setFocusable(true);
        showInput(codeEdit);
        ShowToast("发送成功");
    }

    // 60 秒倒计时，期间禁用发送按钮
    private void startCountdown() {
        // The first tick comes with no delay, and take(61) keeps ticks 0 to 60, which map to 60s
        // down to 0s, after which onComplete re-enables the button.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long atLong) throws Exception {
                        return 60L - atLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, so the button is disabled before the first tick
                        // and a second countdown cannot be started by tapping.
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.account_sub_text_color));
                    }
                })
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long atLong) {
                        sendCodeButton.setText("重新发送(" + atLong + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Restores the enabled state, colour and label that were changed when the
                        // countdown started.
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setTextColor(Color.parseColor("#f0374d"));
                        sendCodeButton.setText("获取验证码");
                    }
                });
    }

    /**
     * After this success toast, one-click login is started; its callbacks in initJgLogin decide
     * what happens next.
     */
    @Override
    public void showBannerTemplate(TemplateModel responseData) {
        hideLoading();
        ShowToast("验证成功");
        jgHelper.gotoJGLogin(this);
    }

    /**
     * Closes the screen without setting a result.
     */
    @Override
    public void showDialogTemplate(TemplateModel responseData) {
        hideLoading();
        finish();
    }

    @Override
    protected void initUI() {
        tipView = findViewById(R.id.tv_tip);
        titleBar = findViewById(R.id.title_bar);
        maskedMobileEdit = findViewById(R.id.masked_mobile_edit);
        codeEdit = findViewById(R.id.code_edit);
        sendCodeButton = findViewById(R.id.send_code_button);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setText("确定");
    }

    @Override
    protected void initData() {
        // Runs first so mobileNo and current are set before any listener can fire.
        initMobile();

        bindListeners();

        // Must run before showBannerTemplate, which calls gotoJGLogin on jgHelper.
        initJgLogin();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.account_activity_valid_mobile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mobileNo = NetApplication.getInstance().getUserBean().getMobileNo();
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    protected void startToApp(int page) {
        super.startToApp(page);
        // The same isEnter guard as on the profile screen; only page 0, manual binding, is
        // handled.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (page) {
            case 0:
                MobileBindingActivity.start(this);
                break;

        }
    }

    /**
     * Opens WebActivity with code 4; onPrivacyClick below uses code 3.
     */
    private void onUserAgreementClick(Object view) throws Exception {
        WebActivity.launch(this, "", "", 4, false);
    }

    private void onPrivacyClick(Object view) throws Exception {
        WebActivity.launch(this, "", "", 3, false);
    }
}
