/*
 * Response wrapper holding one data object that describes a batch: manufacture date, expiration
 * date, guarantee period, description and image URL. Every value is a String, so any date or
 * period format passes through unparsed and must be parsed by the caller before comparison or
 * arithmetic.
 */
package com.tortedor.sgcore.model.bean.other;

public class QueryBatchNumberBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String dateOfManufacture;
        private String description;
        private String expirationDate;
        private String imgUrl;
        private String qualityGuaranteePeriod;

        public String getDateOfManufacture() {
            return dateOfManufacture;
        }

        public String getDescription() {
            return description;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getQualityGuaranteePeriod() {
            return qualityGuaranteePeriod;
        }

    }
}
