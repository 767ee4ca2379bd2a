/*
 * Response wrapper whose data carries one inspection fee as a double, defaulting to 0.0, so a zero
 * fee cannot be told from a missing one.
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandRPrepareSellGoodFreeBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double inspectionFee;

        public double getInspectionFee() {
            return inspectionFee;
        }

    }
}
