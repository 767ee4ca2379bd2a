/*
 * Envelope of code, data and message; callers reach the nested message via getData().getMessage(),
 * which throws if data is null.
 */
package com.tortedor.sgcore.model.bean.Identifier;

public class AllAppStatisticsBuBatchNumber {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
