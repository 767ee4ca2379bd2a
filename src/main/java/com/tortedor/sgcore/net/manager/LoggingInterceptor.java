package com.tortedor.sgcore.net.manager;

import com.tortedor.sgcore.AddHeaderHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.LogUtil;

import f.a0;
import f.c0;
import f.d0;
import f.q;
import f.u;

import java.io.IOException;

/**
 * Logs each outgoing request and its response through LogUtil, then passes the request on through
 * chain.c.
 */
public class LoggingInterceptor implements u {
    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        a0 request = chain.f();
        // The request returned by AddHeaderHelper replaces the original, so the request that is
        // logged is the same object as the one forwarded.
        request = AddHeaderHelper.AddRequestHeadNew(NetApplication.getInstance(), request);
        // Timing starts after the header step, so the measured time includes the request logging
        // below as well as the round trip.
        long t1 = System.nanoTime();//请求发起的时间
        String method = request.f();
        try {
            if ("POST".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.a() instanceof q) {
                    q body = (q) request.a();
                    for (int i = 0; i < body.j(); i++) {
                        sb.append(body.h(i)).append("=").append(body.i(i)).append(",");
                    }
                    // Drops the trailing comma, e.g. "a=1,b=2," becomes "a=1,b=2". With no pairs
                    // the delete throws and control goes to the catch below. The PUT and DELETE
                    // branches work the same way.
                    sb.delete(sb.length() - 1, sb.length());

                    LogUtil.d("---POST---", String.format("接口发送请求 %s on %s %n%s %nRequestParams:{%s}",
                            request.h(), chain.d(), request.d(), sb.toString()));
                } else {
                    LogUtil.d("---POST---", String.format("接口发送请求 %s on %s %n%s ",
                            request.h(), chain.d(), request.d()));
                }
            } else if ("PUT".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.a() instanceof q) {
                    q body = (q) request.a();
                    for (int i = 0; i < body.j(); i++) {
                        sb.append(body.h(i)).append("=").append(body.i(i)).append(",");
                    }
                    sb.delete(sb.length() - 1, sb.length());

                    LogUtil.d("---PUT---", String.format("接口发送请求 %s on %s %n%s %nRequestParams:{%s}",
                            request.h(), chain.d(), request.d(), sb.toString()));
                } else {
                    LogUtil.d("---PUT---", String.format("接口发送请求 %s on %s %n%s ",
                            request.h(), chain.d(), request.d()));
                }
            } else if ("DELETE".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.a() instanceof q) {
                    q body = (q) request.a();
                    for (int i = 0; i < body.j(); i++) {
                        sb.append(body.h(i)).append("=").append(body.i(i)).append(",");
                    }
                    sb.delete(sb.length() - 1, sb.length());

                    LogUtil.d("---DELETE---", String.format("接口发送请求 %s on %s %n%s %nRequestParams:{%s}", request.h(), chain.d(), request.d(), sb.toString()));
                } else {
                    LogUtil.d("---DELETE---", String.format("接口发送请求 %s on %s %n%s ", request.h(), chain.d(), request.d()));
                }
            } else {
                // Any method other than POST, PUT or DELETE, such as HEAD or PATCH, is logged
                // under the GET tag without its body.
                LogUtil.d("---GET---", String.format("接口发送请求 %s on %s%n%s", request.h(), chain.d(), request.d()));
            }
        } catch (Exception e) {
            // A failure while building the log line is only logged, and the request is still sent.
            LogUtil.e("接口", e.getMessage());
        }
        c0 response = chain.c(request);
        long t2 = System.nanoTime();//收到响应的时间
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，所以只读取响应体的副本
        d0 responseBody = response.q(1048576);

        // Nanoseconds become milliseconds with one decimal, e.g. 12,345,678 ns prints as 12.3ms.
        LogUtil.d("---response---", String.format("接口接收响应: [%s] %n返回json: [%s]  %.1fms %n%s",
                response.v().h(),
                responseBody.n(),
                (t2 - t1) / 1e6d,
                response.k()));

        // The response itself is returned, not the copy read for logging.
        return response;
    }
}
