/*
 * Holds a code, message and list envelope, where each list entry is an id with a name and an
 * English name.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SealeHotBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    /**
     * Three Strings with getters only, each null if it was never filled.
     */
    public static class DataBean {

        private String englishName;
        private String name;
        private String id;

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
