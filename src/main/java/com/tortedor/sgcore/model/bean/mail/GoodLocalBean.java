/*
 * Holds one product with its prices, stock, fenqi list and ids, and works out the price to pay.
 * getPayPrice returns lightningPrice when seckillFlag is 3 and price otherwise, writing the result
 * into payPrice on each call. Beans start empty and are filled by chaining setters, built by
 * positional constructors, or copied from another bean. The choice reads price and lightningPrice
 * at call time, so set those before reading the pay price.
 */
package com.tortedor.sgcore.model.bean.mail;

import com.tortedor.sgcore.model.bean.FenQiBean;

import java.util.List;

/**
 * 品牌名称 brandName
 * 商品名称 commodityName
 * 规格 standardValue
 * 图片url imgUrl
 * 单商品id singleId
 * 售价 price
 * 购买数量 quantity
 * 品牌id brandId
 * 商品id commodityId
 */
public class GoodLocalBean {
    /**
     * commodityId
     */
    private String commodityId;
    /**
     * 品牌id
     */
    private String brandId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 数量
     */
    private int quantity;
    /**
     * 商品标题，商品名称
     */
    private String commodityName;
    /**
     * 单商品id
     */
    private String singleId;
    /**
     * 规格名称
     */
    private String specificationsName;
    /**
     * 规格
     */
    private String standardValue;
    /**
     * 图片
     */
    private String imgUrl;
    /**
     * 优惠价
     */
    private String payPrice;
    /**
     * 是否是秒杀 3是
     */
    private int seckillFlag;

    /**
     * 黑卡价
     */
    private double blackPrice;
    /**
     * price is what getPayPrice returns whenever seckillFlag is not 3; for example, flag 0 with
     * price "29.9" pays "29.9".
     */
    private String price;
    private String discountPrice;//闪光折扣价
    private String lightningPrice;//闪光价格
    private String lightningDiscountPrice;//闪光活动折扣价
    /**
     * Held by reference: setFenqi keeps the caller's list object, so later changes to that list
     * show here.
     */
    private List<FenQiBean> fenqi;//分期
    private int mStock;//库存量
    private String specificationId;//规格id
    private int lightningDays;//闪光活动天数
    private String fenqiRemark;

    /**
     * Leaves every field null or 0, so getPayPrice returns null until setPrice runs, or until
     * setLightningPrice runs with the flag at 3.
     */
    public GoodLocalBean() {
    }

    public double getBlackPrice() {
        return blackPrice;
    }

    public String getBrandId() {
        return brandId;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public List<FenQiBean> getFenqi() {
        return fenqi;
    }

    public String getFenqiRemark() {
        return fenqiRemark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLightningDays() {
        return lightningDays;
    }

    public String getLightningDiscountPrice() {
        return lightningDiscountPrice;
    }

    public String getLightningPrice() {
        return lightningPrice;
    }

    /**
     * Recomputes on every call and overwrites the field, so any payPrice passed to a constructor
     * is replaced here. Example: seckillFlag 3, lightningPrice "19.9" and price "29.9" give
     * "19.9"; flag 2 gives "29.9". The test is exact equality, so only 3 selects lightningPrice.
     */
    public String getPayPrice() {
        payPrice = seckillFlag == 3 ? lightningPrice : price;//3是秒杀
        return payPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getSeckillFlag() {
        return seckillFlag;
    }

    public String getSingleId() {
        return singleId;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public int getmStock() {
        return mStock;
    }

    public GoodLocalBean setBlackPrice(double blackPrice) {
        this.blackPrice = blackPrice;
        return this;
    }

    public GoodLocalBean setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public GoodLocalBean setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public GoodLocalBean setCommodityId(String commodityId) {
        this.commodityId = commodityId;
        return this;
    }

    public GoodLocalBean setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    public GoodLocalBean setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public GoodLocalBean setFenqi(List<FenQiBean> fenqi) {
        this.fenqi = fenqi;
        return this;
    }

    public GoodLocalBean setFenqiRemark(String fenqiRemark) {
        this.fenqiRemark = fenqiRemark;
        return this;
    }

    public GoodLocalBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public GoodLocalBean setLightningDays(int lightningDays) {
        this.lightningDays = lightningDays;
        return this;
    }

    public GoodLocalBean setLightningDiscountPrice(String lightningDiscountPrice) {
        this.lightningDiscountPrice = lightningDiscountPrice;
        return this;
    }

    public GoodLocalBean setLightningPrice(String lightningPrice) {
        this.lightningPrice = lightningPrice;
        return this;
    }

    public GoodLocalBean setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it has to stand alone or end a chain.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Applies getPayPrice's rule to whatever price and lightningPrice hold right now. Because
     * getPayPrice recomputes anyway, calling order only changes what the field holds between
     * calls.
     */
    public GoodLocalBean setSeckillFlag(int seckillFlag) {
        this.seckillFlag = seckillFlag;
        payPrice = seckillFlag == 3 ? lightningPrice : price;//3是秒杀
        return this;
    }

    public GoodLocalBean setSingleId(String singleId) {
        this.singleId = singleId;
        return this;
    }

    public GoodLocalBean setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
        return this;
    }

    public GoodLocalBean setSpecificationsName(String specificationsName) {
        this.specificationsName = specificationsName;
        return this;
    }

    public GoodLocalBean setStandardValue(String standardValue) {
        this.standardValue = standardValue;
        return this;
    }

    public GoodLocalBean setmStock(int mStock) {
        this.mStock = mStock;
        return this;
    }

    /**
     * The parameters are mostly Strings, so the compiler cannot catch swapped arguments; note that
     * singleId comes before commodityName. price and lightningPrice stay null, so getPayPrice
     * returns null and discards the payPrice passed here until those setters run. quantity stays
     * 0.
     */
    public GoodLocalBean(String brandId, String brandName, String commodityId, String singleId, String commodityName, String imgUrl, String specificationsName, String standardValue, String payPrice, int seckillFlag, double blackPrice) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.imgUrl = imgUrl;
        this.payPrice = payPrice;
        this.singleId = singleId;
        this.specificationsName = specificationsName;
        this.standardValue = standardValue;
        this.seckillFlag = seckillFlag;
        this.blackPrice = blackPrice;
    }

    /**
     * Same as the constructor above, but also sets quantity.
     */
    public GoodLocalBean(String brandId, String brandName, String commodityId, String singleId, String commodityName, String imgUrl, String specificationsName, String standardValue, String payPrice, int seckillFlag, double blackPrice, int quantity) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.imgUrl = imgUrl;
        this.payPrice = payPrice;
        this.singleId = singleId;
        this.specificationsName = specificationsName;
        this.standardValue = standardValue;
        this.seckillFlag = seckillFlag;
        this.blackPrice = blackPrice;
        this.quantity = quantity;

    }

    /**
     * Copies field by field; quantity, discountPrice, lightningDiscountPrice, fenqi and
     * fenqiRemark are not carried over and keep their defaults. Throws NullPointerException when
     * bean is null.
     */
    public GoodLocalBean(GoodLocalBean bean) {
        this.brandId = bean.getBrandId();
        this.brandName = bean.getBrandName();
        this.commodityId = bean.getCommodityId();
        this.commodityName = bean.getCommodityName();
        this.imgUrl = bean.getImgUrl();
        // Reading through getPayPrice recomputes the value from the source's flag and prices, and
        // also rewrites the source's own payPrice field.
        this.payPrice = bean.getPayPrice();
        this.singleId = bean.getSingleId();
        this.specificationsName = bean.getSpecificationsName();
        this.standardValue = bean.getStandardValue();
        this.seckillFlag = bean.getSeckillFlag();
        this.blackPrice = bean.getBlackPrice();
        this.singleId = bean.getSingleId();
        this.price = bean.getPrice();
        this.lightningPrice = bean.getLightningPrice();
        this.specificationId = bean.getSpecificationId();
        this.lightningDays = bean.getLightningDays();
        this.mStock = bean.getmStock();

    }
}
