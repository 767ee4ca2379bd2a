/*
 * Mutable record of one cosmetic item: ids, name, brand, size and batch text, dates and price kept
 * as Strings, plus validity and expiredFlag as ints. Setters return this, so several values can be
 * set in one chained expression. The class is Serializable, so an instance can be written out
 * whole, and it is the data payload of CosmeticsGetBean.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;

/**
 * 化妆品
 */
public class CosmeticsBean implements Serializable {

    /**
     * Every date field, such as createTime, expiredTime and remindTime, is a String, so this class
     * does no date parsing or comparison.
     */
    private String id;
    private String name;
    private String brandName;
    private String standardValue;
    private String createTime;
    private String userId;
    private String guarantee;
    /**
     * validity is the only int with a setter; expiredFlag and finalExpirationTime have getters but
     * no setters, so they cannot be changed through this class.
     */
    private int validity;
    private String expiredTime;
    private String openingTime;
    private String remindTime;
    private String purchaseTime;
    /**
     * payPrice is a String, unlike the double prices in cart lines, so it must be parsed before
     * any arithmetic.
     */
    private String payPrice;
    private String batchNumber;
    private String capacity;
    private int expiredFlag;
    private String finalExpirationTime;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExpiredFlag() {
        return expiredFlag;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getFinalExpirationTime() {
        return finalExpirationTime;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public String getUserId() {
        return userId;
    }

    public int getValidity() {
        return validity;
    }
    /**
     * Each setter assigns its field and returns this, which allows chains such as new
     * CosmeticsBean().setName(n).setBrandName(b).setValidity(12).
     */
    public CosmeticsBean setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    public CosmeticsBean setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public CosmeticsBean setCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    public CosmeticsBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public CosmeticsBean setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
        return this;
    }

    public CosmeticsBean setGuarantee(String guarantee) {
        this.guarantee = guarantee;
        return this;
    }

    public CosmeticsBean setId(String id) {
        this.id = id;
        return this;
    }

    public CosmeticsBean setName(String name) {
        this.name = name;
        return this;
    }

    public CosmeticsBean setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
        return this;
    }

    public CosmeticsBean setPayPrice(String payPrice) {
        this.payPrice = payPrice;
        return this;
    }

    /**
     * Like the other setters, this one stores the String exactly as given, with no format check.
     */
    public CosmeticsBean setPurchaseTime(String purchaseTime) {

        this.purchaseTime = purchaseTime;
        return this;
    }

    public CosmeticsBean setRemindTime(String remindTime) {
        this.remindTime = remindTime;
        return this;
    }

    public CosmeticsBean setStandardValue(String standardValue) {
        this.standardValue = standardValue;
        return this;
    }

    public CosmeticsBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Takes any int, including zero or a negative value, with no range check.
     */
    public CosmeticsBean setValidity(int  validity) {
        this.validity = validity;
        return this;
    }
}
