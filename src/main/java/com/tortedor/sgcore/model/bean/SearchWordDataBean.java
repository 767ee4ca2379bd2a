/*
 * Holds a code, message and list envelope of search entries, with a shape close to SearchWordBean.
 * Here imgUrl, price, stock, createTime and payPersons are plain Object values, and a title is
 * added.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SearchWordDataBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    /**
     * Each Object-typed getter returns the raw stored value. Before use, the caller must test for
     * null and check with instanceof.
     */
    public static class DataBean {

        private String name;
        private String singleId;
        private String commodityName;
        private String brandName;
        private String commodityId;
        private Object imgUrl;
        /**
         * Object here but a String in SearchWordBean, so code shared between the two beans can't
         * assume the same type.
         */
        private Object price;
        private String standardValue;
        private String title;
        /**
         * Object here but an int in SearchWordBean. A number held here may be boxed in any Number
         * subtype.
         */
        private Object stock;
        private String seriesName;
        private Object createTime;
        private Object keyword;
        private Object payPersons;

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

        public Object getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }


        /**
         * The result needs a type check before it can be treated as text or a number.
         */
        public Object getPrice() {
            return price;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getSingleId() {
            return singleId;
        }

        public String getStandardValue() {
            return standardValue;
        }

        public Object getStock() {
            return stock;
        }

        public String getTitle() {
            return title;
        }

    }
}
