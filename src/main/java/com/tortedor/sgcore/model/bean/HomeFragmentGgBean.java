/*
 * Maps a response whose data is a list of entries, each carrying a title and an image URL and read
 * through getters only.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * 页面广告
 */

public class HomeFragmentGgBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
