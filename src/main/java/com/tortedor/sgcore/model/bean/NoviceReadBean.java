package com.tortedor.sgcore.model.bean;

/**
 * One page of the photo guide: its title, what the photo must show and the example picture.
 */
public class NoviceReadBean {

    private String title;
    private String content;
    private String imgUrl;
    private String time;

    public NoviceReadBean(String title, String content, String imgUrl) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }
}
