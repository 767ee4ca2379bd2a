/*
 * Cart list response: DataBean splits cart lines into availableGoods and unAvailableGoods, and
 * each line carries ids, names, spec text, an image and prices. Only available lines have a
 * settable isChoose and a seckillFlag, and their payPrice is a double. Unavailable lines hold
 * payPrice as an Object. CartListModel uses this DataBean as its payload type.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class CartListBean {

    /**
     * code and message have no getters; only data can be read.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        /**
         * Gson leaves a list null when the response omits it, so check either list before
         * iterating.
         */
        private List<AvailableGoodsBean> availableGoods;
        private List<UnAvailableGoodsBean> unAvailableGoods;

        public List<AvailableGoodsBean> getAvailableGoods() {
            return availableGoods;
        }

        public List<UnAvailableGoodsBean> getUnAvailableGoods() {
            return unAvailableGoods;
        }

        public static class AvailableGoodsBean {

            private String cartId;
            private String commodityId;
            private String commodityName;
            private String standardValue;
            private String specificationsName;
            private String singleId;
            private String brandId;
            private String brandName;
            /**
             * seckillFlag is an int and has no counterpart in UnAvailableGoodsBean.
             */
            private int seckillFlag;
            private String createTime;
            private String imgUrl;
            /**
             * quantity has no getter here or in UnAvailableGoodsBean, so it cannot be read through
             * these classes.
             */
            private int quantity;
            /**
             * blackPrice and payPrice are doubles, so a sum over several lines can pick up binary
             * rounding, for example 0.1 + 0.2 gives 0.30000000000000004; round before showing a
             * total.
             */
            private double blackPrice;
            private double payPrice;
            /**
             * isChoose is the only field of a line that can change, through setChoose; when
             * ModelSeparation logs a response through Gson, it is written under the key isChoose.
             */
            private boolean isChoose;

            public double getBlackPrice() {
                return blackPrice;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCartId() {
                return cartId;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public int getSeckillFlag() {
                return seckillFlag;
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

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }
        }

        /**
         * Unavailable lines match available ones but have no selection state and no seckillFlag,
         * and their payPrice is untyped.
         */
        public static class UnAvailableGoodsBean {

            private String cartId;
            private String commodityId;
            private String commodityName;
            private String standardValue;
            private String specificationsName;
            private String singleId;
            private String brandId;
            private String brandName;
            private String createTime;
            private String imgUrl;
            private int quantity;
            private double blackPrice;
            /**
             * payPrice is an Object, so it holds whatever JSON value arrived, for example a
             * Double, a String or null; check its type before using it.
             */
            private Object payPrice;

            public double getBlackPrice() {
                return blackPrice;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCartId() {
                return cartId;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public Object getPayPrice() {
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

        }
    }
}
