/*
 * Holds an article detail response: a DataBean with text, banner, author and counter fields, plus
 * lists of linked series and single products. Every class in the tree is Serializable with a fixed
 * serialVersionUID, so the whole object graph can be written out and read back. Most fields are
 * read-only. Only the praise, collection and evaluation ints and a few display fields of
 * SingleObjListBean have setters, so callers can update them in place.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

public class ArticlesDetailsBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps deserialization working across compatible edits of this
     * class; changing the value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 7044143544954464481L;

    /**
     * code and message have no getters, so only data can be read through this class.
     */
    private DataBean data;
    private String code;
    private String message;

    public DataBean getData() {
        return data;
    }


    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 7078145544954464481L;

        private String articleId;
        private String content;
        private String createTime;
        private String bannerUrl;
        private String title;
        private String activityTitle;
        /**
         * seriesIds and singleIds are plain Strings, kept apart from the seriesList and
         * singleObjList lists below.
         */
        private String seriesIds;
        private String singleIds;
        private String associatedType;
        private String h5custom;
        private String showType;
        private String pictures;
        private String operateUserName;
        private String operateHeadImg;
        /**
         * praise and praiseAmount, like collection and collectionAmount, are separate ints;
         * setting one leaves the other unchanged.
         */
        private int praise;
        private int praiseAmount;
        private int collection;
        private int collectionAmount;
        private int evaluationAmount;
        private String toPage;

        /**
         * The List fields serialize only when the list object assigned to them is itself
         * Serializable, as ArrayList is; otherwise writing this bean fails with
         * NotSerializableException.
         */
        private List<SeriesListBean> seriesList;

        private List<SingleObjListBean> singleObjList;

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getAssociatedType() {
            return associatedType;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public int getCollection() {
            return collection;
        }

        public int getCollectionAmount() {
            return collectionAmount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEvaluationAmount() {
            return evaluationAmount;
        }

        public String getH5custom() {
            return h5custom;
        }

        public String getOperateHeadImg() {
            return operateHeadImg;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public String getPictures() {
            return pictures;
        }

        public int getPraise() {
            return praise;
        }

        public int getPraiseAmount() {
            return praiseAmount;
        }

        public List<SeriesListBean> getSeriesList() {
            return seriesList;
        }

        public String getShowType() {
            return showType;
        }

        public List<SingleObjListBean> getSingleObjList() {
            return singleObjList;
        }

        public String getTitle() {
            return title;
        }

        /**
         * These five setters are the only way to change a DataBean after it is built; every other
         * field is read-only.
         */
        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setCollectionAmount(int collectionAmount) {
            this.collectionAmount = collectionAmount;
        }

        public void setEvaluationAmount(int evaluationAmount) {
            this.evaluationAmount = evaluationAmount;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public void setPraiseAmount(int praiseAmount) {
            this.praiseAmount = praiseAmount;
        }

        public String getToPage() {
            return toPage;
        }

        /**
         * One linked series as a read-only id and name pair.
         */
        public static class SeriesListBean implements Serializable {

            private static final long serialVersionUID = 7079140544954464481L;
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One linked single product; its prices and payPersons are held as Strings, so they must
         * be parsed before any arithmetic.
         */
        public static class SingleObjListBean implements Serializable {

            private static final long serialVersionUID = 7077140544954464481L;
            private String singleId;
            private String seriesName;
            private String commodityName;
            private String standardValue;
            private String payPersons;
            private String originalPrice;
            private String brandName;
            private String productUrl;
            private String bannerUrl;
            private String activityTitle;
            private String h5custom;
            private String toPage;

            public String getActivityTitle() {
                return activityTitle;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityName() {
                return commodityName;
            }


            public String getH5custom() {
                return h5custom;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public String getToPage() {
                return toPage;
            }

            /**
             * Only activityTitle, bannerUrl, h5custom and toPage can be set here, so callers can
             * replace them after loading while the other fields stay as received.
             */
            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setH5custom(String h5custom) {
                this.h5custom = h5custom;
            }

            public void setToPage(String toPage) {
                this.toPage = toPage;
            }
        }
    }
}
