/*
 * Maps a response listing brands, each with an id, a name and a separate englishName.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * 热门品牌
 */
public class HotBrandBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All three fields are Strings, so ids are compared as text, not as numbers.
         */
        private String id;
        private String englishName;
        private String name;

        public String getEnglishName() {
            return englishName;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
