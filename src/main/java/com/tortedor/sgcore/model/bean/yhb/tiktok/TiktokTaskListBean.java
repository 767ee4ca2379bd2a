/*
 * Holds one paged answer of Tiktok tasks: a code and a message beside a DataBean with
 * TiktokTaskBean items and the counts totalPage and total.
 */
package com.tortedor.sgcore.model.bean.yhb.tiktok;

import java.util.List;

/**
 * A page of Tiktok tasks.
 */
public class TiktokTaskListBean {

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
         * Nothing here sets items, so it is null and the counts are 0 until filled from outside;
         * check before looping.
         */
        private List<TiktokTaskBean> items;
        private int totalPage;
        private int total;

        public List<TiktokTaskBean> getItems() {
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
