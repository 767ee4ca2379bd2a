/*
 * Holds a paged cosmetics response: code and message as text, and data with one page of records
 * plus the paging totals.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * A page of cosmetics records.
 */
public class CosmeticsListBean {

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

        private List<CosmeticsBean> items;
        /**
         * totalPage and total read 0 when absent, and items stays null, so a caller must check it
         * before iterating.
         */
        private int totalPage;
        private int total;

        public List<CosmeticsBean> getItems() {
            return items;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }
    }
}
