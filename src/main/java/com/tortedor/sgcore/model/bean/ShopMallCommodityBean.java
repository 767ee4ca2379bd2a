/*
 * Holds a code, message and list envelope whose entries are named categories with an optional
 * series id and image. It is the only bean here with public constructors on its entries and a
 * setter on the list, so callers can build the list in code instead of only reading it.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * 商城分类
 */

public class ShopMallCommodityBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }


    /**
     * Replaces the list reference without copying it, so later changes to the passed list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String seriesId;
        private String imgUrl;

        /**
         * Leaves all three fields null.
         */
        public DataBean() {
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getSeriesId() {
            return seriesId;
        }

        /**
         * The argument order is name first, then seriesId. The imgUrl field stays null.
         */
        public DataBean(String name, String seriesId) {
            this.seriesId = seriesId;
            this.name = name;
        }

        /**
         * Sets only the name. The seriesId and imgUrl fields stay null, so getSeriesId returns
         * null for such an entry.
         */
        public DataBean(String name) {
            this.name = name;
        }
    }
}
