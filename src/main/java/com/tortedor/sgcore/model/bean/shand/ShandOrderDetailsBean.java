/*
 * Response for one order's details. data gathers the commodity name, brand, series, image,
 * description and quantity, prices as strings, an int status with cancelBeforeStatus, and three
 * ShandAddressBean addresses for seller, user and platform. It also holds express numbers and
 * several time strings. Getters return fields as stored, with nothing derived or cross-checked, so
 * nested addresses stay null when absent and must be checked before use.
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandOrderDetailsBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String agreement;
        private String commodityName;
        /**
         * productQuantity is an int defaulting to 0, while salesPrice and inspectionFee are
         * strings; computing a total such as price times quantity needs the price parsed first,
         * for example "12.50" times 2 gives 25.0.
         */
        private int productQuantity;
        private String salesPrice;
        private String inspectionFee;
        private String commodityOrderId;
        private String brandName;
        private String imgUrl;
        private String seriesName;
        private String commodityDescription;
        /**
         * status and cancelBeforeStatus are ints defaulting to 0, so a missing value cannot be
         * told apart from an explicit 0.
         */
        private int status;
        private String createTime;
        private String payTime;
        /**
         * The three address slots share one type but are separate objects; any one of them may be
         * null while the others are filled.
         */
        private ShandAddressBean sellerAddress;
        private ShandAddressBean userAddress;
        private ShandAddressBean platformAddress;
        private String sellerDeliveryTime;
        private String userId;
        private String inventoryId;
        private String commodityId;
        /**
         * showTitle and showText are returned unchanged, with no fallback when either is null.
         */
        private String showTitle;
        private String showText;
        /**
         * fromExpressNumber and backExpressNumber are separate fields with separate getters, so
         * either can be null on its own.
         */
        private String fromExpressNumber;
        private String backExpressNumber;
        /**
         * All time values here, currentTime included, are strings, so any elapsed-time arithmetic
         * between them must first parse them into a common format.
         */
        private String currentTime;
        private String deliveryTime;
        private String waitingTime;
        private String freezingTime;
        private int cancelBeforeStatus;
        /**
         * The three select* values are plain strings; this class has no ShandRDecBean option
         * groups, unlike ShandSaleManageDetailBean.
         */
        private String selectPurchaseChannel;
        private String selectRemainingShelfLife;
        private String selectCommodityFineness;

        public String getAgreement() {
            return agreement;
        }

        public String getBackExpressNumber() {
            return backExpressNumber;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public ShandAddressBean getPlatformAddress() {
            return platformAddress;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public int getProductQuantity() {
            return productQuantity;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public String getInspectionFee() {
            return inspectionFee;
        }

        public String getCommodityOrderId() {
            return commodityOrderId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getCommodityDescription() {
            return commodityDescription;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ShandAddressBean getSellerAddress() {
            return sellerAddress;
        }

        public ShandAddressBean getUserAddress() {
            return userAddress;
        }

        public String getSellerDeliveryTime() {
            return sellerDeliveryTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getInventoryId() {
            return inventoryId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public String getShowText() {
            return showText;
        }

        public String getFromExpressNumber() {
            return fromExpressNumber;
        }

        public String getWaitingTime() {
            return waitingTime;
        }

        public String getFreezingTime() {
            return freezingTime;
        }

        public int getCancelBeforeStatus() {
            return cancelBeforeStatus;
        }

        public String getSelectPurchaseChannel() {
            return selectPurchaseChannel;
        }

        public String getSelectRemainingShelfLife() {
            return selectRemainingShelfLife;
        }

        public String getSelectCommodityFineness() {
            return selectCommodityFineness;
        }

        public String getCurrentTime() {
            return currentTime;
        }

    }
}
