/*
 * Envelope whose data carries one prepareDiscernOrderId string. It has the same shape as
 * RecheckSubmitBean, so both read the same id field.
 */
package com.tortedor.sgcore.model.bean.Identifier;

public class RecheckCreateBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String prepareDiscernOrderId;

        public String getPrepareDiscernOrderId() {
            return prepareDiscernOrderId;
        }
    }
}
