/*
 * Holds either an order id or an integer order type. The String constructor fills only orderId and
 * the int constructor fills only typeOrder, so the other field stays null or 0 until its setter
 * runs.
 */
package com.tortedor.sgcore.model.bean.event;

//通知识图功能 的事件
public class EventPostIdentBean {
    private int typeOrder;
    private String orderId;

    public EventPostIdentBean(String orderId) {
        this.orderId = orderId;
    }

    public EventPostIdentBean(int typeOrder) {
        this.typeOrder = typeOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTypeOrder(int typeOrder) {
        this.typeOrder = typeOrder;
    }
}
