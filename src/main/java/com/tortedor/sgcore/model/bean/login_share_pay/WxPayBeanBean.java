/*
 * Response envelope whose data holds an app id, a nonce string, a package string, a prepay id, a
 * sign, a sign type and a timestamp, alongside two order ids. Unlike most envelopes here, it
 * exposes code and message getters, so callers can check the response status before reading data.
 */
package com.tortedor.sgcore.model.bean.login_share_pay;

public class WxPayBeanBean {
    /**
     * code : 0000
     * data : {"appId":"YOUR_WX_APP_ID","discernOrderId":"","nonceStr":"YOUR_NONCE_STR","orderId":"466f8baa6bb84fd6bfbafd4b28ee7989","packages":"prepay_id=wx191517469288671442ed14cd1238344012","paySign":"YOUR_PAY_SIGN","prepayId":"wx191517469288671442ed14cd1238344012","signType":"MD5","timeStamp":"1553588266"}
     * message : 操作成功
     */

    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * appId : YOUR_WX_APP_ID
         * discernOrderId :
         * nonceStr : YOUR_NONCE_STR
         * orderId : 466f8baa6bb84fd6bfbafd4b28ee7989
         * packages : prepay_id=wx191517469288671442ed14cd1238344012
         * paySign : YOUR_PAY_SIGN
         * prepayId : wx191517469288671442ed14cd1238344012
         * signType : MD5
         * timeStamp : 1553588266
         */

        private String appId;
        /**
         * discernOrderId is blank in the sample, so expect both blank and null values.
         */
        private String discernOrderId;
        private String nonceStr;
        private String orderId;
        /**
         * As the sample shows, packages repeats the prepay id behind a prefix. Both strings come
         * from the response and neither is derived from the other here.
         */
        private String packages;
        private String paySign;
        private String prepayId;
        private String signType;
        /**
         * The timestamp is kept as text, matching the sample's quoted digits; use Long.parseLong
         * when it is needed as a number.
         */
        private String timeStamp;

        public String getAppId() {
            return appId;
        }

        public String getDiscernOrderId() {
            return discernOrderId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackages() {
            return packages;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSignType() {
            return signType;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
