/*
 * Holds the response to placing an add-on order. data carries the new discernOrderId, and code and
 * message are kept as text.
 */
package com.tortedor.sgcore.model.bean.Identifier;

/**
 * Answer of a satisfaction (add-on) order.
 */
public class IdentifyAddSatisficationbean {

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

        private String discernOrderId;

        public String getDiscernOrderId() {
            return discernOrderId;
        }
    }
}
