/*
 * Immutable event with a file path, an int type and a position. The constructor order is type,
 * position, filePath, so swapping type and position still compiles because both are ints.
 */
package com.tortedor.sgcore.model.bean.camera;

//拍照完成后通过eventbus 传递照片地址。和修改图片的id
public class CameraEventBusBean {
    private String mFilePath;//拍照完成时候的图片地址
    private int type;
    private int position;//添加时候的下标

    public CameraEventBusBean(int type, int position, String filePath) {
        this.type = type;
        this.position = position;
        mFilePath = filePath;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getmFilePath() {
        return mFilePath;
    }
}
