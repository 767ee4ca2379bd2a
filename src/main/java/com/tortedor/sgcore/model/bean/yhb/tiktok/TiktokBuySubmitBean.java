/*
 * Collects the values of one task submission as Strings, with a getter and a chaining setter for
 * each field.
 */
package com.tortedor.sgcore.model.bean.yhb.tiktok;

public class TiktokBuySubmitBean {

    /**
     * The price is held as a String, so no number format or rounding is applied here, and it stays
     * exactly as it was set.
     */
    private String purchasePrice;
    private String logisticsSignUrl;
    private String purchaseVoucherUrl;
    private String taskId;
    private String expressNumber;
    private String discernOrderId;

    public String getDiscernOrderId() {
        return discernOrderId;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getLogisticsSignUrl() {
        return logisticsSignUrl;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseVoucherUrl() {
        return purchaseVoucherUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Each setter returns this, so a whole submission can be built in one chain, such as new
     * TiktokBuySubmitBean().setTaskId(id).setPurchasePrice(p). Any field not set in the chain
     * stays null.
     */
    public TiktokBuySubmitBean setDiscernOrderId(String discernOrderId) {
        this.discernOrderId = discernOrderId;
        return this;
    }

    public TiktokBuySubmitBean setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
        return this;
    }

    public TiktokBuySubmitBean setLogisticsSignUrl(String logisticsSignUrl) {
        this.logisticsSignUrl = logisticsSignUrl;
        return this;
    }

    public TiktokBuySubmitBean setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
        return this;
    }

    public TiktokBuySubmitBean setPurchaseVoucherUrl(String purchaseVoucherUrl) {
        this.purchaseVoucherUrl = purchaseVoucherUrl;
        return this;
    }

    public TiktokBuySubmitBean setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
