/*
 * Wraps a list of display entries. Each entry has an image URL, a target page, an activity name,
 * an h5custom value and an int pop flag.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class NewShopBoxFragmentBean {

    private String code;
    private String message;
    /**
     * A List rather than a single object, so callers iterate the entries. The list stays null when
     * never assigned.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgUrl;
        private String toPage;
        private String activityName;
        private String h5custom;
        /**
         * A primitive int, so an entry without a value reads as 0.
         */
        private int pop;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getToPage() {
            return toPage;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getH5custom() {
            return h5custom;
        }

        public int getPop() {
            return pop;
        }
    }
}
