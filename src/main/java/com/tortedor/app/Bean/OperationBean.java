/*
 * Holds a response made of a code, a message and one DataBean. The DataBean carries an order's
 * scalar details plus four lists of nested beans: conclusions, images, records and disputed
 * images. Every field is public and also has a plain getter and setter, so code may read or write
 * either way; both routes reach the same field with no checks or conversion. Nothing is filled in
 * by the class itself, so values stay null, zero or false until set. Only the outer class
 * implements Serializable.
 */
package com.tortedor.app.Bean;

import java.io.Serializable;
import java.util.List;

public class OperationBean implements Serializable{

    /**
     * Status code kept as text; the class attaches no meaning to any value and never compares it.
     */
    public String code;
    /**
     * Payload object; it stays null until assigned, in which case getData also returns null.
     */
    public DataBean data;
    public String message;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it show up in this
     * bean.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the payload reference as given; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an OperationBean instance; it groups one
     * order's details with its image and record lists.
     */
    public static class DataBean{

        public String applyTime;
        public String brandName;
        public String discernOrderId;
        public String discernerName;
        /**
         * Typed as Object rather than String, so it may hold whatever value was assigned; readers
         * must check its type before casting.
         */
        public Object mobileNO;
        public String nickName;
        public String productName;
        /**
         * Plain int whose values the class neither lists nor checks; it is 0 when never set.
         */
        public int status;
        /**
         * Each list field starts null, not empty; getters hand back the same list object, so edits
         * through a returned list change this bean.
         */
        public List<DiscernOrderConclusionListBean> discernOrderConclusionList;
        public List<DiscernOrderImageListBean> discernOrderImageList;
        public List<DiscernOrderRecordListBean> discernOrderRecordList;
        public List<DisputedImageListBean> disputedImageList;

        public String getApplyTime() {
            return applyTime;
        }

        public String getBrandName() {
            return brandName;
        }

        public List<DiscernOrderConclusionListBean> getDiscernOrderConclusionList() {
            return discernOrderConclusionList;
        }

        public String getDiscernOrderId() {
            return discernOrderId;
        }

        public List<DiscernOrderImageListBean> getDiscernOrderImageList() {
            return discernOrderImageList;
        }

        public List<DiscernOrderRecordListBean> getDiscernOrderRecordList() {
            return discernOrderRecordList;
        }

        public String getDiscernerName() {
            return discernerName;
        }

        public List<DisputedImageListBean> getDisputedImageList() {
            return disputedImageList;
        }

        /**
         * Returns the untyped value as stored; no conversion to text is done here.
         */
        public Object getMobileNO() {
            return mobileNO;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProductName() {
            return productName;
        }

        public int getStatus() {
            return status;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setDiscernOrderConclusionList(List<DiscernOrderConclusionListBean> discernOrderConclusionList) {
            this.discernOrderConclusionList = discernOrderConclusionList;
        }

        public void setDiscernOrderId(String discernOrderId) {
            this.discernOrderId = discernOrderId;
        }

        public void setDiscernOrderImageList(List<DiscernOrderImageListBean> discernOrderImageList) {
            this.discernOrderImageList = discernOrderImageList;
        }

        public void setDiscernOrderRecordList(List<DiscernOrderRecordListBean> discernOrderRecordList) {
            this.discernOrderRecordList = discernOrderRecordList;
        }

        public void setDiscernerName(String discernerName) {
            this.discernerName = discernerName;
        }

        public void setDisputedImageList(List<DisputedImageListBean> disputedImageList) {
            this.disputedImageList = disputedImageList;
        }

        public void setMobileNO(Object mobileNO) {
            this.mobileNO = mobileNO;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * One conclusion entry: an id paired with a name.
         */
        public static class DiscernOrderConclusionListBean {

            public String conclusionId;
            public String name;

            public String getConclusionId() {
                return conclusionId;
            }

            public String getName() {
                return name;
            }

            public void setConclusionId(String conclusionId) {
                this.conclusionId = conclusionId;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One image entry; its three int fields are numeric codes that this class neither checks
         * nor explains, and all are 0 until set.
         */
        public static class DiscernOrderImageListBean {

            public int discernDataFlag;
            public String id;
            public int imgIsException;
            /**
             * Kept as a raw string; nothing here checks that it is well formed.
             */
            public String imgUrl;
            public String name;
            public int type;

            public int getDiscernDataFlag() {
                return discernDataFlag;
            }

            public String getId() {
                return id;
            }

            public int getImgIsException() {
                return imgIsException;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public void setDiscernDataFlag(int discernDataFlag) {
                this.discernDataFlag = discernDataFlag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgIsException(int imgIsException) {
                this.imgIsException = imgIsException;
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

        /**
         * One record entry; status is a plain int, and problemImages is held as one String rather
         * than a list.
         */
        public static class DiscernOrderRecordListBean {

            public String conclusion;
            public String discernTime;
            public String id;
            public String problemImages;
            public String remark;
            public int status;
            /**
             * Wildcard element type: items come back as unknown objects and must be cast by
             * whoever reads them.
             */
            public List<?> exampleImageList;

            public String getConclusion() {
                return conclusion;
            }

            public String getDiscernTime() {
                return discernTime;
            }

            public List<?> getExampleImageList() {
                return exampleImageList;
            }

            public String getId() {
                return id;
            }

            public String getProblemImages() {
                return problemImages;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public void setConclusion(String conclusion) {
                this.conclusion = conclusion;
            }

            public void setDiscernTime(String discernTime) {
                this.discernTime = discernTime;
            }

            public void setExampleImageList(List<?> exampleImageList) {
                this.exampleImageList = exampleImageList;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProblemImages(String problemImages) {
                this.problemImages = problemImages;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One disputed-image entry: an id, a name and a flag saying whether that image is
         * disputed.
         */
        public static class DisputedImageListBean{

            public String id;
            public boolean isDisputed;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The getter name applies the boolean is-prefix rule to a field already called
             * isDisputed, which doubles the prefix.
             */
            public boolean isIsDisputed() {
                return isDisputed;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Matching setter for the same field, which is false when never set.
             */
            public void setIsDisputed(boolean isDisputed) {
                this.isDisputed = isDisputed;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
