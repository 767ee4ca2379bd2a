/*
 * Maps a response whose data holds an onsales value as text and a list of GoodBean entries named
 * singles.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.mail.GoodBean;

import java.util.List;

/**
 * 同品牌
 */

public class GoodBrandBy5 {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String onsales;
        /**
         * Null until assigned; check before iterating.
         */
        private List<GoodBean> singles;

        public String getOnsales() {
            return onsales;
        }

        public List<GoodBean> getSingles() {
            return singles;
        }

    }
}
