package com.tortedor.sgcore.model.bean.yhb;

import java.io.Serializable;

/**
 * One staff photo: its address, the name of the example it answers and its kind.
 */
public class YhbImageBean implements Serializable {

    private String imgUrl;
    private String name;
    private int type;

    public YhbImageBean(String imgUrl, String name) {
        this.imgUrl = imgUrl;
        this.name = name;
    }

    public YhbImageBean(String imgUrl, String name, int type) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
