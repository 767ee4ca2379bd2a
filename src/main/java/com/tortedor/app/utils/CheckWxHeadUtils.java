/*
 * Checks whether a remote avatar image URL still exists by sending an HTTP GET and reading two
 * response headers, then hands the verdict to a listener through the given view's post queue,
 * which runs it on the UI thread. The answer leans toward "valid". Only a response whose X-Info
 * header equals "notexist:-6101", or whose X-ErrNo header equals "-6101", yields false. Empty
 * URLs, network failures and thrown exceptions all report true.
 */
package com.tortedor.app.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.tortedor.sgcore.net.manager.LoggingInterceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 检测微信头像是否有效
 */
public class CheckWxHeadUtils {

    /**
     * Each checkUrl call rebuilds and overwrites this field, and each request uses the client
     * built in its own call.
     */
    private static OkHttpClient mOkHttpClient;

    public interface OnCheckUrlListener {
        void onCheckUrl(boolean isAvalible, ImageView view, String url);
    }

    public static void checkUrl(final String url, final ImageView view, final OnCheckUrlListener onCheckUrlListener) {
        // An empty URL skips the check and is reported as valid. A null view leaves nothing to
        // post to, so no callback is made at all.
        if (TextUtils.isEmpty(url) || view == null) {
            if (onCheckUrlListener != null && view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        onCheckUrlListener.onCheckUrl(true, view, url);
                    }
                });
            }
            return;
        }
        try {
            // 三个 30 秒的超时设置
            OkHttpClient.Builder b = new OkHttpClient().newBuilder();
            b.readTimeout(30, TimeUnit.SECONDS);
            b.writeTimeout(30, TimeUnit.SECONDS);
            b.connectTimeout(30, TimeUnit.SECONDS);
            b.addInterceptor(new LoggingInterceptor());
            mOkHttpClient = b.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // enqueue runs the request on OkHttp's background threads, so every outcome below goes
            // back through view.post to reach the main thread before the listener sees it.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (onCheckUrlListener != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                onCheckUrlListener.onCheckUrl(true, view, url);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Headers headers = response.headers();
                    // Only the headers are needed, so the body is closed at once; the Headers
                    // object was already taken from the response and stays readable after the
                    // close.
                    response.close();
                    final String X_Info = headers.get("X-Info");
                    final String X_ErrNo = headers.get("X-ErrNo");
                    if (onCheckUrlListener != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                // Either header matching is enough to mark the URL as missing. For
                                // example, X-ErrNo "-6101" with no X-Info gives false, while a 404
                                // that carries neither header still gives true.
                                onCheckUrlListener.onCheckUrl(!(TextUtils.equals(X_Info, "notexist:-6101") || TextUtils.equals(X_ErrNo, "-6101")), view, url);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the request throws, for example OkHttp's
            // IllegalArgumentException on a malformed URL. The failure is reported as valid, the
            // same as a network error.
            if (onCheckUrlListener != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        onCheckUrlListener.onCheckUrl(true, view, url);
                    }
                });
            }
        }
    }
}
