/*
 * Holds one paged answer of privilege records: a code and a message beside a DataBean with the
 * page's items and two counts, totalPage and total.
 */
package com.tortedor.sgcore.model.bean.mail;

import java.util.List;

/**
 * A page of privilege records.
 */
public class AllSalePayPriDBean {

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

        /**
         * Nothing here sets items or the counts, so until filled from outside, items is null and
         * both counts are 0; check items for null before iterating.
         */
        private List<SalePayPrivilegeDBean> items;
        private int totalPage;
        private int total;

        public List<SalePayPrivilegeDBean> getItems() {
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
