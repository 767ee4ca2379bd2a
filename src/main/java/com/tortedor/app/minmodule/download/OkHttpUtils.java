/*
 * Downloads a URL into a local file asynchronously with OkHttp and reports progress through a
 * DownloadListener. Each download call builds a new client with 30-second timeouts and a logging
 * interceptor, stores it in the shared static field and enqueues the request, so the callbacks run
 * on an OkHttp worker thread rather than the caller's thread. A network failure goes to fail. An
 * empty body goes to complete with an empty path. Any other body triggers start, is streamed into
 * the file, and ends in complete with the absolute path or in loadfail.
 */
package com.tortedor.app.minmodule.download;

import com.tortedor.sgcore.net.manager.LoggingInterceptor;
import com.tortedor.sgcore.utils.LogUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    /**
     * Replaced on every download call, while calls that are already enqueued keep the client that
     * created them.
     */
    private static OkHttpClient mOkHttpClient;

    public static void download(String url, final File file, final DownloadListener requestCallback){
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new LoggingInterceptor());
        mOkHttpClient = clientBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        final Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a transport-level failure, and the message comes straight from the
                // IOException.
                requestCallback.fail(-1,e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.e("网络参数","response.body().contentLength() =  " + response.body().contentLength());
                // contentLength is -1 when the length is unknown, so only an explicit zero-length
                // body skips writing and the file is left untouched.
                if(response.body().contentLength()==0){
                    requestCallback.complete("");
                    return;
                }
                requestCallback.start();
                RandomAccessFile randomAccessFile = null;
                BufferedInputStream inputStream = null;
                InputStream is = null;
                byte[] buffer = new byte[2048];
                int len = 0;
                try {
                    is =  response.body().byteStream() ;
                    inputStream = new BufferedInputStream(is);
                    // "rwd" pushes content to storage on every write. Writing starts at offset 0
                    // after truncating an existing file.
                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    // Without truncation, a download shorter than an older file at this path would
                    // leave that file's trailing bytes behind.
                    randomAccessFile.setLength(0);
                    // read returns -1 at end of stream; each pass writes only the len bytes
                    // actually filled.
                    while ((len = inputStream.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                    }
                    requestCallback.complete(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    requestCallback.loadfail(e.getMessage());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if(inputStream != null)
                            inputStream.close();
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }
}
