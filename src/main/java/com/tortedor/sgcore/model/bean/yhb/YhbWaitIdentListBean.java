/*
 * Holds one paged answer of orders awaiting identification: a code and a message beside a DataBean
 * with YhbScanBean items and the counts totalPage and total.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

/**
 * A page of orders waiting for identification.
 */
public class YhbWaitIdentListBean {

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
         * No setter or initializer, so items stays null and the counts stay 0 unless filled from
         * outside these classes.
         */
        private List<YhbScanBean> items;
        private int totalPage;
        private int total;

        public List<YhbScanBean> getItems() {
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
