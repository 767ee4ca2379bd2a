/*
 * Reply record shown under an EvaluationOneBean. It implements the adapter library's
 * MultiItemEntity so a multi-type list can choose a layout from getItemType(). itemType starts at
 * 1 and has no setter, so every instance reports 1. It is built either empty or from an
 * EvaluationSuccessBean.DataBean. Setters let a view update praise, count, user and article id in
 * place.
 */
package com.tortedor.sgcore.model.bean.commun;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvaluationOneSubBean implements MultiItemEntity {

    private String evaluationId;
    /**
     * Declared as Object, like the parent comment's headImgUrl, while the post response supplies a
     * String.
     */
    private Object headImgUrl;
    private String content;
    private int praise;
    private int praiseQuantity;
    private String answerHeadImgUrl;
    private String answerNickName;
    private String articleId;
    private String userName;
    private String userId;
    private String answer;
    private String createTime;

    private int itemType = 1;  //1: 普通用户评论  2: 回复用户评论

    public EvaluationOneSubBean() {
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerHeadImgUrl() {
        return answerHeadImgUrl;
    }

    public String getAnswerNickName() {
        return answerNickName;
    }

    public String getArticleId() {
        return articleId;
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

    public Object getHeadImgUrl() {
        return headImgUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPraiseQuantity(int praiseQuantity) {
        this.praiseQuantity = praiseQuantity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Copies nine fields from the post response. Unlike the EvaluationOneBean constructor, it
     * skips parentId and the at-user fields, which this class lacks. answer, answerHeadImgUrl and
     * answerNickName stay null.
     */
    public EvaluationOneSubBean(EvaluationSuccessBean.DataBean mdata) {
        this.evaluationId = mdata.getEvaluationId();
        this.userId = mdata.getUserId();
        this.userName = mdata.getUserName();
        this.articleId = mdata.getArticleId();
        this.headImgUrl = mdata.getHeadImgUrl();
        this.praiseQuantity = mdata.getPraiseQuantity();
        this.praise = mdata.getPraise();
        this.content = mdata.getContent();
        this.createTime = mdata.getCreateTime();
    }
}
