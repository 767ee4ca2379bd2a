/*
 * Carries one order record with price, time, product, storage and status fields, each exposed only
 * through a getter. There are no setters or constructors, so values can only arrive by reflection,
 * such as a Gson parse that maps each JSON key to the field with the same name. Primitive fields
 * read 0 when never set, so a zero price, quantity or status cannot be told apart from an absent
 * one.
 */
package com.tortedor.sgcore.model.bean.yhb.shopmail;

public class ShopMailOrderBean {

    private String commodityOrderId;
    private String cancelBeforeStatus;
    private String currentTime;
    /**
     * These money amounts are doubles, while perIncome further down is a String, so the two kinds
     * of amount cannot be mixed without a conversion.
     */
    private double subcouponPayAmount;
    private double cardFee;
    private double blackPrice;
    private long mLongTime;
    private String freezingTime;
    private String shipId;
    private String singleId;
    private String notes;
    private String userAddress;

    public String getCommodityOrderId() {
        return commodityOrderId;
    }

    public String getCancelBeforeStatus() {
        return cancelBeforeStatus;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public double getSubcouponPayAmount() {
        return subcouponPayAmount;
    }

    public double getCardFee() {
        return cardFee;
    }

    public double getBlackPrice() {
        return blackPrice;
    }

    /**
     * The getter keeps the lower-case m from the field name. A reflective parse matches on the
     * field name mLongTime, not on this method.
     */
    public long getmLongTime() {
        return mLongTime;
    }

    public String getFreezingTime() {
        return freezingTime;
    }

    public String getShipId() {
        return shipId;
    }

    public String getSingleId() {
        return singleId;
    }

    public String getNotes() {
        return notes;
    }

    public String getUserAddress() {
        return userAddress;
    }

    /**
     * The remaining fields come after the first getters. Field order in Java has no effect on
     * access or on how Gson matches keys to fields.
     */
    private String commodityName;
    private String sellerName;
    private String brandId;
    private String brandName;
    private String whitelistId;
    private String standardValue;
    private String standardName;
    private String commodityCode;
    private String commodityId;
    private String imgUrl;
    private double payPrice;
    private String perIncome;
    /**
     * createTime, payTime and deliveryTime are kept as unparsed Strings, unlike mLongTime, which
     * is a long.
     */
    private String createTime;
    private String payTime;
    private String deliveryTime;
    private String shelfNumber;
    private String inventoryId;
    private String backExpressNumber;
    /**
     * quantity is an int, but subOrderQuantity below is a String, so comparing the two needs a
     * parse first.
     */
    private int quantity;
    private int inventoryType;
    private int status;
    private int discernStatus;
    private int lightningDays;
    private String waitingTime;
    private String subOrderQuantity;

    public String getCommodityName() {
        return commodityName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getWhitelistId() {
        return whitelistId;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPerIncome() {
        return perIncome;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getInventoryType() {
        return inventoryType;
    }

    public int getStatus() {
        return status;
    }

    public String getBackExpressNumber() {
        return backExpressNumber;
    }

    public int getDiscernStatus() {
        return discernStatus;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public int getLightningDays() {
        return lightningDays;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public String getSubOrderQuantity() {
        return subOrderQuantity;
    }
}
