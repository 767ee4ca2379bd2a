/*
 * Read-only record with create time, order id, pay price and remark as strings, plus an int
 * status.
 */
package com.tortedor.sgcore.model.bean.mail;

public class SalePayPrivilegeDBean {
    /**
     * createTime : 2018-04-01 12:12:21
     * orderId : 1014849506014748673
     * payPrice : 200
     * remark : 人间春色胜春光，争似当年见玉郎。
     * status : 2
     */

    private String createTime;
    /**
     * Kept as a String; the sample's 19-digit id exceeds int range, so holding it as text avoids
     * overflow and parsing.
     */
    private String orderId;
    private String payPrice;
    private String remark;
    private int status;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
