/*
 * Holds a code, message and data envelope for banners. The data carries a rotation chart list and
 * a new links list. Only the rotation chart entries and their list can be read, and values are
 * stored without checks.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class ShopMallBannerBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        /**
         * Can be null or empty, and getRotationCharts returns this reference directly.
         */
        private List<RotationChartsBean> rotationCharts;

        /**
         * This list has no getter in this class.
         */
        private List<NewLinksBean> newLinks;

        public List<RotationChartsBean> getRotationCharts() {
            return rotationCharts;
        }


        /**
         * One banner. It holds an image, an h5Link and a localLink as separate targets, with
         * toPage and share as ints that default to 0.
         */
        public static class RotationChartsBean {
            private String bannerId;
            private String h5Link;
            private String imgUrl;
            private String localLink;
            /**
             * type and sort have no getters here.
             */
            private int type;
            private int sort;
            private int toPage;//去哪个页面
            private int share;//分享

            private String activityName;

            public String getActivityName() {
                return activityName;
            }

            public String getH5Link() {
                return h5Link;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLocalLink() {
                return localLink;
            }

            public int getShare() {
                return share;
            }

            public int getToPage() {
                return toPage;
            }

        }

        /**
         * The same shape as RotationChartsBean without toPage and share. Its sort is an Object
         * rather than an int, and none of its fields has a getter.
         */
        public static class NewLinksBean {
            private String bannerId;
            private String h5Link;
            private String imgUrl;
            private String localLink;
            private int type;
            private Object sort;
            private String activityName;


        }

    }
}
