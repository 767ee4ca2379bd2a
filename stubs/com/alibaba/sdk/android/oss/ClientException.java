// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its ClientException,
// a local failure.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
