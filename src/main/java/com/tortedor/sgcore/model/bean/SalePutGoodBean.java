/*
 * Holds the data for listing an item for sale: identity fields, several double fee amounts, a
 * String minimum price and a list of rule rows. The rule rows pair a double start/end with an int
 * deposit. The same RulesBean type appears both on the envelope and inside the payload as two
 * independent lists. No code here assigns any field.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SalePutGoodBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * An envelope-level rules list separate from DataBean.rules; only the payload's list has a
     * getter here.
     */
    private List<RulesBean> rules;

    public DataBean getData() {
        return data;
    }

    /**
     * One rule row: a bondStart..bondEnd range with a deposit. This class does not say whether the
     * ends are inclusive, so a caller matching a price against the rows decides that, for example
     * whether 100.0 falls in a row ending at 100.0 or in the next one starting there.
     */
    public static class RulesBean {
        private double bondEnd;
        private double bondStart;
        private int securityDeposit;

        public double getBondEnd() {
            return bondEnd;
        }

        public double getBondStart() {
            return bondStart;
        }

        public int getSecurityDeposit() {
            return securityDeposit;
        }
    }

    public static class DataBean {

        private String brandName;
        /**
         * Fees are doubles and subject to binary rounding when summed.
         */
        private double transferFee;
        private String commodityId;
        private String commodityName;
        private double identificationFee;
        /**
         * Minimum price is a String here, while the fees are doubles, so comparing a price with it
         * requires parsing.
         */
        private String minSalePrice;
        private String productUrl;
        private String whitelistId;
        private double servicePackagingFee;
        private String seriesName;
        private String standardValue;
        private int allowances;
        private double inspectionFee;
        private double technicalServiceFee;
        /**
         * Whole-number deposit, the same type as RulesBean.securityDeposit.
         */
        private int securityDeposit;
        private String brandId;
        private String singleId;
        private List<RulesBean> rules;

        public int getAllowances() {
            return allowances;
        }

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

        public double getIdentificationFee() {
            return identificationFee;
        }

        public double getInspectionFee() {
            return inspectionFee;
        }

        public String getMinSalePrice() {
            return minSalePrice;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public List<RulesBean> getRules() {
            return rules;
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

        public String getStandardValue() {
            return standardValue;
        }

        public double getTechnicalServiceFee() {
            return technicalServiceFee;
        }

        public double getTransferFee() {
            return transferFee;
        }

        public String getWhitelistId() {
            return whitelistId;
        }
    }
}
