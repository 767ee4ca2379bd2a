// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its GetObjectResult.
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

public class GetObjectResult {

    private final long contentLength;
    private final InputStream content;

    public GetObjectResult(long contentLength, InputStream content) {
        this.contentLength = contentLength;
        this.content = content;
    }

    public long getContentLength() {
        return contentLength;
    }

    public InputStream getObjectContent() {
        return content;
    }
}
