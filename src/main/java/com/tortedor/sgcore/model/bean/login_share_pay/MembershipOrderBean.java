/*
 * Response envelope whose data holds an order id, a pay price, a remark and a ship id, all as
 * strings.
 */
package com.tortedor.sgcore.model.bean.login_share_pay;

public class MembershipOrderBean {
    /**
     * code : 0000
     * data : {"orderId":"12121212","payPrice":"100","remark":"优惠条纹哦是骄傲了德国红酒","shipId":"2fe87d79145f4d9cac3eedc3b96c5cb1"}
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
         * orderId : 12121212
         * payPrice : 100
         * remark : 优惠条纹哦是骄傲了德国红酒
         * shipId : 2fe87d79145f4d9cac3eedc3b96c5cb1
         */

        private String orderId;
        /**
         * payPrice is text, like the sample's "100", so arithmetic needs parsing, for example new
         * BigDecimal(getPayPrice()), which throws on null or non-numeric text.
         */
        private String payPrice;
        private String remark;
        private String shipId;

        public String getOrderId() {
            return orderId;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getRemark() {
            return remark;
        }

        public String getShipId() {
            return shipId;
        }
    }
}
