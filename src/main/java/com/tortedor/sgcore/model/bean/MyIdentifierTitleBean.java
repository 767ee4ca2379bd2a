/*
 * Fixed pair of a title and an int status, both set once in the constructor and then only read.
 */
package com.tortedor.sgcore.model.bean;

public class MyIdentifierTitleBean {

    private String title;
    private int status;

    public MyIdentifierTitleBean(String title,int status){
        this.title = title;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
