/*
 * A selectable row keyed by an order number. The number is fixed at construction, and a choose
 * flag starts false and can be toggled with setChoose.
 */
package com.tortedor.sgcore.model.bean;

public class OrderHeaderBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 是否选中
     */
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public OrderHeaderBean(String orderNo){
        this.orderNo = orderNo;
        // Sets the flag to false explicitly, which is the same as the boolean default.
        isChoose = false;
    }
}
