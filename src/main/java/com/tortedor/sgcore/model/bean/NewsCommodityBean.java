/*
 * Holds one payload with three parts: an activity background image, a single VipBean entry and a
 * list of NewLinksBean entries. Callers reach each part through getData and then the matching
 * getter. All three nested types can only be read. The VipBean and NewLinksBean entries share
 * field names such as imgUrl, toPage, type, share and h5custom.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class NewsCommodityBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the three parts can be null when never assigned, so callers should check each one
     * separately.
     */
    public static class DataBean {

        private ActivityBackgroundBean activityBackground;
        private VipBean vip;
        private List<NewLinksBean> newLinks;

        public ActivityBackgroundBean getActivityBackground() {
            return activityBackground;
        }

        public VipBean getVip() {
            return vip;
        }

        public List<NewLinksBean> getNewLinks() {
            return newLinks;
        }

        /**
         * Wraps only an image URL for the background.
         */
        public static class ActivityBackgroundBean {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * The single VIP entry. It adds h5Link, which NewLinksBean does not have, and also has
         * bannerId, sort and localLink, which have no getters here.
         */
        public static class VipBean {

            private String activityName;
            private String bannerId;
            private int share;
            /**
             * shareWord and shareImg are typed Object here but String in NewLinksBean, so code
             * handling both cannot treat these fields the same way.
             */
            private Object shareWord;
            private Object shareImg;
            private String imgUrl;
            private String toPage;
            private int sort;
            private int type;
            private String h5Link;
            private String localLink;
            private String h5custom;

            public String getActivityName() {
                return activityName;
            }

            /**
             * share and type are ints and read as 0 when not set.
             */
            public int getShare() {
                return share;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getToPage() {
                return toPage;
            }

            public int getType() {
                return type;
            }

            public String getH5Link() {
                return h5Link;
            }

            public String getH5custom() {
                return h5custom;
            }
        }

        /**
         * One entry in the link list, carrying the same display fields as VipBean but with String
         * share text and image.
         */
        public static class NewLinksBean {

            private String bannerId;
            private String imgUrl;
            private int sort;
            private int type;
            private String toPage;
            private String shareImg;
            private String shareWord;
            private int share;
            private String localLink;
            private String h5custom;
            private String activityName;

            public String getActivityName() {
                return activityName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getShare() {
                return share;
            }

            public String getToPage() {
                return toPage;
            }

            public int getType() {
                return type;
            }

            public String getH5custom() {
                return h5custom;
            }
        }
    }
}
