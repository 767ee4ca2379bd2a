/*
 * Holds one paged answer of second-hand orders awaiting identification: a code and a message
 * beside a DataBean with ShandOrdersBean items and the counts totalPage and total.
 */
package com.tortedor.sgcore.model.bean.shand;

import java.util.List;

/**
 * A page of second-hand orders waiting for identification.
 */
public class ShandIdentOrdersAllBean {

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
         * Same ShandOrdersBean item type as ShandMyOrdersBean's page; items is null, not empty,
         * until filled from outside.
         */
        private List<ShandOrdersBean> items;
        private int totalPage;
        private int total;

        public List<ShandOrdersBean> getItems() {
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
