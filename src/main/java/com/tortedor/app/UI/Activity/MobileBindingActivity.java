/*
 * Binds a phone number to the account in two steps: the send-code button posts the trimmed number
 * under request type BINDING_1 and starts a countdown on that button, and the bind button posts
 * the number and the entered code under BINDING_2. Both replies come back through onResponse,
 * which switches on the type tag to pick the toast text; a successful bind stores the number in
 * preferences and leaves through goBack. goBack also handles the back key, and returns to
 * MainActivity only when the screen was opened with isMain set to YES. onCreate binds the views
 * before wiring listeners, because every listener reads those fields.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import shared.support.lib.net.RequestCallback;
import shared.support.lib.net.RequestManager;

import c.a.j;
import c.a.p.e_2;
import c.a.p.f_2;

import com.google.gson.Gson;
import com.tortedor.app.MainActivity;
import com.tortedor.app.R;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class MobileBindingActivity extends BaseActivity implements RequestCallback{

    public EditText phoneInput;                    //手机号输入框
    public EditText codeInput;                     //验证码输入框
    public TextView sendCodeButton;                //发送验证码按钮
    public TextView bindButton;                    //绑定按钮
    /**
     * Captured when the bind button is tapped; the BINDING_2 success branch stores this value
     * rather than the field's current text, so edits made after tapping do not change what is
     * saved.
     */
    public String mobileNo;                        //手机号
    /**
     * Value of the isMain launch parameter, compared with YES in goBack.
     */
    public String fromMain;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_binding);
        setTitle("");
        fromMain =  (String) getInputParams().get("isMain");
        // Views are bound before listeners are set because setListeners dereferences
        // sendCodeButton and bindButton.
        bindViews();
        setListeners();
    }

    @Override
    public void onBackPressed() {
       // Routed through goBack so the back key and the exit after a successful bind take the same
       // path.
       goBack();
    }


    @Override
    public void goBack() {
        // Only the exact string YES triggers the return to MainActivity; any other value just
        // finishes. fromMain has to be non-null here, since equals is called on it.
        if(fromMain.equals("YES")) {
            // The MAIN_1 reply arrives in onResponse, which has no case for it and returns through
            // default, so nothing is shown for this request.
            RequestManager.getInstance().sendRequest(this, new Gson().toJson(""), "MAIN_1", this, "discern/order/checkAddPictureWaiting");
            startPageWithParams(this, MainActivity.class, null);
        }
        // finish runs in both branches, so this screen is closed after every goBack.
        finish();
    }

    @Override
    public void onResponse(String result, String type) {
        // Stays empty only on paths that return early; every path that reaches the shared toast
        // below sets it.
        String message = "";
        try {
            switch (type){
                //发送验证码
                case "BINDING_1":
                    JSONObject jsonObject = new JSONObject(result);
                    // code is compared as a string with 200; a missing code or data key throws and
                    // ends in the generic toast of the catch block.
                    if(jsonObject.getString("code").equals("200")){
                        // With code 200 but sendStatus false the method returns with no toast at
                        // all; sendStatus true shows the success text.
                        boolean flag = jsonObject.getJSONObject("data").getBoolean("sendStatus");
                        if(flag){
                            message = "发送成功";
                        }else{
                            return;
                        }
                    }else{
                        message = "发送失败";
                    }
                    break;
                case "BINDING_2":
                    JSONObject jsonObject2 = new JSONObject(result);
                    if(jsonObject2.getString("code").equals("200")){
                        // Saves mobileNo, the value captured at tap time, under this preference
                        // key exactly as spelled.
                        PreferenceUtils.putString(this,"UserMobilenNo",mobileNo);
                        ToastUtils.showToast("绑定成功");
                        // goBack closes the screen, and the return skips the shared toast so only
                        // the success toast appears.
                        goBack();
                        return;
                    }else{
                        // The server-supplied message is shown unchanged for a failed bind.
                        message = jsonObject2.getString("message");
                    }
                    break;
                default:
                    // Unknown types, including MAIN_1 from goBack, are ignored without a toast.
                    return;
            }
            ToastUtils.showToast(message);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast("请求异常");
        }
    }

    @Override
    public void onFailure(String type) {

    }

    //设置事件监听
    public final void setListeners() {
        // The callback opens WebViewActivity with a title, type 0 and the agreement URL as
        // parameters.
        b.c.a.b.a_2.a(findViewById(R.id.relative_info_privacy_back)).a(1, TimeUnit.SECONDS).b(new e_2<Object>(){
            @Override 
            public void a(Object o) {
                //用户协议
                Map<Object, Object> params = new HashMap<>();
                params.put("title", "用户协议");
                params.put("type", 0);
                params.put("url", "http://other.app.example/PrivacyAgreement/PlatformAgreement.html");
                startPageWithParams(MobileBindingActivity.this, WebViewActivity.class, params);
            }
        });
        //发送验证码
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = phoneInput.getText().toString().trim();
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtils.showToast("手机号码不能为空");
                }else {
                    // The countdown starts before the request is sent and regardless of its
                    // outcome, so the button is disabled even when the send fails.
                    startCountdown();
                    Map<String,String> param = new HashMap<>();
                    param.put("mobile",mobile);
                    // Tagged BINDING_1 so onResponse can tell the code reply from the bind reply.
                    RequestManager.getInstance().sendRequest(MobileBindingActivity.this, new Gson().toJson(param), "BINDING_1",MobileBindingActivity.this,"user/info/sendSms");
                }
            }
        });
        //提交修改
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field rather than a local so the success branch of onResponse
                // saves exactly the number that was submitted.
                mobileNo = phoneInput.getText().toString().trim();
                if (StringUtil.isEmpty(mobileNo)) {
                    ToastUtils.showToast("手机号码不能为空");
                    return;
                } else {
                    String vCode = codeInput.getText().toString().trim();
                    // The code is checked only after the number, so an empty number is reported
                    // first.
                    if (StringUtil.isEmpty(vCode)){
                        ToastUtils.showToast("验证码不能为空");
                    }else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("authCode", vCode);
                        params.put("mobile", mobileNo);
                        RequestManager.getInstance().sendRequest(MobileBindingActivity.this, new Gson().toJson(params),"BINDING_2", MobileBindingActivity.this,"user/info/mobileBinding");
                    }

                }
            }
        });
    }

    public final void bindViews() {
        phoneInput = (EditText) findViewById(R.id.edittext_phone);
        codeInput = (EditText) findViewById(R.id.edittext_captcha);
        sendCodeButton = (TextView) findViewById(R.id.edittext_captcha_button);
        bindButton = (TextView) findViewById(R.id.text_submit);
    }

    //启动计时器
    public final void startCountdown() {
        c.a.e_2.a(0, 1, TimeUnit.SECONDS)
                .a(60 + 1)
                .b(new f_2<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        // The mapper turns an incoming count n into 60 - n, so a count of 0 shows
                        // as 60s and a count of 60 as 0s.
                        return 60 - aLong;
                    }
                })
                .a(c.a.m.c.a_2.a())
                .a(new e_2<c.a.n.b_2>() {
                    @Override
                    public void a(c.a.n.b_2 bVar) {
                        // Disabling the button blocks further taps, and with them further sends
                        // and countdowns, until onComplete re-enables it.
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.c_c2c2c2));
                    }
                })
                .a(new j<Long>() {
                    @Override
                    public void onSubscribe(c.a.n.b_2 b) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The label shows the mapped remaining seconds, for example 重新发送(42s).
                        sendCodeButton.setText("重新发送(" + aLong + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Restores the enabled state, the red text colour and the original label,
                        // undoing both the grey colour and the countdown text.
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
                        sendCodeButton.setText("获取验证码");
                    }
                });
    }
}
