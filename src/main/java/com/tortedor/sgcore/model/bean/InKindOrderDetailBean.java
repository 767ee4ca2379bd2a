/*
 * Maps the detail response for one order. The data holds product and brand fields, notes and
 * remarks, sender and return express numbers, two logistics records, an image list and two
 * addresses. Only UserDefaultAddressBean has setters, so it is the one part a caller can fill or
 * change locally; everything else is read through getters.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * 获取实物订单详情
 */

public class InKindOrderDetailBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String materialOrderId;
        private String sysUserName;
        private String productName;
        private String productExampleImg;
        private String brandName;
        private String seriesName;
        /**
         * An int, so it holds 0 until assigned.
         */
        private int status;
        private String createTime;
        private String notes;
        private String postNotices;
        private String channelWay;
        private String otherWay;
        private String remark;
        private String fromMobileNo;
        private String fromExpressNumber;
        private String backRemark;
        private String backExpressNumber;
        private String genuineFake;
        /**
         * Both logistics fields use the same LogisticsBean shape, and each holds one record rather
         * than a list of steps.
         */
        private LogisticsBean toPlatformLogistics;
        private LogisticsBean toBuyerLogistics;
        /**
         * A String here, while InKindBean keeps logisticsStatus as an int, so values moved between
         * the two need conversion.
         */
        private String logisticsStatus;
        /**
         * An int, so it holds 0 until assigned.
         */
        private int sourceType;
        private String reportUrl;
        private String discernTime;
        private String brandId;
        private String seriesId;
        private String productBatchNumber;
        private List<ImgListBean> imgList;
        private WjAddressBean wjAddress;
        private UserDefaultAddressBean userDefaultAddress;
        /**
         * Starts as an empty string, so getAppraisalPrice() returns an empty string rather than
         * null unless a value is assigned.
         */
        private String appraisalPrice = "";
        public String getAppraisalPrice() {
            return appraisalPrice;
        }

        /**
         * Declared after a getter. Java allows fields anywhere in the class body, so the placement
         * has no effect.
         */
        private String productId;

        public String getMaterialOrderId() {
            return materialOrderId;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductExampleImg() {
            return productExampleImg;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNotes() {
            return notes;
        }

        public String getPostNotices() {
            return postNotices;
        }

        public String getProductBatchNumber() {
            return productBatchNumber;
        }

        public String getChannelWay() {
            return channelWay;
        }

        public String getOtherWay() {
            return otherWay;
        }

        public String getRemark() {
            return remark;
        }

        public String getFromMobileNo() {
            return fromMobileNo;
        }

        public String getFromExpressNumber() {
            return fromExpressNumber;
        }

        public String getBackRemark() {
            return backRemark;
        }

        public String getBackExpressNumber() {
            return backExpressNumber;
        }

        public String getGenuineFake() {
            return genuineFake;
        }

        public LogisticsBean getToPlatformLogistics() {
            return toPlatformLogistics;
        }

        public LogisticsBean getToBuyerLogistics() {
            return toBuyerLogistics;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public String getReportUrl() {
            return reportUrl;
        }



        /**
         * Null until assigned; check before iterating.
         */
        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public WjAddressBean getWjAddress() {
            return wjAddress;
        }

        public UserDefaultAddressBean getUserDefaultAddress() {
            return userDefaultAddress;
        }

        /**
         * Holds one logistics record: ftime and time as text, plus the context description.
         */
        public static class LogisticsBean {

            private String ftime;
            private String context;
            private String time;

            public String getFtime() {
                return ftime;
            }

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * Gives each image a full-size URL, a thumbnail URL and the discernOrderImgId that
         * identifies it.
         */
        public static class ImgListBean {

            private String discernOrderImgId;
            private String imgUrl;
            private String imgThumbnailUrl;

            public String getDiscernOrderImgId() {
                return discernOrderImgId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getImgThumbnailUrl() {
                return imgThumbnailUrl;
            }
        }

        /**
         * Read-only, with the same name, mobileNo, district and content fields as
         * UserDefaultAddressBean but without status or addressId.
         */
        public static class WjAddressBean {

            private String name;
            private String mobileNo;
            private String district;
            private String content;

            public String getName() {
                return name;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getDistrict() {
                return district;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * The only nested bean here with setters. A caller can fill all six fields locally,
         * including addressId, which WjAddressBean lacks.
         */
        public static class UserDefaultAddressBean {

            /**
             * This status is a String, unlike the int status of DataBean.
             */
            private String status;
            private String name;
            private String mobileNo;
            private String district;
            private String content;
            private String addressId;

            /**
             * The setters return void, so they cannot be chained; each field is set in its own
             * statement.
             */
            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getDistrict() {
                return district;
            }

            public String getContent() {
                return content;
            }

            public String getAddressId() {
                return addressId;
            }
        }
    }
}
