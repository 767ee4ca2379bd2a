/*
 * One coupon with amounts, a validity window, a countdown interval and a display status. equals
 * and hashCode compare every field except isChoose, so changing the selection never affects
 * equality, while setIntervalTime does.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.Objects;

public class CouponBean implements Serializable {
    private String couponId;//优惠券id / 红包id
    private String title;
    private int type;
    private double withAmount;
    private double usedAmount;
    private String validStartTime;
    private String validEndTime;
    private long intervalTime;
    private int showStatus;
    private String coubasId;
    private boolean isChoose;

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a CouponBean, even
     * with the same field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;


        CouponBean that = (CouponBean) o;
         // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches how
         // Objects.hash treats them in hashCode.
         return type == that.type &&
                 Double.compare(that.withAmount, withAmount) == 0 &&
                 Double.compare(that.usedAmount, usedAmount) == 0 &&
                 intervalTime == that.intervalTime &&
                 showStatus == that.showStatus &&
                 Objects.equals(couponId, that.couponId) &&
                 Objects.equals(title, that.title) &&
                 Objects.equals(validStartTime, that.validStartTime) &&
                 Objects.equals(validEndTime, that.validEndTime) &&
                 Objects.equals(coubasId, that.coubasId);

    }

    public String getCouponId() {
        return couponId;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public double getUsedAmount() {
        return usedAmount;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public double getWithAmount() {
        return withAmount;
    }

    /**
     * Hashes the same ten fields that equals compares, so equal coupons always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(couponId, title, type, withAmount, usedAmount, validStartTime, validEndTime, intervalTime, showStatus, coubasId);
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * intervalTime feeds hashCode, so changing it on a coupon held in a HashSet, or used as a
     * HashMap key, leaves the coupon in its old bucket; remove it before the change and add it
     * back after.
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }
}
