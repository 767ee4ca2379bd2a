/*
 * Per-picture state for an identification submission: example image name and URL, the discern
 * image URL and name, the compressed file path, the network URL, the upload status and the done
 * flag. Most setters return this so calls can be chained, for example new
 * LauchIdentifyPicBean(name).setIsMulLubanPath(path).setUpImg(true). Four constructors each fill a
 * different subset of fields and leave the rest at their defaults.
 */
package com.tortedor.sgcore.model.bean.Identifier;

public class LauchIdentifyPicBean {

    private String discernImgUrl;// 修图识别之后示例图地址区别于其他图片
    private String beforeExampleImgName;// 修图识别之前示例图
    private String exampleImgName;  //示例图名字
    private String exampleImgUrl;  //示例图地址
    private String seriesImgId;//重试图片id
    private String discernImgName; //实际图片名字
    private int upLoadStatus; // 上传状态
    private boolean isUpImg;//照片是否上传完成
    private String isMulLubanPath; //压缩后文件地址
    private String imgUrl;  //图片网络地址
    private int type;// 临时表示添加下一张图图片是PicCount
    /**
     * Initialized so getId() does not return null unless setId(null) is called.
     */
    private String id = "";
    private String imgThumbnailUrl;// 分享图片大图
    private String name;// 分享图片名称

    /**
     * Leaves every field at its default: strings are null except id, upLoadStatus and type are 0,
     * and isUpImg is false.
     */
    public LauchIdentifyPicBean() {
    }

    public String getBeforeExampleImgName() {
        return beforeExampleImgName;
    }

    public String getDiscernImgName() {
        return discernImgName;
    }

    public String getDiscernImgUrl() {
        return discernImgUrl;
    }

    public String getExampleImgName() {
        return exampleImgName;
    }

    public String getExampleImgUrl() {
        return exampleImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsMulLubanPath() {
        return isMulLubanPath;
    }

    public String getName() {
        return name;
    }

    public String getSeriesImgId() {
        return seriesImgId;
    }

    public int getType() {
        return type;
    }

    public int getUpLoadStatus() {
        return upLoadStatus;
    }

    public boolean isUpImg() {
        return isUpImg;
    }

    public LauchIdentifyPicBean setBeforeExampleImgName(String beforeExampleImgName) {
        this.beforeExampleImgName = beforeExampleImgName;
        return this;
    }

    public LauchIdentifyPicBean setDiscernImgUrl(String discernImgUrl) {
        this.discernImgUrl = discernImgUrl;
        return this;
    }

    /**
     * Unlike the other setters it returns void, so it cannot sit inside a setter chain.
     */
    public void setId(String id) {
        this.id = id;
    }

    public LauchIdentifyPicBean setIsMulLubanPath(String isMulLubanPath) {
        this.isMulLubanPath = isMulLubanPath;
        return this;
    }

    public LauchIdentifyPicBean setType(int type) {
        this.type = type;
        return this;
    }

    public LauchIdentifyPicBean setUpImg(boolean upImg) {
        isUpImg = upImg;
        return this;
    }

    public LauchIdentifyPicBean setUpLoadStatus(int upLoadStatus) {
        this.upLoadStatus = upLoadStatus;
        return this;
    }

    /**
     * Sets only the example name. The explicit 0 equals the int default, so upLoadStatus is also 0
     * in every constructor that does not set it.
     */
    public LauchIdentifyPicBean(String exampleImgName) {
        this.exampleImgName = exampleImgName;//示例图名字
        this.upLoadStatus = 0;// 上传状态
    }


    public LauchIdentifyPicBean(String exampleImgName, String discernImgUrl, boolean isUpImg) {
        this.exampleImgName = exampleImgName;
        this.discernImgUrl = discernImgUrl;
        this.isUpImg = isUpImg;
    }

    /**
     * Same as the three-argument constructor but also sets type; the other constructors leave type
     * at 0.
     */
    public LauchIdentifyPicBean(String exampleImgName, String discernImgUrl, boolean isUpImg, int type) {
        this.exampleImgName = exampleImgName;
        this.discernImgUrl = discernImgUrl;
        this.isUpImg = isUpImg;
        this.type = type;
    }
}
