package com.tortedor.sgcore.model.bean.login_share_pay;

/**
 * Answer of an Alipay prepay call: data.alipaySdk is the order string handed to the Alipay SDK.
 */
public class AlPayBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String alipaySdk;
        private String discernOrderId;

        public String getAlipaySdk() {
            return alipaySdk;
        }

        public String getDiscernOrderId() {
            return discernOrderId;
        }
    }
}
