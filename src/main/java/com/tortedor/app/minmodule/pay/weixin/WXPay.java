/*
 * Sends WeChat payment requests through one shared IWXAPI and reports the outcome through a
 * caller-supplied callback. init must run once before getInstance returns anything but null. doPay
 * checks the installed WeChat app, validates the order fields, stores the callback and sends a
 * PayReq. The result arrives later through onResp, which maps the SDK error code to a callback
 * method and then drops the callback, so only the most recent doPay caller is notified.
 */
package com.tortedor.app.minmodule.pay.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;

/**
 * Class: [微信支付]
 **/
public class WXPay {
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    public static WXPay getInstance() {
        return mWXPay;
    }

    /**
     * Only the first call creates the instance; later calls, even with another appId, are ignored.
     */
    public static void init(Context context, String appId) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, appId);
        }
    }

    public WXPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(appId);
    }

    // WeChat must be installed and new enough to support payment
    private boolean check() {
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 570425345;
    }

    public void doPay(WxPayBeanBean.DataBean wxPayBean, final WXPayResultCallBack
            callBack) {
        // Replaces any earlier callback, so a pending result from a previous doPay goes to this
        // caller.
        mCallback = callBack;
        if (!check()) {
            if (mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
            return;
        }

        // A null bean or an empty prepayId, package, nonce or sign stops here, before anything is
        // sent.
        if (wxPayBean == null || TextUtils.isEmpty(wxPayBean.getPrepayId()) ||
                TextUtils.isEmpty(wxPayBean.getPackages()) || TextUtils.isEmpty(wxPayBean
                .getNonceStr()) || TextUtils.isEmpty(wxPayBean.getPaySign())) {
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = "YOUR_WX_PARTNER_ID";
        request.prepayId = wxPayBean.getPrepayId();
        request.packageValue = wxPayBean.getPackages();
        request.nonceStr = wxPayBean.getNonceStr();
        request.timeStamp = wxPayBean.getTimeStamp() + "";
        request.sign = wxPayBean.getPaySign();
        mWXApi.sendReq(request);
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * Codes 0, -1 and -2 map to success, ERROR_PAY and cancel; other codes notify nothing. The
     * callback is cleared in every case.
     */
    public void onResp(int errCode) {
        if (mCallback == null) return;
        if (errCode == 0) {
            mCallback.onSuccess();
        } else if (errCode == -1) {
            mCallback.onError(ERROR_PAY);
        } else if (errCode == -2) {
            mCallback.onCancel();
        }
        mCallback = null;
    }


    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error);

        void onCancel();
    }

}
