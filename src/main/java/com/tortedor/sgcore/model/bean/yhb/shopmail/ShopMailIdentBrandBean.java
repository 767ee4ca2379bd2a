/*
 * Holds a brand list response made of a code, a message and a data list of BrandBean id and name
 * pairs. With only getters, the fields are set only by reflection, such as a Gson parse.
 */
package com.tortedor.sgcore.model.bean.yhb.shopmail;

import java.util.List;

public class ShopMailIdentBrandBean {

    private String code;
    private String message;
    private List<BrandBean> data;

    public List<BrandBean> getData() {
        return data;
    }

    public static class BrandBean {

        private String brandId;
        private String brandName;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
