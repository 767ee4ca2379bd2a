/*
 * Holds the address list response. Unlike the other envelopes, data is a list of DataBean, one per
 * saved address, each with ids, recipient name, phone, content, district, status and timestamps.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class MyAddressBean {

    private String code;
    private String message;
    /**
     * Null until set, so getData() can return null instead of an empty list; callers check it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String addressId;
        private String userId;
        private String name;
        private String mobileNo;
        private int status;
        private String content;
        private String createTime;
        private String updateTime;
        private int delFlag;
        private String district;

        public String getAddressId() {
            return addressId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDistrict() {
            return district;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

    }
}
