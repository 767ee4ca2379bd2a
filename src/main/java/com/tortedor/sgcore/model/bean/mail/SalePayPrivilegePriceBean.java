/*
 * Response envelope whose data holds a pay price string and a description.
 */
package com.tortedor.sgcore.model.bean.mail;

public class SalePayPrivilegePriceBean {
    /**
     * code : 0000
     * data : {"description":"原价：99.99\r\n\r\n解锁价：19.99","payPrice":"19.99"}
     * message : 操作成功
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * description : 原价：99.99

         解锁价：19.99
         * payPrice : 19.99
         */

        private String description;
        private String payPrice;

        /**
         * The description can contain CRLF pairs, as the sample's \r\n\r\n shows, so show it in a
         * multi-line view or normalise the breaks first.
         */
        public String getDescription() {
            return description;
        }

        public String getPayPrice() {
            return payPrice;
        }
    }
}
