/*
 * Starts an Alipay or WeChat payment and turns each SDK result into a call on the OnPayClickImp
 * listener, tagged 1 for Alipay and 0 for WeChat. Only success goes to onSuccess; pending, error
 * and cancel results all go to onDealing with a message read from string resources. The message is
 * built in the shared tipMessage field, which each callback overwrites before use.
 */
package com.tortedor.app.widget.helper;

import com.tortedor.app.R;
import android.content.Context;

import com.tortedor.app.minmodule.pay.alipay.Alipay;
import com.tortedor.app.minmodule.pay.weixin.WXPay;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;

public class ThreePayHelper {
    private Context mContext;
    /**
     * Holds the text of the latest onDealing call; every non-success callback of either payment
     * overwrites it.
     */
    private String tipMessage;

    public ThreePayHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The order string is passed straight to Alipay, and doPay starts the payment; results come
     * back through the callbacks below.
     */
    public void doAlipay(String info) {
        new Alipay(mContext, info, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onSuccess(1);
                }
            }

            @Override
            public void onDealing() {
                // A pending Alipay result is sent through onDealing with the same type 1 as
                // errors, and only the message tells them apart.
                tipMessage = mContext.getString(R.string.pay_result_dealing);
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onDealing(1, tipMessage);
                }
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 pick specific Alipay messages; any other code, such as 0 or 4,
                // gets the generic pay_error_other text.
                switch (error_code) {
                    case 1: {
                        tipMessage = mContext.getString(R.string.alipay_error_result);
                        break;
                    }
                    case 2: {
                        tipMessage = mContext.getString(R.string.alipay_error_pay);
                        break;
                    }
                    case 3: {
                        tipMessage = mContext.getString(R.string.alipay_error_network);
                        break;
                    }
                    default: {
                        tipMessage = mContext.getString(R.string.pay_error_other);
                        break;
                    }
                }
                // Errors are reported through onDealing, since the listener has no separate
                // failure callback.
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onDealing(1, tipMessage);
                }
            }

            @Override
            public void onCancel() {
                tipMessage = mContext.getString(R.string.pay_cancel);
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onDealing(1, tipMessage);
                }
            }
        }).doPay();
    }

    /**
     * info is handed to WXPay.doPay as is, and WXPay is initialized with the context on every call
     * before getInstance is used.
     */
    public void doWXPay(WxPayBeanBean.DataBean info) {
        WXPay.init(mContext, "YOUR_WECHAT_APP_ID");
        WXPay.getInstance().doPay(info, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onSuccess(0);
                }
            }

            @Override
            public void onError(int error_code) {
                // Code 1 gives wx_not_installed, code 2 gives the generic pay_error_other, and
                // code 3 and any other code give pay_failed.
                switch (error_code) {
                    case 1: {
                        tipMessage = mContext.getString(R.string.wx_not_installed);
                        break;
                    }
                    case 2: {
                        tipMessage = mContext.getString(R.string.pay_error_other);
                        break;
                    }
                    case 3: {
                        tipMessage = mContext.getString(R.string.pay_failed);
                        break;
                    }
                    default: {
                        tipMessage = mContext.getString(R.string.pay_failed);
                        break;
                    }
                }
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onDealing(0, tipMessage);
                }
            }

            @Override
            public void onCancel() {
                tipMessage = mContext.getString(R.string.pay_cancel);
                if (mOnPayClickImp != null) {
                    mOnPayClickImp.onDealing(0, tipMessage);
                }
            }
        });
    }

    /**
     * Read only when a payment callback fires, so a listener set after a payment starts still gets
     * its result if set before that result arrives; with null, results are dropped.
     */
    private OnPayClickImp mOnPayClickImp;

    public void setOnPayClickImp(OnPayClickImp onPayClickImp) {
        this.mOnPayClickImp = onPayClickImp;
    }

    public interface OnPayClickImp {
        void onSuccess(int type);//支付 type 1 表示支付宝 0： 表示微信

        void onDealing(int type, String message);

    }
}
