/*
 * Holds a paged material-order response: code and message as text, and data with one page of
 * orders plus the paging totals.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * A page of material (in-kind) orders.
 */
public class InKindListBean {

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

        private List<InKindBean> items;
        /**
         * Missing paging keys leave totalPage and total at 0, and a missing list leaves items null
         * rather than empty.
         */
        private int totalPage;
        private int total;

        public List<InKindBean> getItems() {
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
