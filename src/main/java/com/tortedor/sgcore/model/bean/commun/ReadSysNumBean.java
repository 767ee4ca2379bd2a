/*
 * Envelope whose data holds two int counters, praiseCount and sysAccount. Both read 0 when never
 * set, so a real 0 cannot be told apart from a missing value.
 */
package com.tortedor.sgcore.model.bean.commun;

public class ReadSysNumBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int praiseCount;
        private int sysAccount;

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getSysAccount() {
            return sysAccount;
        }
    }
}
