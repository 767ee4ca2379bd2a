/*
 * Holds a code, message and data envelope for a brand search, with separate lists of matching
 * brands and products. BrandBean adds the only logic, a display name built from its English and
 * Chinese names.
 */
package com.tortedor.sgcore.model.bean;

import android.text.TextUtils;

import java.util.List;

public class SelectBrandSearchBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        /**
         * The underscore field names match the getters getBrand_list and getProduct_list, which
         * return these list references as they are.
         */
        private List<BrandBean> brand_list;
        private List<ProductBean> product_list;

        public List<BrandBean> getBrand_list() {
            return brand_list;
        }

        public List<ProductBean> getProduct_list() {
            return product_list;
        }

    }

    /**
     * A top-level nested class, not inside DataBean, so it can be used on its own.
     */
    public static class BrandBean {
        private String brandEnglishName;
        private String brandCNName;
        private String brandId;
        /**
         * An int that defaults to 0 when unset.
         */
        private int officialUnion;

        public String getBrandCNName() {
            return brandCNName;
        }

        public String getBrandEnglishName() {
            return brandEnglishName;
        }

        public String getBrandId() {
            return brandId;
        }

        /**
         * Uses TextUtils.isEmpty, which treats null and "" as empty. For English "A" and Chinese
         * "B" it returns "A/B". With only Chinese "B" it returns "B", and with only English "A" it
         * returns "A". A name made only of spaces counts as present.
         */
        public String getName() {
            if (!TextUtils.isEmpty(brandEnglishName) && !TextUtils.isEmpty(brandCNName)) {
                return brandEnglishName + "/" + brandCNName;
            } else if (!TextUtils.isEmpty(brandCNName)) {
                return brandCNName;
            } else if (!TextUtils.isEmpty(brandEnglishName)) {
                return brandEnglishName;
            }
            // Reached only when both names are empty, so the method never returns null.
            return "";
        }

        public int getOfficialUnion() {
            return officialUnion;
        }
    }

    /**
     * Carries both the brand names and the product and commodity ids and names, all as plain
     * Strings with no display-name helper.
     */
    public static class ProductBean {

        private String productId;
        private String commodityId;
        private String commodityName;
        private String productName;
        private String imgUrl;
        private String brandEnglishName;
        private String brandCNName;

        public String getBrandCNName() {
            return brandCNName;
        }

        public String getBrandEnglishName() {
            return brandEnglishName;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }
}
