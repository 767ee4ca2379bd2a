/*
 * Maps a response listing hot words. Each entry has a hotwordName, a toPage value, an activityName
 * and an h5custom string.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class HotWordsAllBean {

    private String code;
    private String message;
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String hotwordName;
        private String toPage;
        private String activityName;

        public String getActivityName() {
            return activityName;
        }

        public String getH5custom() {
            return h5custom;
        }

        /**
         * Declared after its getter. Java allows fields anywhere in the class body, so this
         * placement changes nothing.
         */
        private String h5custom;

        public String getHotwordName() {
            return hotwordName;
        }

        public String getToPage() {
            return toPage;
        }
    }
}
