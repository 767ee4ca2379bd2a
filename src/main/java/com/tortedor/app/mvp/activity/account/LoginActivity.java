/*
 * Drives the login screen through three paths: account and password, WeChat authorization, and a
 * one-key login helper used to bind a mobile number. Each button path checks the agreement
 * checkbox and the network before calling the presenter. Results come back through the LoginView
 * callbacks, where a successful login loads the user info and then either starts mobile binding or
 * finishes with RESULT_OK. The WeChat path runs in four steps: an SDK request, an event carrying
 * the auth code, a token fetch and a token login. Six quick taps on a test view switch the screen
 * into an environment-tip display.
 */
package com.tortedor.app.mvp.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.utils.PackageUtils;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.LoginBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXAccessTokenPhpBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXBaseRespEntity;
import com.tortedor.sgcore.model.bean.login_share_pay.WXUserInfoPhpBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseAccountActivity implements View.OnClickListener {
    /**
     * Created in registerWeChat during initData; isWeChatAvailable and loginWithWeChat use it
     * afterwards, so it must be assigned before any click.
     */
    public IWXAPI wxApi;
    private EaseTitleBar titleBar;
    /**
     * Despite its name, this view shows the agreement checkbox; clicking it flips agreeChecked and
     * swaps the checked and unchecked images.
     */
    private ImageView passwordVisibilityIcon;
    private EditText accountEdit;
    private EditText passwordEdit;
    private JgHelper jgHelper;
    /**
     * Gates both account and WeChat login; it starts false on every new activity instance.
     */
    private boolean agreeChecked = false;
    /**
     * Rolling window of the last six tap times for onTitleRapidClick; it is null until the first
     * tap and is reset to null after the gesture fires.
     */
    long []clickTimestamps = null;

    /**
     * Uses request code 272 so the caller receives the RESULT_OK set by finishWithResult.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(starter, 272);
    }

    /**
     * Sets only FLAG_ACTIVITY_NEW_TASK, which lets the screen start from a non-Activity Context.
     */
    public static void startClearTop(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Creates the helper once with its listener: a login token from onSuccess is sent to
     * bindMobile, while onOtherLogin and onFailed fall back to the mobile binding screen through
     * startToApp(2). preLogin runs on every call.
     */
    private void initJgLogin() {
        if (null == jgHelper) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onOtherLogin() {
                    startToApp(2);
                }

                @Override
                public void onSuccess(String msg, int code) {
                    Map<String, String> params = new HashMap<>();
                    params.put("loginToken", msg);
                    getPresenter().bindMobile(params);
                }

                @Override
                public void onFailed(String content, int code) {
                    startToApp(2);
                }
            });
        }
        jgHelper.preLogin(this);
    }

    /**
     * Hides the bottom text layout while the keyboard is up and shows it again when the keyboard
     * goes down.
     */
    private void initKeyboardListener() {
        new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean keyboardMark) {
                if (keyboardMark) {
                    findViewById(R.id.login_bottom_text_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.login_bottom_text_layout).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses titleBar and passwordVisibilityIcon, so initUI must have assigned them before this
     * runs.
     */
    private void initClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_main_login_btn).setOnClickListener(this);
        findViewById(R.id.login_wechat_btn).setOnClickListener(this);
        findViewById(R.id.login_msg_tv).setOnClickListener(this);
        passwordVisibilityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeChecked = !agreeChecked;
                passwordVisibilityIcon.setImageResource(agreeChecked ? R.drawable.checkbox_choose_select : R.drawable.checkbox_choose_unselect);
            }
        });
        findViewById(R.id.test_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleRapidClick();
            }
        });
    }

    /**
     * Requires both an installed WeChat app and a supported API level at or above the given
     * constant.
     */
    private boolean isWeChatAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345;
    }

    private void registerWeChat() {
        setResponse(true);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Checks run in the order account, password, agreement, network; the first failure shows its
     * toast and returns without sending a request. If all pass, accountNo and password go to
     * loginByAli.
     */
    private void loginWithAccount() {
        String account = accountEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ShowToast("请输入账号");
            return;
        }
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ShowToast("请输入密码");
            return;
        }
        if (!agreeChecked) {
            ShowToast("请同意《平台服务协议》和《平台隐私政策》");
            return;
        }

        if (!SystemUtils.isNetWorkAvailable(this)) {
            ShowToast(getString(R.string.erro_network));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("accountNo", account);
        map.put("password", password);
        getPresenter().loginByAli(map);
    }

    /**
     * Reuses the helper built in initJgLogin when present, so its listener stays attached; a
     * helper created here has no listener set.
     */
    private void startJgLogin() {
        if (null == jgHelper) {
            jgHelper = new JgHelper();
        }
        jgHelper.gotoJGLogin(this);
    }

    /**
     * Writes the same "PlatformServices" flag the splash screen reads, so a user who logs in here
     * skips the consent dialog on later launches; the SDK grant calls run only when the flag was
     * not yet set.
     */
    private void markPlatformServicesAccepted() {
        try {
            if (!SpUtils.getBoolean("PlatformServices", false)) {
                SpUtils.putBoolean("PlatformServices", true);
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                JCollectionAuth.setAuth(AppContext.getInstance(), true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * An error code of 0 carries the auth code, which is then exchanged for a token; -4, -2 and
     * any other code only show a toast.
     */
    private void handleWeChatResponse(WXBaseRespEntity respEntity) {
        switch (respEntity.getErrCode()) {
            case -4: //用户拒绝授权
                ShowToast(getString(R.string.wechat_auth_tip3));
                break;
            case -2: //用户取消
                ShowToast(getString(R.string.wechat_auth_tip2));
                break;
            case 0:
                getPresenter().fetchWxToken(respEntity.getCode());
                break;
            default:
                ShowToast(getString(R.string.wechat_auth_tip1));
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.m_rootView).setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
        titleBar = findViewById(R.id.account_login_title);
        titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
        passwordVisibilityIcon = findViewById(R.id.checkbox_login);
        accountEdit = findViewById(R.id.account_input_et);
        passwordEdit = findViewById(R.id.psw_input_et);
    }

    @Override
    protected void initData() {
        initClickListeners();
        registerWeChat();
        initJgLogin();
        initKeyboardListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen returned under request code 278 reports RESULT_OK, this screen also
        // finishes with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 278) {
            finishWithResult();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_main_login_btn:
                loginWithAccount();
                break;
            case R.id.login_wechat_btn:
                loginWithWeChat();
                break;
            case R.id.login_register:
                startToApp(0);
                break;
            case R.id.login_msg_tv:
                startToApp(1);
                break;
            default:
        }
    }

    /**
     * Applies the same agreement and network checks as account login, plus a WeChat availability
     * check. The request asks for the snsapi_userinfo scope and uses the package name as its
     * state, and the reply arrives later through onResponse.
     */
    private void loginWithWeChat() {
        if (!agreeChecked) {
            ShowToast("请先阅读并同意《平台服务协议》和《平台隐私政策》");
            return;
        }
        if (!SystemUtils.isNetWorkAvailable(this)) {
            ShowToast(getString(R.string.erro_network));
            return;
        }
        if (!isWeChatAvailable()) {
            ShowToast(getString(R.string.erro_no_wechat));
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getPackageName();
        wxApi.sendReq(req);
    }

    @Override
    protected void onResponse(EventMessage message) {
        super.onResponse(message);
        // Only a succeeded "action_event_wx_resp" event with a non-null payload is handled; the
        // payload is cast to WXBaseRespEntity.
        if (TextUtils.equals(message.getAction(), "action_event_wx_resp") && message.getStatus() == EventStatus.succeed) {
            WXBaseRespEntity respEntity = (WXBaseRespEntity) message.getData();
            if (respEntity != null) {
                handleWeChatResponse(respEntity);
            }
        }
    }

    @Override
    public void showWechatLogin(WXAccessTokenPhpBean accessToken, WXUserInfoPhpBean userInfo) {
        if (userInfo != null && accessToken != null) {
            Map<String, String> map = new HashMap<>();
            map.put("appVersion", PackageUtils.getVersionName(this));
            map.put("clientId", "YOUR_CLIENT_ID");
            map.put("clientSecret", "YOUR_CLIENT_SECRET");
            map.put("discerner", "");
            map.put("downloadChannel", "");
            map.put("sourceName", Build.MANUFACTURER);
            String regID = JPushInterface.getRegistrationID(this);
            // Uses the push registration ID when push is initialized and the ID is non-empty,
            // otherwise the ID held by NetApplication.
            if (NetApplication.getInstance().isInitJpsh() && !TextUtils.isEmpty(regID)) {
                map.put("jpushId", regID);
            } else {
                map.put("jpushId", NetApplication.getInstance().getRegID());
            }
            map.put("headImgUrl", userInfo.getHeadimgurl());
            map.put("nickName", userInfo.getNickname());
            map.put("openId", userInfo.getOpenid());
            map.put("unionId", userInfo.getUnionid());
            getPresenter().loginWithToken(map, userInfo.getUnionid(), userInfo.getOpenid());
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoginResult(LoginBean loginBean, String access_token) {
        // A login counts only when its data is non-null; it then loads the user info, which
        // arrives in showUserInfo.
        if (loginBean != null && loginBean.getData() != null) {
            getPresenter().loadUserInfo();
        }
    }

    @Override
    public void showUserInfo(UserModel userModel) {
        hideLoading();
        markPlatformServicesAccepted();
        // A user with no mobile number is sent to one-key login to bind one; otherwise login is
        // complete.
        if (TextUtils.isEmpty(AppContext.getInstance().getUserBean().getMobileNo())) {
            startJgLogin();
        } else {
            finishWithResult();
        }
    }

    @Override
    public void showDialogTemplate(TemplateModel templateModel) {
        hideLoading();
        finishWithResult();
    }

    /**
     * Closes with RESULT_OK and an exit animation, then broadcasts the "action_event_refresh_good"
     * event with a succeeded status.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay_page, R.anim.go_top_anim_out);
        EventUtils.sendEvent("action_event_refresh_good", EventStatus.succeed, true);
    }

    /**
     * Shifts the six timestamps left, appends the current uptime, and fires if the oldest entry is
     * within 1000 ms of now, that is, six taps inside one second. For example, taps at 10000,
     * 10150, 10300, 10450, 10600 and 10750 ms leave 10000 in slot 0, and 10750 - 10000 = 750 ≤
     * 1000 triggers it. Firing resets the window, hides the tap target and the WeChat button, and
     * shows the environment tip.
     */
    public void onTitleRapidClick() {
        if (null == clickTimestamps) {
            clickTimestamps = new long[6];
        }

        try {
            System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
            clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - clickTimestamps[0] <= 1000) {
                clickTimestamps = null;
                findViewById(R.id.test_tv).setVisibility(View.INVISIBLE);
                findViewById(R.id.environment_tip_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.login_wechat_btn).setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The base startToApp runs first; the enter flag then lets only the first call launch a screen
     * while the flag stays set. Stage 0 opens WebActivity with 4, stage 1 opens it with 3, and
     * stage 2 opens the mobile binding screen; any other stage sets the flag but launches nothing.
     */
    @Override
    protected void startToApp(int stage) {
        super.startToApp(stage);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (stage) {
            case 0:
                WebActivity.launch(this, "", "", 4, false);
                break;
            case 1:
                WebActivity.launch(this, "", "", 3, false);
                break;
            case 2:
                MobileBindingActivity.start(this);
                break;
        }
    }
}
