/*
 * Wraps a payload of three order counters. Getters exist for the ongoing count and the waiting-pay
 * count.
 */
package com.tortedor.sgcore.model.bean;

public class MyOrderWaitStartBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * These counts are primitive ints, so an absent value reads as 0, never null.
         */
        private int ongoingAmount;
        private int finishedAmount;
        private int waitingPayAmount;

        public int getOngoingAmount() {
            return ongoingAmount;
        }

        public int getWaitingPayAmount() {
            return waitingPayAmount;
        }
    }
}
