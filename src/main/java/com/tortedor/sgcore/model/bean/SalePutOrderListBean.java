/*
 * Holds one page of listed sale orders: paging numbers and a list of item rows. Each row carries
 * prices, counts and time text read through getters. It also has a single long value that callers
 * set and read themselves. That long value is the only field written by code here, and it starts
 * at 0.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SalePutOrderListBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Paging block. Whether pageNumber counts from 0 or 1 is not fixed here, so a caller stepping
     * pages must follow the counting used by whatever filled it.
     */
    public static class DataBean {

        private int pageNumber;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        private List<ItemsBean> items;

        /**
         * Returns the stored list directly; it is null if the page carried none.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One listed order row. status, stock, sales and initStock read 0 when unset.
         */
        public static class ItemsBean {

            private String brandName;
            private String createTime;
            private String currentTime;
            private String inventoryId;
            private String seriesName;
            private int sales;
            private int stock;
            private String commodityName;
            private double totalDeposit;
            private String commodityId;
            private int waitingPayCounts;
            private int initStock;
            /**
             * salePrice and minSalePrice are both doubles here, so they compare directly, with the
             * usual binary-rounding caveat.
             */
            private double salePrice;
            private double minSalePrice;
            private int status;
            private String waitingTime;
            private String standardValue;
            private String productUrl;
            /**
             * Caller-held value next to the response data; it is 0 until setmLongTime is called.
             */
            private long mLongTime;
            private String singleId;

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCurrentTime() {
                return currentTime;
            }

            public int getInitStock() {
                return initStock;
            }

            public String getInventoryId() {
                return inventoryId;
            }

            public double getMinSalePrice() {
                return minSalePrice;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public int getSales() {
                return sales;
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

            public int getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }

            public double getTotalDeposit() {
                return totalDeposit;
            }

            public String getWaitingTime() {
                return waitingTime;
            }

            /**
             * Accessor names keep the field's lowercase "m" prefix, so they read
             * getmLongTime/setmLongTime.
             */
            public long getmLongTime() {
                return mLongTime;
            }

            public void setmLongTime(long mLongTime) {
                this.mLongTime = mLongTime;
            }
        }
    }
}
