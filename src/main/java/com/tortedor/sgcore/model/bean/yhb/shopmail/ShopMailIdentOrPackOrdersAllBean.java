/*
 * Holds one paged answer of shop orders awaiting identification or packing: a code and a message
 * beside a DataBean with ShopMailOrderBean items and the counts totalPage and total.
 */
package com.tortedor.sgcore.model.bean.yhb.shopmail;

import java.util.List;

/**
 * A page of shop orders waiting for identification or packing.
 */
public class ShopMailIdentOrPackOrdersAllBean {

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
         * Items is null, not an empty list, unless filled from outside these classes, so callers
         * should check it before iterating.
         */
        private List<ShopMailOrderBean> items;
        private int totalPage;
        private int total;

        public List<ShopMailOrderBean> getItems() {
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
