/*
 * Response envelope whose data holds an order id, a pay price and a remark, all as strings.
 */
package com.tortedor.sgcore.model.bean.mail;

public class SalePayPrivilegeOrderBean {
    /**
     * code : 0000
     * data : {"orderId":"1014849506014748673","payPrice":"200.64","remark":"com.tortedor.sgcore"}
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
         * orderId : 1014849506014748673
         * payPrice : 200.64
         * remark : com.tortedor.sgcore
         */

        private String orderId;
        /**
         * payPrice is text such as "200.64"; parse it with BigDecimal to keep both decimals exact,
         * since a double would round.
         */
        private String payPrice;
        private String remark;

        public String getOrderId() {
            return orderId;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getRemark() {
            return remark;
        }
    }
}
