package com.tortedor.app.minmodule.download;

import com.tortedor.sgcore.net.manager.LoggingInterceptor;
import com.tortedor.sgcore.utils.LogUtil;

import f.a0;
import f.c0;
import f.e_2;
import f.f_2;
import f.x;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    private static x mOkHttpClient;

    /**
     * Each call builds a new client and stores it in the static field, replacing the previous one.
     */
    public static void download(String url, final File file, final DownloadListener requestCallback){
        x.b_2 clientBuilder = new x().s();
        clientBuilder.l(30L, TimeUnit.SECONDS);
        clientBuilder.o(30L, TimeUnit.SECONDS);
        clientBuilder.e(30L, TimeUnit.SECONDS);
        clientBuilder.a(new LoggingInterceptor());
        mOkHttpClient = clientBuilder.c();
        a0.a_2 builder = new a0.a_2();
        builder.k(url);
        final a0 request = builder.b();
        e_2 call = mOkHttpClient.b(request);
        call.T(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                requestCallback.fail(-1,e.getMessage());
            }
            @Override
            public void onResponse(e_2 call, c0 response) throws IOException {
                LogUtil.e("网络参数","response.body().contentLength() =  " + response.a().e());
                // A body length of exactly 0 reports complete with an empty path and skips start,
                // so listeners must accept "".
                if(response.a().e()==0){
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
                    is =  response.a().a() ;
                    inputStream = new BufferedInputStream(is);
                    // "rwd" pushes content to storage on every write. Writing starts at offset 0
                    // after truncating an existing file.
                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    randomAccessFile.setLength(0);
                    while ((len = inputStream.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                    }
                    // Called only after the whole stream has been copied.
                    requestCallback.complete(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Copy errors go to loadfail rather than fail, after start has already been
                    // called.
                    requestCallback.loadfail(e.getMessage());
                } finally {
                    // Close errors are only printed, since the listener has already been notified.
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
