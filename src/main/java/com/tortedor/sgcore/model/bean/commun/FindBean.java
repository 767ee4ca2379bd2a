/*
 * Article or video feed entry with a title, subtitle, content, author name and avatar, view and
 * praise counts, and a praise flag. Only praise and praiseAmount have setters, so liking an entry
 * updates both in place on the same object.
 */
package com.tortedor.sgcore.model.bean.commun;

public class FindBean {

    private String operateHeadImg;
    private String articleId;
    private int browseAmount;
    private String categoryId;
    private String content;
    private String createTime;
    private String operateUserName;
    private String pictures;//视频地址，或者 文章图片
    private int praiseAmount;
    private String subtitle;
    private String title;

    /**
     * Initialized so getTop() does not return null when the field is never assigned.
     */
    private String top="";
    /**
     * A boolean here, while the comment classes keep praise as an int.
     */
    private boolean praise;

    public String getArticleId() {
        return articleId;
    }

    public int getBrowseAmount() {
        return browseAmount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateHeadImg() {
        return operateHeadImg;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public String getPictures() {
        return pictures;
    }

    public int getPraiseAmount() {
        return praiseAmount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTop() {
        return top;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setPraiseAmount(int praiseAmount) {
        this.praiseAmount = praiseAmount;
    }
}
