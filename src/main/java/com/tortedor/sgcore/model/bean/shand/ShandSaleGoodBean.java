/*
 * One item in the ShandSaleGoodListBean list, holding commodity and inventory ids, names,
 * description, image and head image URLs, nickname, quantity, sale price and view count. Each
 * getter returns its field as stored, with no derived values.
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandSaleGoodBean {

    /**
     * aspectRatio is a double defaulting to 0.0; dividing by it then yields Infinity or NaN rather
     * than an exception, for example 300 / 0.0 gives Infinity, so guard zero before sizing
     * anything with it.
     */
    private double aspectRatio;
    private String brandName;
    private String commodityDescription;
    private String commodityId;
    private String commodityName;
    private String headImgUrl;
    private String imgUrl;
    private String nickName;
    private int productQuantity;
    /**
     * salePrice is a string and must be parsed before any comparison by value.
     */
    private String salePrice;
    private String seriesName;
    /**
     * views is a string, not a number, so it is shown as-is or parsed before any arithmetic.
     */
    private String views;
    private String inventoryId;

    public double getAspectRatio() {
        return aspectRatio;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCommodityDescription() {
        return commodityDescription;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getViews() {
        return views;
    }

}
