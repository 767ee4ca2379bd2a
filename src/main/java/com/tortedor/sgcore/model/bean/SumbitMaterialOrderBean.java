/*
 * Holds the response to submitting a material order. data carries the id of the new order, which
 * is null when absent, and code and message are kept as text.
 */
package com.tortedor.sgcore.model.bean;

/**
 * Answer of a material order submission.
 */
public class SumbitMaterialOrderBean {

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

        private String matericalOrderId;

        public String getMatericalOrderId() {
            return matericalOrderId;
        }
    }
}
