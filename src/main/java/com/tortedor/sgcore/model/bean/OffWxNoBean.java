/*
 * Wraps a payload of two Strings, customerWx and officialWx, which are only read through getData
 * and the two getters.
 */
package com.tortedor.sgcore.model.bean;

public class OffWxNoBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String customerWx;
        private String officialWx;

        public String getCustomerWx() {
            return customerWx;
        }

        public String getOfficialWx() {
            return officialWx;
        }
    }
}
