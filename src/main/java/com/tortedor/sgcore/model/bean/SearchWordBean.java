/*
 * Holds a code, message and list envelope of search result items. Each item carries names, ids, an
 * image URL, prices, counts and stock. All values are stored as given, and no getter converts or
 * checks them.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SearchWordBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * A double while price below is a String, so the two can't be compared without parsing
         * price first.
         */
        private double blackPrice;
        private String singleId;
        private String commodityName;
        private String brandName;
        private String commodityId;
        private String imgUrl;
        /**
         * The int counts singleCount, stock and payPersons default to 0 when no value was put in,
         * so 0 can't be told apart from missing.
         */
        private int singleCount;
        /**
         * Text, not a number, so it can hold a formatted or empty value.
         */
        private String price;
        private int stock;
        private String seriesName;
        private int payPersons;
        private String standardValue;
        /**
         * Declared as Object, so it carries whatever runtime type was put in. A caller must check
         * the type before casting.
         */
        private Object createTime;
        /**
         * Also Object, and it has no getter in this class.
         */
        private Object keyword;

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

        public Object getCreateTime() {
            return createTime;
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

        public String getSeriesName() {
            return seriesName;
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

    }
}
