/*
 * One row of the items list in QueryBatchRemindBean: a batch number, a brand name and manufacture,
 * guarantee and expired times. All five are strings with no parsing or validation here, so any
 * ordering by time needs conversion first.
 */
package com.tortedor.sgcore.model.bean.other;

public class QueryBatchRemindItemBean {

    private String batchNumber;
    private String manufactureTime;
    private String guaranteeTime;
    private String expiredTime;
    private String brandName;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getGuaranteeTime() {
        return guaranteeTime;
    }

    public String getManufactureTime() {
        return manufactureTime;
    }
}
