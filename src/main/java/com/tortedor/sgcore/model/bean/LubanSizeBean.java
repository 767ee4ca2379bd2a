/*
 * Sets the size limits for compressing images with Luban: the default edge is 2048, and the
 * default length 2097152 equals 2 × 1024 × 1024 bytes, kept by the no-argument constructor.
 */
package com.tortedor.sgcore.model.bean;

/**
 * Luban压缩图片参数
 */
public class LubanSizeBean {
    /**
     * 裁剪的宽高
     */
    private int maxSize = 2048;
    /**
     * 裁剪的大小，单位：Byte
     */
    private long length = 2097152;

    public long getLength() {
        return length;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Stores both values without checks, so zero or negative limits are kept as given.
     */
    public LubanSizeBean(int maxSize, long length) {
        this.maxSize = maxSize;
        this.length = length;
    }

    public LubanSizeBean() {
    }
}
