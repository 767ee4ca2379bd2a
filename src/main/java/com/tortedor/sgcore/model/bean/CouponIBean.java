/*
 * Serializable coupon record with ids, validity times, provideType, type and usedStatus;
 * updateTime, createTime and sort are stored but have no getters.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;

public class CouponIBean implements Serializable {

    private String couponId;
    private String shipId;
    private String validStartTime;
    private String validEndTime;
    private int provideType;
    private int type;
    /**
     * usedStatus is a String, while provideType and type are ints, so usedStatus must be compared
     * as text.
     */
    private String usedStatus;
    private String updateTime;
    private String createTime;
    private String sort;

    public String getCouponId() {
        return couponId;
    }

    public int getProvideType() {
        return provideType;
    }

    public String getShipId() {
        return shipId;
    }

    public int getType() {
        return type;
    }

    public String getUsedStatus() {
        return usedStatus;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }
}
