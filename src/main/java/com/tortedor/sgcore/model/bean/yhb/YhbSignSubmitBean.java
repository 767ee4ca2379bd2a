/*
 * Builds the request body for submitting the sign result of one item. Callers fill it through
 * fluent setters that each return this, so a chain like new
 * YhbSignSubmitBean().setDiscernOrderId(id).setUserId(uid).setTaskId(tid) yields the finished
 * object. Only five fields (consoleNumber, flaw, barcode, commodityCode and plasticSealed) have
 * getters; the rest, including isNewVersion, cannot be read back through this class.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

public class YhbSignSubmitBean {
    private String discernOrderId;
    private String capacity;
    private String flaw;
    private String specification;
    private String consoleNumber;
    /**
     * Starts as the text 无 and keeps that value unless setBarcode changes it.
     */
    private String barcode="无";
    private String plasticSealed;
    private String commodityCode;
    private String spotCheckCode;
    private String commodityOrderId;
    private String manufactureDate;
    private String videoUrl;
    //物料工单ID
    private String materialDiscernOrderId;

    /**
     * Returns this like the other setters, so it can sit anywhere in the chain.
     */
    public YhbSignSubmitBean setMaterialDiscernOrderId(String materialDiscernOrderId) {
        this.materialDiscernOrderId = materialDiscernOrderId;
        return this;
    }

    public String getConsoleNumber() {
        return consoleNumber;
    }

    public String getFlaw() {
        return flaw;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public String getPlasticSealed() {
        return plasticSealed;
    }

    /**
     * Passing null replaces the default 无 with null; the default is not restored.
     */
    public YhbSignSubmitBean setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }


    public YhbSignSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public YhbSignSubmitBean setDiscernOrderId(String discernOrderId) {
        this.discernOrderId = discernOrderId;
        return this;
    }

    public YhbSignSubmitBean setFlaw(String flaw) {
        this.flaw = flaw;
        return this;
    }

    public YhbSignSubmitBean setCommodityOrderId(String commodityOrderId) {
        this.commodityOrderId = commodityOrderId;
        return this;
    }

    public YhbSignSubmitBean setCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    public YhbSignSubmitBean setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
        return this;
    }

    public YhbSignSubmitBean setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
        return this;
    }

    public YhbSignSubmitBean setPlasticSealed(String plasticSealed) {
        this.plasticSealed = plasticSealed;
        return this;
    }

    public YhbSignSubmitBean setSpecification(String specification) {
        this.specification = specification;
        return this;
    }

    public YhbSignSubmitBean setSpotCheckCode(String spotCheckCode) {
        this.spotCheckCode = spotCheckCode;
        return this;
    }

    private String userId;

    public YhbSignSubmitBean setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    private String taskId;


    public YhbSignSubmitBean setConsoleNumber(String consoleNumber) {
        this.consoleNumber = consoleNumber;
        return this;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public YhbSignSubmitBean setImages(List<YhbImageBean> images) {
        this.images = images;
        return this;
    }

    /**
     * Fixed at 2: no method reads or writes it, so every instance carries 2.
     */
    private int isNewVersion=2;
    private List<YhbImageBean> images;

    public YhbSignSubmitBean setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
}
