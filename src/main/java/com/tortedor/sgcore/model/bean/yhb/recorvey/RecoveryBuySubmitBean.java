/*
 * Carries a logistics order number, an order id, a user id and an xianyuOrderId for a submission,
 * built through setters that return this for chaining.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

public class RecoveryBuySubmitBean {

    private String logisticsOrderNo;
    private String orderId;
    /**
     * userId has a setter but no getter, so it cannot be read back through this class.
     */
    private String userId;
    private String xianyuOrderId;


    public String getLogisticsOrderNo() {
        return logisticsOrderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getXianyuOrderId() {
        return xianyuOrderId;
    }

    public RecoveryBuySubmitBean setLogisticsOrderNo(String logisticsOrderNo) {
        this.logisticsOrderNo = logisticsOrderNo;
        return this;
    }

    public RecoveryBuySubmitBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RecoveryBuySubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RecoveryBuySubmitBean setXianyuOrderId(String xianyuOrderId) {
        this.xianyuOrderId = xianyuOrderId;
        return this;
    }
}
