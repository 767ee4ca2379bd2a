/*
 * Response wrapper whose data holds what is needed to list a commodity for sale: agreement text,
 * an inventory id, the ShandCommodityBean, three ShandRDecBean option groups for fineness,
 * purchase channel and remaining shelf life, and a LauchIdentifyPicBean list.
 */
package com.tortedor.sgcore.model.bean.shand;

import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;

import java.util.List;

public class ShandRPrepareSellGoodBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String agreement;
        private ShandCommodityBean commodity;
        /**
         * Each option group is a separate ShandRDecBean, so setSelectStr on one leaves the others
         * unchanged; any group may be null when not filled.
         */
        private ShandRDecBean commodityFineness;
        private String inventoryId;
        private ShandRDecBean purchaseChannel;
        private ShandRDecBean remainingShelfLife;
        private List<LauchIdentifyPicBean> productModelList;

        public String getAgreement() {
            return agreement;
        }

        public ShandCommodityBean getCommodity() {
            return commodity;
        }

        public ShandRDecBean getCommodityFineness() {
            return commodityFineness;
        }

        public String getInventoryId() {
            return inventoryId;
        }

        public List<LauchIdentifyPicBean> getProductModelList() {
            return productModelList;
        }

        public ShandRDecBean getPurchaseChannel() {
            return purchaseChannel;
        }

        public ShandRDecBean getRemainingShelfLife() {
            return remainingShelfLife;
        }


    }
}
