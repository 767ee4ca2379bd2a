/*
 * Holds a paged list of records for the current user, each with its order IDs, product and brand
 * labels, and int codes for status, speed type, recheck and payment. The outer object wraps the
 * page in DataBean, and DataBean wraps a list of ItemsBean entries. Most values can only be read.
 * A caller can change four item fields: status, speed type, discern order ID and order ID.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class MyIdentifierBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    /**
     * Page metadata next to the page's items. The counters are primitive ints, so a missing value
     * reads as 0. The items list stays null until something assigns it, so check it before
     * iterating.
     */
    public static class DataBean {

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int pageNumber;
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One record in the page. Most fields are read-only. The int fields status, speedType,
         * recheck and payStatus default to 0 when not set.
         */
        public static class ItemsBean {

            private String dolphinOrderId;
            private int status;
            private String createTime;
            private int speedType;
            private String categoryName;
            private String brandInfoName;
            private String productName;
            private int recheck;
            private int payStatus;
            private String discernOrderId;
            private String brandName;
            private String productId;
            private String productExampleImg;
            private String genuineFake;
            private String brandInfoId;
            private String orderId;
            private String categoryId;
            private String nickName;

            public String getDolphinOrderId() {
                return dolphinOrderId;
            }

            public int getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSpeedType() {
                return speedType;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBrandInfoName() {
                return brandInfoName;
            }

            public String getProductName() {
                return productName;
            }

            public int getRecheck() {
                return recheck;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public String getDiscernOrderId() {
                return discernOrderId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductExampleImg() {
                return productExampleImg;
            }

            public String getGenuineFake() {
                return genuineFake;
            }

            public String getBrandInfoId() {
                return brandInfoId;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Returns this so updates can be chained. For example,
             * item.setStatus(2).setSpeedType(1) sets both fields on the same object.
             */
            public ItemsBean setStatus(int status) {
                this.status = status;
                return this;
            }

            /**
             * Also returns this, so it can follow setStatus in a chain.
             */
            public ItemsBean setSpeedType(int speedType) {
                this.speedType = speedType;
                return this;
            }

            /**
             * Returns void, unlike setStatus and setSpeedType, so it must be the last call in any
             * chain.
             */
            public void setDiscernOrderId(String discernOrderId) {
                this.discernOrderId = discernOrderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }
    }
}
