/*
 * One order row as listed in ShandSignOrdersAllBean: commodity, brand and series ids and names,
 * seller name, prices, quantity, status codes, times, an express number and a YhbImageBean list.
 * It is a flat bean with no response wrapper and no nested address objects, unlike
 * ShandOrderDetailsBean, and each getter returns its field as stored. status, discernStatus,
 * cancelBeforeStatus and supplePayment are ints that read 0 when not filled.
 */
package com.tortedor.sgcore.model.bean.shand;

import com.tortedor.sgcore.model.bean.yhb.YhbImageBean;

import java.util.List;

public class ShandOrdersBean {

    private String brandId;
    private String brandName;
    private String commodityDescription;
    private String commodityFineness;
    private String commodityId;
    private String commodityName;
    private String commodityOrderId;
    private String createTime;
    private String imgUrl;
    private String inventoryId;
    /**
     * paymentPrice and payPrice are distinct strings with their own getters, and nothing here
     * relates one to the other.
     */
    private String paymentPrice;
    /**
     * productQuantity defaults to 0 when absent, not 1, unlike ShandSubReleaseOrderBean.
     */
    private int productQuantity;
    private String purchaseChannel;
    private String remainingShelfLife;
    private String sellerName;
    private String seriesId;
    private String seriesName;
    private String shelfNumber;
    private int status;
    /**
     * waitingTime, payTime, freezingTime, deliveryTime and createTime are strings, so ordering or
     * interval checks need parsing first.
     */
    private String waitingTime;
    private String payPrice;
    private String payTime;
    private String freezingTime;
    private String deliveryTime;
    private String backExpressNumber;
    private int discernStatus;
    private int cancelBeforeStatus;
    private int supplePayment;
    /**
     * imgSignList is null rather than empty unless filled; check it before iterating.
     */
    private List<YhbImageBean> imgSignList;

    public String getBackExpressNumber() {
        return backExpressNumber;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCancelBeforeStatus() {
        return cancelBeforeStatus;
    }

    public String getCommodityDescription() {
        return commodityDescription;
    }

    public String getCommodityFineness() {
        return commodityFineness;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityOrderId() {
        return commodityOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getDiscernStatus() {
        return discernStatus;
    }

    public String getFreezingTime() {
        return freezingTime;
    }

    public List<YhbImageBean> getImgSignList() {
        return imgSignList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public String getRemainingShelfLife() {
        return remainingShelfLife;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getSupplePayment() {
        return supplePayment;
    }

    public String getWaitingTime() {
        return waitingTime;
    }
}
