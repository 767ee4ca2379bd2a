/*
 * Holds the fields of an upload configuration. A bucket name can be set with setBuckName and read
 * back with getBucketName. getDir returns the objectKey value.
 */
package com.tortedor.sgcore.model.bean;

public class OosPhpBean {

    private String AccessKeySecret;
    private String AccessKeyId;
    private String SecurityToken;
    private String objectKey;

    private String endpoint;

    /**
     * Returns buckName, which setBuckName may overwrite after the object is created.
     */
    public String getBucketName() {
        return buckName;
    }

    private String buckName;
    private String StatusCode;
    private long Expiration;

    /**
     * No separate dir field exists. This getter reads objectKey.
     */
    public String getDir() {
        return objectKey;
    }

    public void setBuckName(String buckName) {
        this.buckName = buckName;
    }
}
