/*
 * Response holder whose DataBean carries total, couponDiscount and howMuchLessThanFull, each as a
 * String.
 */
package com.tortedor.sgcore.model.bean;

public class CartCouponBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        /**
         * All three amounts are Strings, so callers must parse them before comparing or adding
         * them.
         */
        private String total;
        private String couponDiscount;
        private String howMuchLessThanFull;

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public String getHowMuchLessThanFull() {
            return howMuchLessThanFull;
        }

        public String getTotal() {
            return total;
        }
    }
}
