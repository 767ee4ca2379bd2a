/*
 * Runs an Alipay payment through the Alipay SDK's PayTask on a worker thread and reports the
 * outcome back through a Handler. startPay delegates to startAlipayPay, which calls payV2 off the
 * UI thread, wraps the returned map in a Message with what 1 and sends it to payHandler. The
 * handler treats status "9000" as success, showing a toast and posting a SaleingGoodsCpmformEvent
 * with type 299. Any other status posts type -200 and shows a failure toast. isAlipayInstalled is
 * a separate check for whether any app on the device handles the alipays scheme.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.AuthResult;
import com.tortedor.sgcore.model.bean.PayResult;
import com.tortedor.sgcore.model.bean.SaleingGoodsCpmformEvent;
import com.tortedor.sgcore.utils.LogUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAliPayActivity extends com.tortedor.app.mvp.activity.pay_order.BaseOrderPayActivity {

    /**
     * Builds a VIEW intent for an alipays: URI and returns true only when the package manager
     * finds an activity that can handle it.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri alipayUrl = Uri.parse("alipays://platformapi/startApp");
        Intent aliIntent = new Intent(Intent.ACTION_VIEW, alipayUrl);
        PackageManager pm = context.getPackageManager();
        return aliIntent.resolveActivity(pm) != null;
    }

    public void startAlipayPay(Activity activity, String payInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs inside this Runnable on a
        // new thread rather than on the UI thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            // The result is handed to payHandler so that the toasts and EventBus posts happen on
            // the handler's thread instead of the worker thread.
            payHandler.sendMessage(msg);
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void startPay(Activity activity, String payInfo) {
        startAlipayPay(activity, payInfo);
    }

    /**
     * 支付宝支付业务：支付Handler
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1：支付结果
                case 1: {
                    // Unchecked cast: msg.obj must be the Map<String, String> that startAlipayPay
                    // puts there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.d("zhangsan", "alipay resultStatus==" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtil.e("支付宝支付回调", "支付成功" + payResult);
                        ShowToast("支付成功");

                        SaleingGoodsCpmformEvent event = new SaleingGoodsCpmformEvent();
                        // Subscribers of SaleingGoodsCpmformEvent tell the outcomes apart by type:
                        // 299 after success, -200 after any other status.
                        event.type = 299;
                        EventBus.getDefault().post(event);


                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        LogUtil.e("支付宝支付回调", "支付失败" + payResult);
                        SaleingGoodsCpmformEvent event = new SaleingGoodsCpmformEvent();
                        event.type = -200;
                        EventBus.getDefault().post(event);

                        ShowToast("支付失败");
                    }
                    break;
                }
                // 2：授权结果
                case 2: {
                    // Nothing in this class sends what 2; this branch only logs whether the status
                    // is "9000" and the result code is "200".
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        LogUtil.e("支付宝授权回调", "授权成功" + authResult);

                    } else {
                        // 其他状态值则为授权失败
                        LogUtil.e("支付宝授权回调", "授权失败" + authResult);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void startCreateLogic() {
        super.startCreateLogic();
        NetApiConstants.getDebug();
    }
}
