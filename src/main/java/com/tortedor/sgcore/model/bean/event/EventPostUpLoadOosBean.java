/*
 * Holds an object key, a picture bean and a batch flag that are fixed at construction. The fluent
 * setters later add a success flag, a message and an int type, and every setter returns this so
 * the bean can be built in one expression.
 */
package com.tortedor.sgcore.model.bean.event;

import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

public class EventPostUpLoadOosBean {
    private String objectKey;
    private UpLoadPicNetDate picBean;
    private String message;
    private boolean isSuccess;
    private int type;
    private boolean isMulUpLoad;//批量上传否


    /**
     * Leaves isSuccess false, type 0 and message null until their setters run.
     */
    public EventPostUpLoadOosBean(String objectKey, UpLoadPicNetDate picBean,boolean isMulUpLoad) {
        this.objectKey = objectKey;
        this.picBean = picBean;
        this.isMulUpLoad = isMulUpLoad;
    }

    public String getMessage() {
        return message;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public UpLoadPicNetDate getPicBean() {
        return picBean;
    }

    public int getType() {
        return type;
    }

    public boolean isMulUpLoad() {
        return isMulUpLoad;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Chaining example: new EventPostUpLoadOosBean(key, pic,
     * false).setSuccess(true).setMessage(msg).setType(1) yields one bean with all six fields set.
     */
    public EventPostUpLoadOosBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public EventPostUpLoadOosBean setMulUpLoad(boolean mulUpLoad) {
        isMulUpLoad = mulUpLoad;
        return this;
    }

    public EventPostUpLoadOosBean setObjectKey(String objectKey) {
        this.objectKey = objectKey;
        return this;
    }

    public EventPostUpLoadOosBean setPicBean(UpLoadPicNetDate picBean) {
        this.picBean = picBean;
        return this;
    }

    public EventPostUpLoadOosBean setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public EventPostUpLoadOosBean setType(int type) {
        this.type = type;
        return this;
    }
}
