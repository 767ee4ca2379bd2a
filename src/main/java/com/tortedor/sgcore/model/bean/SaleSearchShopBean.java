/*
 * Holds a shop search result as a code plus a list of matching goods rows, each with brand, name,
 * image, an int price, a long singleId and an int stock. Nothing here assigns a field.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SaleSearchShopBean {

    private String code;
    /**
     * Unlike the other envelopes, data is a list of rows rather than a single payload object, and
     * there is no message field.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String brandName;
        private String commodityName;
        private String imgUrl;
        /**
         * Price is a whole-number int here, so a fractional amount like 9.5 cannot be held.
         */
        private int price;
        /**
         * singleId is a long here but a String in the other holders, so matching rows across them
         * needs a conversion such as String.valueOf.
         */
        private long singleId;
        private String standardValue;
        private int stock;

        public String getBrandName() {
            return brandName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPrice() {
            return price;
        }

        public long getSingleId() {
            return singleId;
        }

        public String getStandardValue() {
            return standardValue;
        }

        public int getStock() {
            return stock;
        }
    }
}
