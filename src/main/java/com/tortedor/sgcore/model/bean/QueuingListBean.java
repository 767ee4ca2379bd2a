/*
 * Holds the queue listing of a product: code and message as text, then data with the product name,
 * the paging totals and one entry per queued user.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * The identification queue of a product: who is in it, by their WeChat avatars.
 */
public class QueuingListBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String productName;
        private int totalPage;
        private int total;
        private List<ItemsBean> items;

        public String getProductName() {
            return productName;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Each queued user keeps only an avatar address. The list and the address stay null when
         * absent, and the totals read 0.
         */
        public static class ItemsBean {

            private String wxHeadImage;

            public String getWxHeadImage() {
                return wxHeadImage;
            }
        }
    }
}
