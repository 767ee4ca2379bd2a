/*
 * Maps a response listing series, each with a seriesId, a name and an image URL.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * 根据品牌获取的系列
 */

public class GoodBrandSeries {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String seriesId;
        private String name;
        private String imgUrl;

        /**
         * This is the only constructor and it takes just a name. An entry made locally therefore
         * has a null seriesId and imgUrl, and there is no no-argument constructor.
         */
        public DataBean(String name) {
            this.name = name;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
