/*
 * Paged response for a list of sale listings: data carries the page number, page size, total
 * count, total page count and the items of the current page. Each ItemsBean is one listing with
 * commodity, brand and series names, approval status and remark, sale price, quantity, status and
 * several times. The paging values are independent ints read straight from data, and nothing here
 * derives one from another or checks them against each other.
 */
package com.tortedor.sgcore.model.bean.shand;

import java.util.List;

public class ShandMySaleManageBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * When data omits these fields, all four read 0, so a totalCount of 0 alone cannot tell an
         * empty result from a missing field.
         */
        private int pageNumber;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * items is null rather than an empty list unless filled, so callers should null-check it
         * before iterating.
         */
        private List<ItemsBean> items;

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
         * One listing; approveStatus is a String while status is an int, so the two are compared
         * in different ways, by equals and by ==.
         */
        public static class ItemsBean {

            private String approveRemark;
            private String approveStatus;
            private String brandName;
            private String commodityDescription;
            private String commodityFineness;
            private String commodityId;
            private String commodityName;
            private String createTime;
            private String imgUrl;
            private String inventoryId;
            /**
             * productQuantity is the only numeric field here; salePrice, waitingTime and
             * remainingShelfLife are strings that must be parsed before any calculation.
             */
            private int productQuantity;
            /**
             * purchaseChannel, remainingShelfLife and commodityFineness are plain strings here,
             * unlike ShandSaleManageDetailBean, where the same three are ShandRDecBean option
             * groups next to separate select* strings.
             */
            private String purchaseChannel;
            private String remainingShelfLife;
            private String salePrice;
            private String seriesName;
            private int status;
            private String updateTime;
            private String waitingTime;

            public String getApproveRemark() {
                return approveRemark;
            }

            public String getApproveStatus() {
                return approveStatus;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityDescription() {
                return commodityDescription;
            }

            public String getCommodityFineness() {
                return commodityFineness;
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

            public String getImgUrl() {
                return imgUrl;
            }

            public String getInventoryId() {
                return inventoryId;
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

            public String getSeriesName() {
                return seriesName;
            }

            public int getStatus() {
                return status;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getWaitingTime() {
                return waitingTime;
            }

        }
    }
}
