/*
 * Top-level comment record with author, content, praise state and count, and a nested list of
 * EvaluationOneSubBean replies. It is built either by the no-arg constructor, which leaves fields
 * unset, or from an EvaluationSuccessBean.DataBean, which copies the fields returned after a
 * comment is posted. Setters cover the fields a view changes in place: praise, praiseQuantity,
 * userName, items and the isShow expand flag.
 */
package com.tortedor.sgcore.model.bean.commun;

import java.util.List;

public class EvaluationOneBean {

    private String answer;
    private String answerHeadImgUrl;
    private String answerNickName;
    private String articleId;
    private String content;
    private String createTime;
    private String evaluationId;
    /**
     * Declared as Object, although the post response types it as String, so callers must cast it
     * or call toString() before using it as a URL.
     */
    private Object headImgUrl;
    private int praise;
    private int praiseQuantity;
    private String userId;
    private String userName;
    /**
     * Replies under this comment. The field is null until setItems is called, including on objects
     * built from an EvaluationSuccessBean.DataBean, because that constructor does not touch items.
     */
    private List<EvaluationOneSubBean> items;

    private String atUserId;
    private Object atUserName;
    private String parentId;
    private String type;  //平台  0: 共建平台  1: 学习园地
    private String imgUrl;
    private boolean isShow;//是否展开所有回复

    public EvaluationOneBean() {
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

    public String getImgUrl() {
        return imgUrl;
    }

    public List<EvaluationOneSubBean> getItems() {
        return items;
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

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setItems(List<EvaluationOneSubBean> items) {
        this.items = items;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPraiseQuantity(int praiseQuantity) {
        this.praiseQuantity = praiseQuantity;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Copies twelve fields from the post response. answer, answerHeadImgUrl, answerNickName, type,
     * imgUrl and items stay null, and isShow stays false. The String atUserName is widened into
     * the Object field.
     */
    public EvaluationOneBean(EvaluationSuccessBean.DataBean mdata) {
        this.evaluationId = mdata.getEvaluationId();
        this.parentId = mdata.getParentId();
        this.userId = mdata.getUserId();
        this.userName = mdata.getUserName();
        this.atUserId = mdata.getAtUserId();
        this.atUserName = mdata.getAtUserName();
        this.articleId = mdata.getArticleId();
        this.headImgUrl = mdata.getHeadImgUrl();
        this.praiseQuantity = mdata.getPraiseQuantity();
        this.praise = mdata.getPraise();
        this.content = mdata.getContent();
        this.createTime = mdata.getCreateTime();
    }

}
