/*
 * Commodity summary of id, name, brand name and image URL, nested as the commodity field of both
 * the prepare-sell and the sale-manage detail responses.
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandCommodityBean {

    private String brandName;
    private String commodityId;
    private String imgUrl;
    private String name;

    public String getBrandName() {
        return brandName;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

}
