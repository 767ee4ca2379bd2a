/*
 * Mutable bean filled by the caller through setters: body, money, sale price, an order id, three
 * option strings and a quantity. setMoney, setProductQuantity and setSalePrice return this for
 * chaining while the other setters return void, so a chain must end at any void setter. For
 * example, new ShandSubReleaseOrderBean().setMoney(m).setSalePrice(p) compiles, but a setBody call
 * cannot sit in the middle of that chain.
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandSubReleaseOrderBean {

    /**
     * All seven strings start null; money and salePrice are strings, so numeric checks need
     * parsing first.
     */
    private String body, money, salePrice, commodityOrderId, commodityFineness, purchaseChannel, remainingShelfLife;
    /**
     * Quantity starts at 1 rather than 0, so a bean built without setProductQuantity reports one
     * unit; after setProductQuantity(3), getProductQuantity() returns 3.
     */
    private int productQuantity = 1;

    public String getBody() {
        return body;
    }

    public String getCommodityFineness() {
        return commodityFineness;
    }

    public String getCommodityOrderId() {
        return commodityOrderId;
    }

    public String getMoney() {
        return money;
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

    public String getSalePrice() {
        return salePrice;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCommodityFineness(String commodityFineness) {
        this.commodityFineness = commodityFineness;
    }

    public void setCommodityOrderId(String commodityOrderId) {
        this.commodityOrderId = commodityOrderId;
    }

    public ShandSubReleaseOrderBean setMoney(String money) {
        this.money = money;
        return this;
    }

    public ShandSubReleaseOrderBean setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public void setRemainingShelfLife(String remainingShelfLife) {
        this.remainingShelfLife = remainingShelfLife;
    }

    public ShandSubReleaseOrderBean setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }
}
