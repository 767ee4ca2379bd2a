/*
 * Holds a code, message and list envelope of topic collections. Each collection has share and link
 * settings, a permanence flag, a comma-free singleIds string and a list of GoodBean entries. Only
 * the background, link, flags and goods list can be read, and all are stored as given.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.mail.GoodBean;

import java.util.List;

public class ShopMallNewHejiBean {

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

    public static class DataBean {

        /**
         * An int that defaults to 0 when unset.
         */
        private int share;//是否分享
        private String h5Link;//分享地址
        private String collectionId;//专题id
        private String operateUserId;
        private String status;
        private String activityName;//标题
        /**
         * Sort is a String here, so ordering by it compares text unless it is parsed, for example
         * "10" sorts before "9".
         */
        private String sort;
        private String backgroundUrl;
        private String operateUserName;
        private String createTime;
        private String h5custom;
        /**
         * An unset value reads as 0, the same as the explicit "not permanent".
         */
        private int permanent;//是否永久（1是0不是）
        /**
         * A single String kept apart from singleVOList. Nothing here keeps the two in step.
         */
        private String singleIds;
        private List<GoodBean> singleVOList;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getH5Link() {
            return h5Link;
        }


        public int getPermanent() {
            return permanent;
        }

        public int getShare() {
            return share;
        }


        /**
         * Returns the stored list reference, which may be null.
         */
        public List<GoodBean> getSingleVOList() {
            return singleVOList;
        }


    }
}
