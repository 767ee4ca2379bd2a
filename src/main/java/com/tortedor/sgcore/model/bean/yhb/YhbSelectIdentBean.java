package com.tortedor.sgcore.model.bean.yhb;

/**
 * One choice in the staff pick lists: the text shown and the value sent.
 */
public class YhbSelectIdentBean {

    private String name;
    private String value;

    public YhbSelectIdentBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
