/*
 * Maps a feedback detail response: the submitted content, type and date, plus the reply text and
 * its date.
 */
package com.tortedor.sgcore.model.bean;

/**
 * 反馈详情
 */
public class FeedBackDetailsBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }
    public static class DataBean {

        private String feedbackDate;
        private String replyDate;
        /**
         * The five image URL slots are separate fields, imgUrl1 through imgUrl5, rather than a
         * list.
         */
        private String imgUrl1;
        private String imgUrl2;
        private String imgUrl3;
        private String imgUrl4;
        private String imgUrl5;
        private String content;
        private String feedbackType;
        private String replyContent;

        public String getFeedbackDate() {
            return feedbackDate;
        }

        public String getReplyDate() {
            return replyDate;
        }


        public String getContent() {
            return content;
        }

        public String getFeedbackType() {
            return feedbackType;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
