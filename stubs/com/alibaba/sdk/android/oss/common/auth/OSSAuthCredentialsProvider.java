// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its
// OSSAuthCredentialsProvider, which holds the address the token would be fetched from (the local stand-in client needs no token).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider {

    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public String getAuthServerUrl() {
        return authServerUrl;
    }
}
