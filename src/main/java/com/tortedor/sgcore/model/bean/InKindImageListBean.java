/*
 * Holds the state of one image slot: a discern image URL, an image name, an id and an isUpImg
 * flag. All four are changed through plain setters.
 */
package com.tortedor.sgcore.model.bean;

public class InKindImageListBean {
    private String discernImgName;
    private String discernImgUrl;
    /**
     * exampleImgName, exampleImgUrl and id start as empty strings, so getId() returns an empty
     * string rather than null until setId is called. The other strings start as null and isUpImg
     * starts false.
     */
    private String exampleImgName = "";
    private String exampleImgUrl = "";
    private String id = "";
    private String imgName;
    private boolean isUpImg;
    private String name;
    private int type;

    public String getDiscernImgUrl() {
        return this.discernImgUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getImgName() {
        return this.imgName;
    }

    /**
     * Returns false until setUpImg(true) is called.
     */
    public boolean isUpImg() {
        return isUpImg;
    }

    public void setDiscernImgUrl(String discernImgUrl) {
        this.discernImgUrl = discernImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setUpImg(boolean upImg) {
        isUpImg = upImg;
    }
}
