/*
 * Envelope whose data holds identifyIncome and orderCount, both kept as strings exactly as
 * received, so callers must parse them before doing any arithmetic.
 */
package com.tortedor.sgcore.model.bean.Identifier;

public class IdentifierInfoPhpBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String identifyIncome;
        private String orderCount;

        public String getIdentifyIncome() {
            return identifyIncome;
        }

        public String getOrderCount() {
            return orderCount;
        }
    }
}
