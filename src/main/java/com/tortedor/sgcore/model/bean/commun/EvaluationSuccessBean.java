/*
 * Envelope whose data describes one stored comment: the ids of the comment, its parent, the
 * article and the mentioned user, plus the author's name and avatar, content, time, praise flag
 * and count. Both EvaluationOneBean and EvaluationOneSubBean have constructors that copy from this
 * DataBean, so renaming or retyping a getter here breaks both.
 */
package com.tortedor.sgcore.model.bean.commun;

/*评论 响应*/
public class EvaluationSuccessBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String articleId;
        private String atUserId;
        private String atUserName;
        private String content;
        private String createTime;
        private String evaluationId;
        /**
         * Typed String here; both comment classes store it in Object fields, so the copy only
         * widens the type.
         */
        private String headImgUrl;
        /**
         * Copied only into EvaluationOneBean, because EvaluationOneSubBean has no parentId field.
         */
        private String parentId;
        private int praise;
        private int praiseQuantity;
        private String userId;
        private String userName;

        public String getArticleId() {
            return articleId;
        }

        public String getAtUserId() {
            return atUserId;
        }

        public String getAtUserName() {
            return atUserName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEvaluationId() {
            return evaluationId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getParentId() {
            return parentId;
        }

        public int getPraise() {
            return praise;
        }

        public int getPraiseQuantity() {
            return praiseQuantity;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
