/*
 * Holds one installment option: the number of stages, the per-stage and service charges as text,
 * and the total as a double.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;

/**
 * 分期
 */

public class FenQiBean implements Serializable {

    private String serviceCharge;
    private int stage;
    private String stageCharge;
    /**
     * The total is a double while both charges are Strings, so any calculation combining them
     * needs parsing first.
     */
    private double totalPay;

    public String getServiceCharge() {
        return serviceCharge;
    }

    public int getStage() {
        return stage;
    }

    public String getStageCharge() {
        return stageCharge;
    }

    public double getTotalPay() {
        return totalPay;
    }
}
