/*
 * Holds the logout response, whose DataBean carries a message string and a mobile number, read
 * through getData() and the two getters.
 */
package com.tortedor.sgcore.model.bean;

public class LogoutMessageBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String message;
        private String mobileNo;

        public String getMessage() {
            return message;
        }

        public String getMobileNo() {
            return mobileNo;
        }
    }
}
