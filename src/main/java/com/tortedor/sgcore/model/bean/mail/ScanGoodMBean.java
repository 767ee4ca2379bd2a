/*
 * Response envelope whose data is a list of entries, each holding twelve string fields. They cover
 * brand and commodity names, a commodity order id, a create time, an image URL, a nickname, a
 * standard value, original and pay prices, a query count, and last and current query times. The
 * list keeps the order it arrives in, since nothing here sorts it.
 */
package com.tortedor.sgcore.model.bean.mail;

import java.util.List;

public class ScanGoodMBean {
    /**
     * code : 0000
     * data : [{"brandName":"a6","commodityName":"aa","commodityOrderId":"aaa","createTime":"bbbbb","imgUrl":"ccc","lastQueryTime":null,"nickName":"eeee","nowQueryTime":"fffff","originalPrice":"gggg","payPrice":"hhhhh","queryCount":"iiii","standardValue":"j6"},{"brandName":"a5","commodityName":"aa","commodityOrderId":"aaa","createTime":"bbbbb","imgUrl":"ccc","lastQueryTime":null,"nickName":"eeee","nowQueryTime":"fffff","originalPrice":"gggg","payPrice":"hhhhh","queryCount":"iiii","standardValue":"j5"},{"brandName":"a4","commodityName":"aa","commodityOrderId":"aaa","createTime":"bbbbb","imgUrl":"ccc","lastQueryTime":null,"nickName":"eeee","nowQueryTime":"fffff","originalPrice":"gggg","payPrice":"hhhhh","queryCount":"iiii","standardValue":"j4"},{"brandName":"a3","commodityName":"aa","commodityOrderId":"aaa","createTime":"bbbbb","imgUrl":"ccc","lastQueryTime":null,"nickName":"eeee","nowQueryTime":"fffff","originalPrice":"gggg","payPrice":"hhhhh","queryCount":"iiii","standardValue":"j3"},{"brandName":"a2","commodityName":"aa","commodityOrderId":"aaa","createTime":"bbbbb","imgUrl":"ccc","lastQueryTime":null,"nickName":"eeee","nowQueryTime":"fffff","originalPrice":"gggg","payPrice":"hhhhh","queryCount":"iiii","standardValue":"j2"},{"brandName":"a1","commodityName":"aa","commodityOrderId":"aaa","createTime":"bbbbb","imgUrl":"ccc","lastQueryTime":null,"nickName":"eeee","nowQueryTime":"fffff","originalPrice":"gggg","payPrice":"hhhhh","queryCount":"iiii","standardValue":"j1"}]
     * message : 操作成功
     */

    private String code;
    private String message;
    /**
     * Null when the response has no data array, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * With name-based binding, each field matches the same-named key in the sample objects, so
     * renaming a field leaves it null.
     */
    public static class DataBean {
        /**
         * brandName : a6
         * commodityName : aa
         * commodityOrderId : aaa
         * createTime : bbbbb
         * imgUrl : ccc
         * lastQueryTime : null
         * nickName : eeee
         * nowQueryTime : fffff
         * originalPrice : gggg
         * payPrice : hhhhh
         * queryCount : iiii
         * standardValue : j6
         */

        private String brandName;
        private String commodityName;
        private String commodityOrderId;
        private String createTime;
        private String imgUrl;
        /**
         * lastQueryTime is null in every sample entry, so handle null before formatting or
         * comparing it.
         */
        private String lastQueryTime;
        private String nickName;
        private String nowQueryTime;
        /**
         * Prices are strings, so compare or add them only after numeric parsing. As plain strings,
         * "100".compareTo("99") is negative, which puts 100 before 99.
         */
        private String originalPrice;
        private String payPrice;
        /**
         * queryCount is text, not an int; Integer.parseInt on it throws NumberFormatException for
         * null or non-digit values.
         */
        private String queryCount;
        private String standardValue;

        public String getBrandName() {
            return brandName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityOrderId() {
            return commodityOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLastQueryTime() {
            return lastQueryTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNowQueryTime() {
            return nowQueryTime;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getQueryCount() {
            return queryCount;
        }

        public String getStandardValue() {
            return standardValue;
        }
    }
}
