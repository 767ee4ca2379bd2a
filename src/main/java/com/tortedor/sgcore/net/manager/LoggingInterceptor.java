/*
 * Passes each outgoing OkHttp request through AddHeaderHelper.AddRequestHeadNew and logs it
 * through LogUtil, with form fields when it is a POST, PUT or DELETE form. It then proceeds down
 * the chain and logs a peeked copy of the response body with the elapsed time. Any exception
 * thrown while logging the request is caught, so logging cannot stop the call. The response goes
 * back to the caller unchanged, with its body still unread.
 */
package com.tortedor.sgcore.net.manager;

import com.tortedor.sgcore.AddHeaderHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * Logs each outgoing request and its response through LogUtil, then passes the request on through
 * chain.proceed.
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request with headers added replaces the original, so it is both the one logged and
        // the one handed to chain.proceed and to later interceptors.
        request = AddHeaderHelper.AddRequestHeadNew(NetApplication.getInstance(), request);
        // Taken after the header step, so the logged time covers proceed plus everything
        // downstream.
        long t1 = System.nanoTime();//请求发起的时间
        String method = request.method();
        try {
            if ("POST".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    // Fields are joined as "a=1,b=2," and the trailing comma is then deleted. With
                    // a form of zero fields, delete(-1, 0) throws, and the catch below logs the
                    // message instead.
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.name(i)).append("=").append(body.value(i)).append(",");
                    }
                    sb.delete(sb.length() - 1, sb.length());

                    LogUtil.d("---POST---", String.format("接口发送请求 %s on %s %n%s %nRequestParams:{%s}",
                            request.url(), chain.connection(), request.headers(), sb.toString()));
                } else {
                    // Bodies that are not FormBody, such as JSON, are logged without their
                    // content.
                    LogUtil.d("---POST---", String.format("接口发送请求 %s on %s %n%s ",
                            request.url(), chain.connection(), request.headers()));
                }
            } else if ("PUT".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.name(i)).append("=").append(body.value(i)).append(",");
                    }
                    sb.delete(sb.length() - 1, sb.length());

                    LogUtil.d("---PUT---", String.format("接口发送请求 %s on %s %n%s %nRequestParams:{%s}",
                            request.url(), chain.connection(), request.headers(), sb.toString()));
                } else {
                    LogUtil.d("---PUT---", String.format("接口发送请求 %s on %s %n%s ",
                            request.url(), chain.connection(), request.headers()));
                }
            } else if ("DELETE".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.name(i)).append("=").append(body.value(i)).append(",");
                    }
                    sb.delete(sb.length() - 1, sb.length());

                    LogUtil.d("---DELETE---", String.format("接口发送请求 %s on %s %n%s %nRequestParams:{%s}", request.url(), chain.connection(), request.headers(), sb.toString()));
                } else {
                    LogUtil.d("---DELETE---", String.format("接口发送请求 %s on %s %n%s ", request.url(), chain.connection(), request.headers()));
                }
            } else {
                // Every method other than POST, PUT and DELETE lands here under the GET tag, with
                // no body logged.
                LogUtil.d("---GET---", String.format("接口发送请求 %s on %s%n%s", request.url(), chain.connection(), request.headers()));
            }
        } catch (Exception e) {
            // Catching here lets the request still proceed after a logging failure.
            LogUtil.e("接口", e.getMessage());
        }
        // An IOException from the network or a later interceptor propagates to the caller; no
        // response log is written then.
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();//收到响应的时间
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，所以只读取响应体的副本
        ResponseBody responseBody = response.peekBody(1048576);

        // Nanoseconds are divided by 1e6 to get milliseconds; for example, 12,345,678 ns prints as
        // 12.3ms.
        LogUtil.d("---response---", String.format("接口接收响应: [%s] %n返回json: [%s]  %.1fms %n%s",
                response.request().url(),
                responseBody.string(),
                (t2 - t1) / 1e6d,
                response.headers()));

        return response;
    }
}
