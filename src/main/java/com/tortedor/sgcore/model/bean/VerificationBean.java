package com.tortedor.sgcore.model.bean;

/**
 * Answer of a seller certification request: its id and the page to open.
 */
public class VerificationBean {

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

        private String certifyId;
        private String certifyUrl;

        public String getCertifyId() {
            return certifyId;
        }

        public String getCertifyUrl() {
            return certifyUrl;
        }
    }
}
