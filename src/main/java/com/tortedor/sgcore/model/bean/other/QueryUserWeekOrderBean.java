/*
 * Response wrapper whose data carries order counts, money and pay amounts, two flags and two
 * CouponIBean lists. Each getter reads its field as stored, and no value is derived from another.
 */
package com.tortedor.sgcore.model.bean.other;

import com.tortedor.sgcore.model.bean.CouponIBean;

import java.util.List;

public class QueryUserWeekOrderBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts and amounts here are strings, so callers must parse them before any arithmetic; a
         * value like "3" must become an int before it can be added to another count.
         */
        private String freeDiscernOrderCount;
        private String money;
        private String pay;
        private String quickPay;
        private String questionnaireCount;
        /**
         * Both flags default to false when not filled, so an absent value reads the same as an
         * explicit false.
         */
        private boolean share;
        private boolean partner;
        private int waitingDiscernOrderCount;
        /**
         * Both coupon lists stay null rather than empty unless filled, so check them before
         * iterating.
         */
        private List<CouponIBean> fastOnlineList;
        private List<CouponIBean> freeOnlineList;

        public List<CouponIBean> getFastOnlineList() {
            return fastOnlineList;
        }

        public String getFreeDiscernOrderCount() {
            return freeDiscernOrderCount;
        }

        public List<CouponIBean> getFreeOnlineList() {
            return freeOnlineList;
        }

        public String getMoney() {
            return money;
        }

        public String getPay() {
            return pay;
        }

        public String getQuickPay() {
            return quickPay;
        }

        public boolean getShare() {
            return share;
        }

        public boolean isPartner() {
            return partner;
        }

    }
}
