/*
 * Holds the detail of a listed sale order: identity and timing text, fee amounts alongside
 * template fee amounts, income and deposit totals, and stock and sales counts. No code here
 * assigns any field, so every value is exactly what was stored from outside or its Java default.
 */
package com.tortedor.sgcore.model.bean;

public class SalePutOrderConfirmDetailBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Detail payload. Time values are Strings, so any elapsed-time arithmetic must parse them
     * first.
     */
    public static class DataBean {

        private String brandName;
        private double technicalServiceFee;
        /**
         * createTime, currentTime and waitingTime are kept as text and returned unparsed.
         */
        private String createTime;
        private String inventoryId;
        private String seriesName;
        private double inspectionFee;
        /**
         * Template fees sit alongside the applied technical-service and transfer fees; nothing
         * here derives one from the other.
         */
        private double templateTransferFee;
        private int sales;
        private double transferFee;
        private double servicePackagingFee;
        private double identificationFee;
        private String commodityName;
        private String commodityId;
        private int allowances;
        /**
         * totalIncome and singleIncome are stored separately; this class does not compute one from
         * the other, so they can disagree if set inconsistently.
         */
        private double totalIncome;
        /**
         * initStock, sales and stock are independent ints; no check here ties stock to initStock
         * minus sales.
         */
        private int initStock;
        private double templateTechnicalServiceFee;
        private double singleIncome;
        /**
         * A double here, while the listing holder keeps securityDeposit as an int, so moving a
         * value between them may need conversion.
         */
        private double securityDeposit;
        private String productUrl;
        private int status;
        private String singleId;
        private String waitingTime;
        private String standardValue;
        private double salePrice;
        /**
         * A double here, while the listing holder keeps minSalePrice as a String; code copying
         * between the two must parse.
         */
        private double minSalePrice;
        private int stock;
        private String currentTime;
        private double totalDeposit;
        private double returnDeposit;

        public int getAllowances() {
            return allowances;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public double getIdentificationFee() {
            return identificationFee;
        }

        public int getInitStock() {
            return initStock;
        }

        public double getInspectionFee() {
            return inspectionFee;
        }

        public String getInventoryId() {
            return inventoryId;
        }

        public double getMinSalePrice() {
            return minSalePrice;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public int getSales() {
            return sales;
        }

        public double getSecurityDeposit() {
            return securityDeposit;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public double getServicePackagingFee() {
            return servicePackagingFee;
        }

        public String getSingleId() {
            return singleId;
        }

        public double getSingleIncome() {
            return singleIncome;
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

        public double getTechnicalServiceFee() {
            return technicalServiceFee;
        }

        public double getTemplateTechnicalServiceFee() {
            return templateTechnicalServiceFee;
        }

        public double getTemplateTransferFee() {
            return templateTransferFee;
        }

        public double getTotalDeposit() {
            return totalDeposit;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public double getTransferFee() {
            return transferFee;
        }

        public String getWaitingTime() {
            return waitingTime;
        }
    }
}
