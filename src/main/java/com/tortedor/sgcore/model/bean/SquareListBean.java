/*
 * Models one page of list results: an outer code, message and DataBean, where DataBean holds
 * paging counters and the items on that page. Callers only read through getters; nothing here
 * assigns a value.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SquareListBean {

    /**
     * code and message have no getters, so only data is readable.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counters are taken as received. Nothing here derives totalPage from totalCount and
         * pageSize: 25 items at size 10 give 3 pages only if the data says 3.
         */
        private int totalCount;
        private int totalPage;
        private int pageNumber;
        private int pageSize;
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

        public static class ItemsBean {

            /**
             * productId has no getter, so callers identify an item through discernOrderId.
             */
            private String discernOrderId;
            private String productId;
            private String productName;
            private String brandName;
            private String genuineFake;
            private String productExampleImg;
            private String createTime;
            /**
             * status defaults to 0 when not filled; this class attaches no meaning to its values.
             */
            private int status;

            public String getBrandName() {
                return brandName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscernOrderId() {
                return discernOrderId;
            }

            public String getGenuineFake() {
                return genuineFake;
            }

            public String getProductExampleImg() {
                return productExampleImg;
            }

            public String getProductName() {
                return productName;
            }

            public int getStatus() {
                return status;
            }

        }
    }
}
