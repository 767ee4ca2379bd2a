/*
 * Product record mixing getter-only display fields (activityName, backgroundUrl, h5custom) with
 * fields that setters overwrite, such as prices, stock, counts, ids and type. The price fields use
 * different types: blackPrice is a double, while price is a String that starts as "" instead of
 * null.
 */
package com.tortedor.sgcore.model.bean.mail;

public class GoodBean {
    /**
     * activityName : 活动金额
     * backgroundUrl : 背景图
     * blackPrice : 黑卡价
     * brandName : 品牌
     * commodityId : 876eraerbde6b648fda4a0b56479232a
     * commodityName : 商品名称
     * h5custom : 离线h5路径
     * imgUrl : 图片
     * keyword : 关键字
     * name : 品名
     * payPersons : 6666
     * price : 售价888.1
     * share : 2
     * singleCount : 100
     * singleId : ad341702ed1f40efad9cde9fas
     * standardValue : BBB
     * stock : 90
     * toPage : VIP001
     * type : 2
     */

    private String activityName;
    private String backgroundUrl;
    /**
     * As a double, blackPrice reads 0.0 when nothing assigns it, indistinguishable from a zero
     * price.
     */
    private double blackPrice;
    private String brandName;
    private String commodityId;
    private String commodityName;
    private String h5custom;
    private String imgUrl;
    private String keyword;
    private String name;
    /**
     * The int counts payPersons, share, singleCount and stock default to 0 when unset, and their
     * setters accept any value, negatives included.
     */
    private int payPersons;
    /**
     * The only reference field with an initialiser, so getPrice on a fresh bean returns "" rather
     * than null; setPrice(null) still stores null.
     */
    private String price = "";
    private int share;
    private int singleCount;
    private String singleId;
    private String standardValue;
    private int stock;
    /**
     * toPage is a plain String code that nothing in this class interprets.
     */
    private String toPage;
    /**
     * No range check here; setType stores whatever int it receives.
     */
    private int type;

    public String getActivityName() {
        return activityName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public double getBlackPrice() {
        return blackPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getH5custom() {
        return h5custom;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getPayPersons() {
        return payPersons;
    }

    public String getPrice() {
        return price;
    }

    public int getShare() {
        return share;
    }

    public int getSingleCount() {
        return singleCount;
    }

    public String getSingleId() {
        return singleId;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public int getStock() {
        return stock;
    }

    public String getToPage() {
        return toPage;
    }

    public int getType() {
        return type;
    }

    public void setBlackPrice(double blackPrice) {
        this.blackPrice = blackPrice;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayPersons(int payPersons) {
        this.payPersons = payPersons;
    }

    /**
     * Stores the argument as given, replacing the "" default.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSingleCount(int singleCount) {
        this.singleCount = singleCount;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
