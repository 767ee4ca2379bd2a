/*
 * Read-only holder of an order id, an integer status, a speed type string and an integer operation
 * type, all fixed by the one constructor because no setters exist.
 */
package com.tortedor.sgcore.model.bean.event;

public class EventPostIdentOderBean {
    private int operationType;
    private int status;
    private String orderId;
    private String speedType;

    /**
     * The two int parameters sit apart (status second, operationType last), so swapping them still
     * compiles.
     */
    public EventPostIdentOderBean(String orderId, int status, String speedType, int operationType) {
        this.orderId = orderId;
        this.status = status;
        this.speedType = speedType;
        this.operationType = operationType;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSpeedType() {
        return speedType;
    }

    public int getStatus() {
        return status;
    }
}
