// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its GetObjectRequest.
package com.alibaba.sdk.android.oss.model;

public class GetObjectRequest {

    private final String bucketName;
    private final String objectKey;

    public GetObjectRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
