/*
 * Collects a seller's real name and ID number, sends them to the presenter with the number
 * encrypted, and opens the returned certification URL in Alipay through an alipays deep link. The
 * reply arrives in showVerification. Before the link is launched, the certify id is copied into
 * the static NetApiConstants.mCertifyId, where it outlives this activity.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.jakewharton.rxbinding2.view.RxView;

import com.tortedor.app.R;
import com.tortedor.app.utils.EncodeURI;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.VerificationBean;
import com.tortedor.sgcore.utils.RSAUtils;
import com.tortedor.sgcore.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SellerIncomingActivity extends BaseAliPayActivity {
    private EditText idNumberEdit;
    private EditText nameEdit;
    private String certifyId;
    private String certifyUrl;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_seller_incoming;
    }

    @Override
    protected void initData() {
        setBar("卖家入驻申请");
        bindSubmitButton();
    }

    @Override
    protected void initUI() {
        nameEdit = findViewById(R.id.et_name);
        idNumberEdit = findViewById(R.id.et_no);
    }

    // ========== 统一按钮绑定 ========== //
    private void bindSubmitButton() {
        // Taps within three seconds of an accepted tap are dropped, which limits repeated
        // submissions.
        RxView.clicks(findViewById(R.id.tv_submit))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::submitCertification);
    }

    // ========== 提交表单 ========== //
    private void submitCertification(Object o) throws Exception {
        String name = nameEdit.getText().toString().trim();
        String idNumber = idNumberEdit.getText().toString().trim();

        // The name is checked before the ID number. An empty field shows a toast and sends
        // nothing.
        if (StringUtil.isEmpty(name)) {
            ShowToast("请输入真实姓名");
            return;
        }
        if (StringUtil.isEmpty(idNumber)) {
            ShowToast("请输入身份证号码");
            return;
        }

        Map<String, Object> request = new HashMap<>();
        request.put("certName", name);
        // The number is upper-cased before encryption, so a lowercase "x" is sent as "X".
        request.put("certNo", RSAUtils.encryptByPublicKey(idNumber.toUpperCase()));
        request.put("parmUrl","inalischeme://com.tortedor.app/incoming");
        getPresenter().applySellerVerification(request);
    }

    // ========== 接口返回 ========== //
    @Override
    public void showVerification(VerificationBean data) {
        hideLoading();

        // A missing body leaves certifyId unchanged and opens nothing.
        if (data == null || data.getData() == null) return;

        certifyId = data.getData().getCertifyId();
        certifyUrl = data.getData().getCertifyUrl();
        openAlipayUrl(certifyUrl);
    }

    // ========== 支付宝认证 ========== //
    public void openAlipayUrl(String url) {
        NetApiConstants.mCertifyId = certifyId;
        //调用支付宝处理实名认证
        String orderStr = "alipays://platformapi/startapp?";
        String appId = "appId=20000067&";
        String parma = "url=";
        // The URL is percent-encoded so that its own "?" and "&" stay inside the single url= value
        // of the outer link.
        url = EncodeURI.encodeURIComponent(url);//编码
        orderStr = orderStr + appId + parma + url;
        try {
            // Both branches fire the same VIEW intent. If no app can handle the link, the
            // exception is caught and a toast is shown.
            if (BaseAliPayActivity.isAlipayInstalled(this)) {
                Uri alipayUrl = Uri.parse(orderStr);
                startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url1 = Uri.parse(orderStr);
                intent.setData(url1);
                startActivity(intent);
            }
        } catch (Exception e) {
            ShowToast("无法跳转到支付宝，请检查您是否安装了支付宝！");
        }
    }

    // ========== 启动入口 ========== //
    public static void start5(Activity context) {
        // Starts the screen with no extras, since it reads no intent data.
        context.startActivity(new Intent(context, SellerIncomingActivity.class));
    }
}
