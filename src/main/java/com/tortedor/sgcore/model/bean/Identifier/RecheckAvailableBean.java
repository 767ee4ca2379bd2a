/*
 * Envelope whose data says whether a recheck is allowed, through recheck (false when never set),
 * and carries pay as a string.
 */
package com.tortedor.sgcore.model.bean.Identifier;

public class RecheckAvailableBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pay;
        private boolean recheck;

        public String getPay() {
            return pay;
        }

        public boolean isRecheck() {
            return recheck;
        }
    }
}
