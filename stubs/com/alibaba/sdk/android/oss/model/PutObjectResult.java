// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its PutObjectResult.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "PutObjectResult{eTag=" + eTag + ", requestId=" + requestId + "}";
    }
}
