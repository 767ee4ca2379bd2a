/*
 * Response envelope whose data holds a report URL and an int type.
 */
package com.tortedor.sgcore.model.bean.mail;

public class ScanOrderByCodeBean {
    /**
     * code : 0000
     * data : {"reportUrl":"http://img.ph.126.net/kDwCmT5JJLL71QxUQRdZUA==/2528161416057986999.jpg","type":3}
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
         * reportUrl : http://img.ph.126.net/kDwCmT5JJLL71QxUQRdZUA==/2528161416057986999.jpg
         * type : 3
         */

        private String reportUrl;
        /**
         * The int is passed through without any mapping here, so the sample's 3 is not
         * interpreted, and a missing key reads as 0.
         */
        private int type;

        public String getReportUrl() {
            return reportUrl;
        }

        public int getType() {
            return type;
        }
    }
}
