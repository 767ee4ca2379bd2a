/*
 * Starts an Alipay payment and turns its outcome into one callback. doPay runs the SDK's blocking
 * payV2 on a new thread and posts the returned map to the main thread. There dealResult maps its
 * resultStatus onto onSuccess, onDealing, onCancel, or onError with one of the three error codes.
 */
package com.tortedor.app.minmodule.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Class: [支付宝支付] Runs the Alipay SDK's payV2 with the server-signed order string off the main thread and
 * reports its resultStatus on the main thread: 9000 paid, 8000 being processed, 6001 cancelled,
 * 6002 network error, 4000 payment failed, anything else an unreadable result.
 **/
public class Alipay {

    /**
     * These are the codes passed to onError: ERROR_RESULT for a missing map or an unknown status,
     * ERROR_PAY for 4000, and ERROR_NETWORK for 6002.
     */
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;

    private final Context mContext;
    private final String mParams;
    private final AlipayResultCallBack mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.mContext = context;
        this.mParams = params;
        this.mCallback = callback;
    }

    public void doPay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mContext must be an Activity, because the cast happens here on the worker
                // thread. payV2 blocks until the pay flow ends, which is why it runs off the main
                // thread.
                final Map<String, String> result = new PayTask((Activity) mContext).payV2(mParams, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread through mHandler and does nothing when there is no callback. For
     * example, a map with resultStatus "6001" calls onCancel.
     */
    void dealResult(Map<String, String> result) {
        if (mCallback == null) {
            return;
        }
        if (result == null) {
            mCallback.onError(ERROR_RESULT);
            return;
        }
        String resultStatus = result.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            mCallback.onSuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            mCallback.onDealing();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            mCallback.onCancel();
        } else if (TextUtils.equals(resultStatus, "6002")) {
            mCallback.onError(ERROR_NETWORK);
        } else if (TextUtils.equals(resultStatus, "4000")) {
            mCallback.onError(ERROR_PAY);
        } else {
            mCallback.onError(ERROR_RESULT);
        }
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
