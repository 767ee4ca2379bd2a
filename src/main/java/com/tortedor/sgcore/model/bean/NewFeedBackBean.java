/*
 * Holds one feedback entry with its text, dates, brand, series and type, plus the reply content
 * and date. Callers read it through getData, then the getters on DataBean.
 */
package com.tortedor.sgcore.model.bean;

public class NewFeedBackBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String replyContent;
        private String brandName;
        private String feedbackType;
        private String seriesName;
        /**
         * Both dates are kept as Strings, so ordering or comparing them is up to the caller.
         */
        private String replyDate;
        private String feedbackDate;
        /**
         * The five image URL fields have no getters in this class.
         */
        private String imgUrl1;
        private String imgUrl2;
        private String imgUrl3;
        private String imgUrl4;
        private String imgUrl5;
        private String content;

        public String getReplyContent() {
            return replyContent;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getFeedbackType() {
            return feedbackType;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public String getFeedbackDate() {
            return feedbackDate;
        }

        public String getContent() {
            return content;
        }
    }
}
