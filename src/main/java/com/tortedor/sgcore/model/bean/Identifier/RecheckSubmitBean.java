/*
 * Envelope whose data carries one prepareDiscernOrderId string;
 * getData().getPrepareDiscernOrderId() throws a NullPointerException when data is null.
 */
package com.tortedor.sgcore.model.bean.Identifier;

public class RecheckSubmitBean {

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
