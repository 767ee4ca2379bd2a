/*
 * Models one page of item rows: an outer DataBean with paging counters and a list of ItemsBean,
 * each carrying single and commodity ids, names, price, stock, image and counts. Only getters are
 * exposed, and code and message cannot be read at all.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class WaitToBuyBean {

    private DataBean data;
    private String code;
    private String message;
    public DataBean getData() {
        return data;
    }



    public static class DataBean {
        /**
         * Returns a field declared just below; Java allows use before declaration inside a class
         * body.
         */
        public int getPageSize() {
            return pageSize;
        }

        private int pageSize;
        /**
         * Counters are as received; nothing here checks that items holds at most pageSize entries.
         */
        private int totalCount;
        private int totalPage;
        private int pageNumber;
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }


        public static class ItemsBean {

            private String singleId;
            /**
             * singleCount and payPersons have no getters, so they are stored but unreadable here.
             */
            private int singleCount;
            private String standardValue;
            private String name;
            private String brandName;
            /**
             * price is a double here, while the detail beans hold prices as Strings, so values
             * passed between them need converting.
             */
            private double price;
            private int stock;
            private String imgUrl;
            // 已购买人数
            private int payPersons;

            public String getBrandName() {
                return brandName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public String getName() {
                return name;
            }
            public double getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public String getSingleId() {
                return singleId;
            }

            /**
             * Each item carries both a singleId and a commodityId, read through separate getters.
             */
            private String commodityId;
            private String commodityName;

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

        }
    }
}
