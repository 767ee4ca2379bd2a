/*
 * Response for one listing's details. data bundles the ShandCommodityBean, the three ShandRDecBean
 * option groups with matching select* strings, and the sale price and inspection fee as strings.
 * It also holds seller ids, nickname, head image, status and refundStatus, the user address and
 * two LauchIdentifyPicBean lists. collect is the only field with a setter, so a caller can change
 * it locally and keep reading the same object, while every other value reads back as stored.
 */
package com.tortedor.sgcore.model.bean.shand;

import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;

import java.util.List;

public class ShandSaleManageDetailBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String agreement;
        private ShandCommodityBean commodity;
        private String commodityDescription;
        /**
         * The option groups and the select* strings are separate fields: each ShandRDecBean
         * carries its own selectStr, and nothing here keeps it in step with
         * selectCommodityFineness or the other two.
         */
        private ShandRDecBean commodityFineness;
        /**
         * fackSellerId is its own string beside sellerId, and this class has no link between the
         * two.
         */
        private String fackSellerId;
        private String headImgUrl;
        private String imgUrl;
        /**
         * inspectionFee is a String here while ShandRPrepareSellGoodFreeBean carries it as a
         * double, so moving the value between them needs conversion, for example "15.0" to 15.0.
         */
        private String inspectionFee;
        private String inventoryId;
        private String nickName;
        private int productQuantity;
        private ShandRDecBean purchaseChannel;
        /**
         * refundStatus and status are ints defaulting to 0, so a missing value reads the same as
         * an explicit 0.
         */
        private int refundStatus;
        private ShandRDecBean remainingShelfLife;
        private String salePrice;
        private String selectCommodityFineness;
        private String selectPurchaseChannel;
        private String selectRemainingShelfLife;
        private String sellerDescription;
        private String sellerId;
        private int status;
        /**
         * userAddress is a nested ShandAddressBean and may be null; check it before reading its
         * fields.
         */
        private ShandAddressBean userAddress;

        /**
         * collect defaults to false when not filled.
         */
        private boolean collect;
        /**
         * productModelList and userProductList are separate lists of the same type, each null
         * rather than empty unless filled.
         */
        private List<LauchIdentifyPicBean> productModelList;
        private List<LauchIdentifyPicBean> userProductList;

        public boolean isCollect() {
            return collect;
        }

        /**
         * Changes only this object, so after a call the flag may differ from the value originally
         * held in data.
         */
        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getAgreement() {
            return agreement;
        }

        public ShandCommodityBean getCommodity() {
            return commodity;
        }

        public String getCommodityDescription() {
            return commodityDescription;
        }

        public ShandRDecBean getCommodityFineness() {
            return commodityFineness;
        }

        public String getFackSellerId() {
            return fackSellerId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInspectionFee() {
            return inspectionFee;
        }

        public String getInventoryId() {
            return inventoryId;
        }

        public String getNickName() {
            return nickName;
        }

        public List<LauchIdentifyPicBean> getProductModelList() {
            return productModelList;
        }

        public int getProductQuantity() {
            return productQuantity;
        }

        public ShandRDecBean getPurchaseChannel() {
            return purchaseChannel;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public ShandRDecBean getRemainingShelfLife() {
            return remainingShelfLife;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSelectCommodityFineness() {
            return selectCommodityFineness;
        }

        public String getSelectPurchaseChannel() {
            return selectPurchaseChannel;
        }

        public String getSelectRemainingShelfLife() {
            return selectRemainingShelfLife;
        }

        public String getSellerDescription() {
            return sellerDescription;
        }

        public String getSellerId() {
            return sellerId;
        }

        public int getStatus() {
            return status;
        }

        public ShandAddressBean getUserAddress() {
            return userAddress;
        }

        public List<LauchIdentifyPicBean> getUserProductList() {
            return userProductList;
        }

    }
}
