/*
 * Models a detail reply in which only the nested DataBean can be read. Its six descriptive values
 * are all kept as strings. Numeric-looking values such as capacity or degree therefore reach
 * callers as text, for example "0.755", and must be parsed before any arithmetic.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbIdentFirstDetailBean {

    /**
     * code : 1
     * data : {"capacity":"500","consoleNumber":"AZC002","degree":"0.755","manufactureDate":"2017","picture":"","productName":"国产画家"}
     * message : 详情获取成功
     */

    private String code;
    /**
     * code and message have no getter; only data is reachable through this class.
     */
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Each getter returns its field unchanged. picture can be an empty string, as in the sample
     * above, so a null check alone does not show whether a picture exists.
     */
    public static class DataBean {
        /**
         * capacity : 500
         * consoleNumber : AZC002
         * degree : 0.755
         * manufactureDate : 2017
         * picture :
         * productName : 国产画家
         */

        private String capacity;
        private String consoleNumber;
        private String degree;
        private String manufactureDate;
        private String picture;
        private String productName;

        public String getCapacity() {
            return capacity;
        }

        public String getConsoleNumber() {
            return consoleNumber;
        }

        public String getDegree() {
            return degree;
        }

        public String getManufactureDate() {
            return manufactureDate;
        }

        public String getPicture() {
            return picture;
        }

        public String getProductName() {
            return productName;
        }
    }
}
