/*
 * Holds the full details of one discern order as a single payload. That payload has identity and
 * label fields, int speed type, status and submit count, and four lists: order images, discern
 * records, disputed images and history complement images. Callers go from getData to the DataBean
 * getters and then into the nested list types. Only the batch number on DataBean and most fields
 * of DiscernOrderImageListBean can be changed. Everything else is read-only.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only this outer class declares Serializable. The nested types do not declare it themselves.
 */
public class OperationBean implements Serializable {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order payload. Its int fields default to 0 and each of the four lists stays null when
     * never assigned.
     */
    public static class DataBean {

        private String applyTime;
        private String batchNumber;
        private String brandInfoId;
        private String brandInfoName;
        private String brandName;
        private String categoryId;
        private String categoryName;
        /**
         * Typed as Object, so any use needs a cast by the caller.
         */
        private Object discernOrderConclusionList;
        private String discernOrderId;
        private String discernerName;
        private String dolphinOrderId;
        private String examineRemarks;
        private String isOriginalInfo;
        private Object mobileNO;
        private String nickName;
        private String orderId;
        private String productId;
        private String productName;
        private String remark;
        private String sourceDiscernOrderId;
        /**
         * speedType, status and submitCount are primitive ints and read as 0 when absent.
         */
        private int speedType;
        private int status;
        private int submitCount;
        private List<DiscernOrderImageListBean> discernOrderImageList;
        private List<DiscernOrderRecordListBean> discernOrderRecordList;
        private List<DisputedImageListBean> disputedImageList;
        private List<HistoryComplementImageListBean> historyComplementImageList;
        private String examineResult;

        public String getBatchNumber() {
            return batchNumber;
        }

        /**
         * The only setter on DataBean. It lets a caller change the batch number on a held payload.
         */
        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }
        public String getBrandInfoName() {
            return brandInfoName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDiscernOrderId() {
            return discernOrderId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getSpeedType() {
            return speedType;
        }

        public int getStatus() {
            return status;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * A separate ID from getDiscernOrderId, kept alongside it on the same payload.
         */
        public String getSourceDiscernOrderId() {
            return sourceDiscernOrderId;
        }

        public List<DiscernOrderImageListBean> getDiscernOrderImageList() {
            return discernOrderImageList;
        }

        public List<DiscernOrderRecordListBean> getDiscernOrderRecordList() {
            return discernOrderRecordList;
        }

        public List<DisputedImageListBean> getDisputedImageList() {
            return disputedImageList;
        }

        public List<HistoryComplementImageListBean> getHistoryComplementImageList() {
            return historyComplementImageList;
        }


        public String getDiscernerName() {
            return discernerName;
        }

        public int getSubmitCount() {
            return submitCount;
        }
        /**
         * One history complement image. Its getters cover the full and thumbnail URLs, an int
         * exception marker, type and discernDataFlag. It has no setters.
         */
        public static class HistoryComplementImageListBean {

            private String id;
            private String imgUrl;
            private int imgIsException;
            private int type;
            private String name;
            private int discernDataFlag;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getImgIsException() {
                return imgIsException;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public int getDiscernDataFlag() {
                return discernDataFlag;
            }

            public String getImgThumbnailUrl() {
                return imgThumbnailUrl;
            }

            private String imgThumbnailUrl;

        }

        /**
         * One disputed image. Only its ID and name have getters.
         */
        public static class DisputedImageListBean {

            private String id;
            private boolean isDisputed;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

        }

        /**
         * One discern record. problemImages is a single String, not a list, so any splitting into
         * several images is up to the caller.
         */
        public static class DiscernOrderRecordListBean {

            private String problemImages;
            private String discernTime;
            private int status;
            private String conclusion;
            private String id;
            /**
             * Declared as an unbounded wildcard list, so its elements can only be read as Object.
             */
            private List<?> exampleImageList;

            public String getProblemImages() {
                return problemImages;
            }

            public String getDiscernTime() {
                return discernTime;
            }

            public int getStatus() {
                return status;
            }

            public String getConclusion() {
                return conclusion;
            }

            public String getId() {
                return id;
            }

        }

        /**
         * One order image. Setters cover id, name, imgUrl, imgThumbnailUrl, type, imgIsException
         * and discernDataFlag, so callers can build an entry locally. There are no getters for the
         * thumbnail, the exception marker or the flag.
         */
        public static class DiscernOrderImageListBean {

            private String id;
            private String imgThumbnailUrl;
            private String materialsId;
            private int type;
            private int status;
            private String name;
            private String imgUrl;
            private String dolphinOrderId;
            private String summary;
            private String examineImg;
            private int imgIsException;
            private int discernDataFlag;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getSummary() {
                return summary;
            }

            public String getExamineImg() {
                return examineImg;
            }

            /**
             * The setters here return void, so they cannot be chained. Each one must be its own
             * statement.
             */
            public void setDiscernDataFlag(int discernDataFlag) {
                this.discernDataFlag = discernDataFlag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgIsException(int imgIsException) {
                this.imgIsException = imgIsException;
            }

            public void setImgThumbnailUrl(String imgThumbnailUrl) {
                this.imgThumbnailUrl = imgThumbnailUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

        }
    }
}
