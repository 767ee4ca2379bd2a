/*
 * Holds one media entry: a type, a local File and its path, and a camera flag. Each setter returns
 * this so calls can chain, for example new
 * DynamicMediaBean().setType(t).setFile(f).setCamera(true).
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.utils.StringUtil;

import java.io.File;

/**
 * 动态Item内的媒体信息
 */
public class DynamicMediaBean {

    private int type;
    private int imgType;
    private String filePath;
    private String fileName;
    private File mFile;
    private boolean isCamera;
    private int selectedPosition;

    public File getFile() {
        return mFile;
    }

    public String getFileName() {
        // Builds the name from StringUtil.get32UUID() plus ".jpg" on every call and does not read
        // the fileName field set by setFileName. Keep the returned value if the same name is
        // needed twice.
        return StringUtil.get32UUID() + ".jpg";
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public String getVideoFileName() {
        // Works like getFileName but appends ".mp4".
        return StringUtil.get32UUID() + ".mp4";
    }

    public boolean isCamera() {
        return isCamera;
    }

    public DynamicMediaBean setCamera(boolean camera) {
        isCamera = camera;
        return this;
    }

    public DynamicMediaBean setFile(File file) {
        mFile = file;
        return this;
    }

    public DynamicMediaBean setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DynamicMediaBean setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DynamicMediaBean setType(int type) {
        this.type = type;
        return this;
    }
}
