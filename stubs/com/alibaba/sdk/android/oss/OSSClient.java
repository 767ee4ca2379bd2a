// Stand-in for the Aliyun OSS storage service, under the OSS Android SDK's real names: its OSSClient. Cloud
// storage can't be had here: this client keeps the objects on the device, in files/oss/<bucket>/<key> of the app,
// puts and gets them on a background thread and reports to the callback there, as the SDK does.
// It never calls the endpoint.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Unlike the OSS Android SDK, which sends each request to the endpoint with credentials from the
 * provider, this stub ignores endpoint and credentialProvider. From conf it reads only
 * maxConcurrentRequest, as the size of its thread pool, so the timeouts and retry count have no
 * effect. A put's eTag is built locally from the stored file's length in hex and its modified time
 * rather than returned by a service.
 */
public class OSSClient implements OSS {

    private final File root;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider credentialProvider, ClientConfiguration conf) {
        this.root = new File(context.getApplicationContext().getFilesDir(), "oss");
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf == null ? 1 : conf.maxConcurrentRequest));
    }

    private File objectFile(String bucket, String key) {
        return new File(new File(root, bucket), key);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        Future<?> future = executor.submit(() -> {
            File target = objectFile(request.getBucketName(), request.getObjectKey());
            try {
                target.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(request.getUploadFilePath());
                     OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                if (task.isCanceled()) {
                    return;
                }
                PutObjectResult result = new PutObjectResult(Long.toHexString(target.length()) + "-" + target.lastModified(),
                        UUID.randomUUID().toString());
                task.setResult(result);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            } catch (IOException e) {
                if (callback != null && !task.isCanceled()) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                }
            }
        });
        task.setFuture(future);
        return task;
    }

    @Override
    public OSSAsyncTask<GetObjectResult> asyncGetObject(final GetObjectRequest request,
                                                       final OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        final OSSAsyncTask<GetObjectResult> task = new OSSAsyncTask<>();
        Future<?> future = executor.submit(() -> {
            File source = objectFile(request.getBucketName(), request.getObjectKey());
            try {
                GetObjectResult result = new GetObjectResult(source.length(), new FileInputStream(source));
                task.setResult(result);
                if (callback != null && !task.isCanceled()) {
                    callback.onSuccess(request, result);
                }
            } catch (IOException e) {
                if (callback != null && !task.isCanceled()) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                }
            }
        });
        task.setFuture(future);
        return task;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
