/*
 * Response envelope whose data mixes types: deduct, lock and pay prices are doubles, status is an
 * int, and description and discernStatus are strings.
 */
package com.tortedor.sgcore.model.bean.mail;

public class SalePayMyPrivilegeBean {
    /**
     * code : 0000
     * data : {"deductPrice":19.2,"description":"","discernStatus":"1","lockPrice":1,"payPrice":10.68,"status":0}
     * message : 操作成功
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * deductPrice : 19.2
         * description :
         * discernStatus : 1
         * lockPrice : 1
         * payPrice : 10.68
         * status : 0
         */

        private double deductPrice;
        private String description;
        /**
         * discernStatus is a String ("1" in the sample) while status is an int, so compare the
         * first with equals and the second with ==.
         */
        private String discernStatus;
        private double lockPrice;
        /**
         * Doubles round in binary: 10.68 has no exact double form, so format prices for display
         * and avoid exact equality checks on sums.
         */
        private double payPrice;
        private int status;

        public double getDeductPrice() {
            return deductPrice;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscernStatus() {
            return discernStatus;
        }

        public double getLockPrice() {
            return lockPrice;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public int getStatus() {
            return status;
        }
    }
}
