/*
 * Holds the response to a confirmed order. The payload carries an order id, a String pay amount
 * and a list of ordered goods lines. Every class here is Serializable with a fixed
 * serialVersionUID, and no code here assigns any field, so values stay at their Java defaults
 * unless written from outside.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

public class SaleConfirmOrderEvent implements Serializable {
    /**
     * Fixed stream version; changing it breaks reading back instances serialized under the old
     * number.
     */
    private static final long serialVersionUID = 7060130544504464481L;

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Order payload. The single list getter returns the stored list itself, not a copy.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 7060130544514464481L;

        private String commodityOrderId;
        /**
         * Carried as a String, unlike the double prices in the lines, so it must be parsed before
         * any sum.
         */
        private String subcouponPayAmount;
        private List<SingleListBean> singleList;

        public String getCommodityOrderId() {
            return commodityOrderId;
        }

        public List<SingleListBean> getSingleList() {
            return singleList;
        }

        public String getSubcouponPayAmount() {
            return subcouponPayAmount;
        }

        /**
         * One ordered goods line. status and stock are ints that read 0 when never set, so 0 also
         * stands for a missing value.
         */
        public static class SingleListBean implements Serializable {
            private static final long serialVersionUID = 7060130544524464481L;

            private String brandId;
            private String commodityId;
            private String imgUrl;
            private String standardValue;
            private int status;
            private int stock;
            private String singleId;
            /**
             * currentPrice and payPrice are separate doubles on the same line; neither is derived
             * from the other here.
             */
            private double currentPrice;
            private String brandName;
            private String commodityName;
            private double payPrice;
            private String specificationsName;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getSpecificationsName() {
                return specificationsName;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public int getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
