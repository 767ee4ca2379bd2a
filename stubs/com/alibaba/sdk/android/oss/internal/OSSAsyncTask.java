// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its OSSAsyncTask.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {

    private volatile boolean canceled;
    private volatile Future<?> future;
    private volatile T result;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public void cancel() {
        canceled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(false);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
