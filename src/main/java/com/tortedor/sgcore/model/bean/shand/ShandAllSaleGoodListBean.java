/*
 * Holds one paged answer of second-hand goods on sale: a code and a message beside a DataBean with
 * the page's ShandSaleGoodBean items and the counts totalPage and total.
 */
package com.tortedor.sgcore.model.bean.shand;

import java.util.List;

/**
 * A page of second-hand goods on sale.
 */
public class ShandAllSaleGoodListBean {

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
         * With no setter or initializer, items stays null unless filled from outside, so callers
         * should check it before looping.
         */
        private List<ShandSaleGoodBean> items;
        private int totalPage;
        private int total;

        public List<ShandSaleGoodBean> getItems() {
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
