/*
 * Holds a code, message and data envelope for a seckill page: a title, image, colour, today's and
 * tomorrow's start and end times, and two product lists. The current list's entries can be built
 * and changed in code through setters. Entries in the tomorrow list can only be read. All times
 * and colours are kept as plain Strings with no parsing here.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SeckillBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    /**
     * Splits its products into the current window and tomorrow's window. The two lists are read on
     * their own, and either may be null.
     */
    public static class DataBean {

        private String imgUrl;
        private String title;
        /**
         * The four times are Strings, so a countdown or an ordering check has to parse them first.
         */
        private String tomorrowStartTime;
        /**
         * This end time has no getter here, unlike the other three times.
         */
        private String tomorrowEndTime;
        private String endTime;
        private String startTime;
        /**
         * A colour as text. Nothing here checks its format.
         */
        private String backgroundColor;
        /**
         * Entries are CurrentCommodityParamsBean and the second list holds
         * TommorrowCommodityParamsBean. Their fields match, but the two types are separate and
         * can't be assigned to each other.
         */
        private List<CurrentCommodityParamsBean> currentCommodityParams;
        private List<TommorrowCommodityParamsBean> tommorrowCommodityParams;
        private String seckillId;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public List<CurrentCommodityParamsBean> getCurrentCommodityParams() {
            return currentCommodityParams;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }


        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public List<TommorrowCommodityParamsBean> getTommorrowCommodityParams() {
            return tommorrowCommodityParams;
        }

        public String getTomorrowStartTime() {
            return tomorrowStartTime;
        }

        /**
         * The only product type in this file with setters, so callers can create or change entries
         * after they are filled.
         */
        public static class CurrentCommodityParamsBean {

            private String logId;
            private String singleId;
            /**
             * An int that defaults to 0, so an unset stock looks the same as sold out.
             */
            private int stock;
            /**
             * An int flag or count with no range check, so any int is accepted.
             */
            private int remind;
            /**
             * Both prices are doubles. A discount worked out as originalPrice minus seckillPrice,
             * such as 10.0 - 9.9, gives 0.09999999999999964 and not 0.1.
             */
            private double originalPrice;
            private double seckillPrice;
            private String imgUrl;
            private String brandName;
            private String commodityName;
            private String standardValue;

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLogId() {
                return logId;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public int getRemind() {
                return remind;
            }

            public double getSeckillPrice() {
                return seckillPrice;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public int getStock() {
                return stock;
            }

            /**
             * Each setter overwrites its one field and does no check, so a null or negative value
             * is stored as given.
             */
            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLogId(String logId) {
                this.logId = logId;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setRemind(int remind) {
                this.remind = remind;
            }

            public void setSeckillPrice(double seckillPrice) {
                this.seckillPrice = seckillPrice;
            }

            public void setSingleId(String singleId) {
                this.singleId = singleId;
            }

            public void setStandardValue(String standardValue) {
                this.standardValue = standardValue;
            }

            /**
             * A negative stock is kept as it is.
             */
            public void setStock(int stock) {
                this.stock = stock;
            }
        }

        /**
         * Same fields as CurrentCommodityParamsBean but with getters only. Converting between the
         * two means copying each field by hand.
         */
        public static class TommorrowCommodityParamsBean {

            private String logId;
            private String singleId;
            private int stock;
            private int remind;
            private double originalPrice;
            private double seckillPrice;
            private String imgUrl;
            private String brandName;
            private String commodityName;
            private String standardValue;

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLogId() {
                return logId;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public int getRemind() {
                return remind;
            }

            public double getSeckillPrice() {
                return seckillPrice;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
