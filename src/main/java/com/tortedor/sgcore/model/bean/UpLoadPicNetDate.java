/*
 * Carries one picture through an upload: the source path, aspect ratio, labels, click type, list
 * position, an optional media bean and a link to the next picture. Most setters return this so
 * calls can chain, and nextBean links instances into a singly linked sequence. Fields start at
 * null, 0 or false, except mNew_positive, which starts at "0".
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;

public class UpLoadPicNetDate {

    private String orginPath;
    private LauchIdentifyPicBean lBean;
    /**
     * objectKey and localZipPath differ: objectKey has neither getter nor setter here, so it can't
     * be read or changed through this class.
     */
    private String objectKey;
    private double aspectRatio;
    private String mNew_positive = "0";// 0：正面 1 反面 2 细节图
    private String mNew_productImgId;
    private String mNew_locationName;
    private String mNew_imgType; // 1 相机上传 2 相册选取
    private int mClickType; // 400,410相机，420,430,440编辑页面，其他请求热区
    private DynamicMediaBean dynamicMediaBean;
    private int currentPosition;
    /**
     * Nothing prevents a cycle; a bean whose nextBean points back to itself makes any walk along
     * nextBean loop forever.
     */
    private UpLoadPicNetDate nextBean;
    private String localZipPath;
    // 品牌使用
    private String seriesImgId;
    /**
     * Defaults to false. Its setter returns void, so it cannot sit in the middle of a chain of
     * setters.
     */
    private boolean isPicOosCover;
    // 是否删除原图
    private boolean isOrginDel;

    public boolean isPicOosCover() {
        return isPicOosCover;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public UpLoadPicNetDate setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public DynamicMediaBean getDynamicMediaBean() {
        return dynamicMediaBean;
    }

    public UpLoadPicNetDate setDynamicMediaBean(DynamicMediaBean dynamicMediaBean) {
        this.dynamicMediaBean = dynamicMediaBean;
        return this;
    }

    /**
     * Accessor names keep the field's m prefix, for example getmClickType and setmClickType.
     */
    public int getmClickType() {
        return mClickType;
    }

    public UpLoadPicNetDate setmClickType(int mClickType) {
        this.mClickType = mClickType;
        return this;
    }

    /**
     * Leaves every field at its default, so a fresh instance has a null path and an aspect ratio
     * of 0.0.
     */
    public UpLoadPicNetDate() {
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public UpLoadPicNetDate setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
        return this;
    }

    public UpLoadPicNetDate getNextBean() {
        return nextBean;
    }

    /**
     * Stores the reference, not a copy, so later changes to the next bean show through this link.
     */
    public UpLoadPicNetDate setNextBean(UpLoadPicNetDate nextBean) {
        this.nextBean = nextBean;
        return this;
    }

    public boolean isOrginDel() {
        return isOrginDel;
    }

    public UpLoadPicNetDate setOrginDel(boolean orginDel) {
        isOrginDel = orginDel;
        return this;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public UpLoadPicNetDate setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public String getOrginPath() {
        return orginPath;
    }

    public UpLoadPicNetDate setOrginPath(String orginPath) {
        this.orginPath = orginPath;
        return this;
    }

    public String getSeriesImgId() {
        return seriesImgId;
    }

    public UpLoadPicNetDate setSeriesImgId(String seriesImgId) {

        this.seriesImgId = seriesImgId;
        return this;
    }

    /**
     * Returns void, so in new UpLoadPicNetDate().setOrginPath(p).setPicOosCover(true) this call
     * must come last.
     */
    public void setPicOosCover(boolean picOosCover) {
        isPicOosCover = picOosCover;
    }

    public LauchIdentifyPicBean getlBean() {
        return lBean;
    }

    public UpLoadPicNetDate setlBean(LauchIdentifyPicBean lBean) {
        this.lBean = lBean;
        return this;
    }

    public String getmNew_positive() {
        return mNew_positive;
    }

    public UpLoadPicNetDate setmNew_positive(String mNew_positive) {
        this.mNew_positive = mNew_positive;
        return this;
    }


    public String getmNew_productImgId() {
        return mNew_productImgId;
    }

    public UpLoadPicNetDate setmNew_productImgId(String mNew_productImgId) {
        this.mNew_productImgId = mNew_productImgId;
        return this;
    }

    public String getmNew_locationName() {
        return mNew_locationName;
    }

    public UpLoadPicNetDate setmNew_locationName(String mNew_locationName) {
        this.mNew_locationName = mNew_locationName;
        return this;
    }

    public String getmNew_imgType() {
        return mNew_imgType;
    }

    public UpLoadPicNetDate setmNew_imgType(String mNew_imgType) {
        this.mNew_imgType = mNew_imgType;
        return this;
    }
}
