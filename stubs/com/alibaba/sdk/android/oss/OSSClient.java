// Stand-in for the Aliyun OSS SDK's OSSClient under its shrunk name (b.a.b.a.a.d_2). Cloud storage can't
// be had here: this client keeps the objects on the device, in files/oss/<bucket>/<key> of the app,
// puts and gets them on a background thread and reports to the callback there, as the SDK does.
// It never calls the endpoint.
package b.a.b.a.a;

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

import b.a.b.a.a.g.a_2;
import b.a.b.a.a.h.f.b_2;
import b.a.b.a.a.j.f_2;
import b.a.b.a.a.k.g_2;
import b.a.b.a.a.k.h_2;

public class d_2 implements c_2 {

    private final File root;
    private final ExecutorService executor;

    public d_2(Context context, String endpoint, b_2 credentialProvider, b.a.b.a.a.a_2 conf) {
        this.root = new File(context.getApplicationContext().getFilesDir(), "oss");
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf == null ? 1 : conf.maxConcurrentRequest));
    }

    private File objectFile(String bucket, String key) {
        return new File(new File(root, bucket), key);
    }

    @Override
    public f_2<h_2> b(final g_2 request, final a_2<g_2, h_2> callback) {
        final f_2<h_2> task = new f_2<>();
        Future<?> future = executor.submit(() -> {
            File target = objectFile(request.getBucketName(), request.h());
            try {
                target.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(request.getUploadFilePath());
                     OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                if (task.isCanceled()) {
                    return;
                }
                h_2 result = new h_2(Long.toHexString(target.length()) + "-" + target.lastModified(),
                        UUID.randomUUID().toString());
                task.setResult(result);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            } catch (IOException e) {
                if (callback != null && !task.isCanceled()) {
                    callback.onFailure(request, new b.a.b.a.a.b_2(e.getMessage(), e), null);
                }
            }
        });
        task.setFuture(future);
        return task;
    }

    @Override
    public f_2<b.a.b.a.a.k.c_2> a(final b.a.b.a.a.k.b_2 request,
                                  final a_2<b.a.b.a.a.k.b_2, b.a.b.a.a.k.c_2> callback) {
        final f_2<b.a.b.a.a.k.c_2> task = new f_2<>();
        Future<?> future = executor.submit(() -> {
            File source = objectFile(request.getBucketName(), request.getObjectKey());
            try {
                b.a.b.a.a.k.c_2 result = new b.a.b.a.a.k.c_2(source.length(), new FileInputStream(source));
                task.setResult(result);
                if (callback != null && !task.isCanceled()) {
                    callback.onSuccess(request, result);
                }
            } catch (IOException e) {
                if (callback != null && !task.isCanceled()) {
                    callback.onFailure(request, new b.a.b.a.a.b_2(e.getMessage(), e), null);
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
