/*
 * Builds a print job tied to one printer serial, which is fixed in the constructor. Order details
 * are added through chained setters that return this.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbPrintYunBean {

    /**
     * Preset to 1 with no setter, so every job carries 1.
     */
    private int isNewVersion = 1;
    private String printerSN;
    private String expressNumber; // 订单尾号
    private String otherString;
    private String orderId;// 订单ID
    private String productName; // 产品名称
    /**
     * Kept as a String, so the listed codes are passed as text, for example "1"; the setter does
     * not check them against the list.
     */
    private String type; //0 闪购订单， 1 团购订单； 3 闪购订单显示单号（无下单信息）
    private String brandName; // 牌子

    /**
     * Every field other than printerSN and isNewVersion stays null until its setter is called.
     */
    public YhbPrintYunBean(String printerSN) {
        this.printerSN = printerSN;
    }

    public YhbPrintYunBean setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public YhbPrintYunBean setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
        return this;
    }

    public YhbPrintYunBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public YhbPrintYunBean setOtherString(String otherString) {
        this.otherString = otherString;
        return this;
    }

    public YhbPrintYunBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public YhbPrintYunBean setType(String type) {
        this.type = type;
        return this;
    }
}
