/*
 * Builds and caches one Retrofit proxy for PhpApi, with subclasses supplying the base URL and TLS
 * settings through getConfigure(). getPlainAPI creates the proxy on first use, and
 * setUpdatePlanApi rebuilds it for a new base URL, but only once a proxy already exists.
 */
package com.tortedor.sgcore.net.manager;

import com.tortedor.sgcore.net.converter.ResponseConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

abstract class BaseAPIManager{
    private PhpApi phpApi;

    /**
     * Each call builds a fresh OkHttp client, so a rebuilt proxy shares no client with the earlier
     * one. Connect, read and write timeouts are all 60 seconds, and every request passes through
     * LoggingInterceptor.
     */
    private <T> T initApi(Class<T> aClass, PHPConfigure configure){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.sslSocketFactory(configure.getSSLSocketFactory(),
                configure.getX509TrustManager());
        builder.addInterceptor(new LoggingInterceptor());
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(configure.getBaseUrl());
        OkHttpClient okHttpClient = builder.build();
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(ResponseConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build().create(aClass);
    }

    protected PhpApi getPlainAPI()
    {
        if (phpApi == null) {
            phpApi = initApi(PhpApi.class,getConfigure());
        }
        return phpApi;
    }

    abstract PHPConfigure getConfigure();

    public void setUpdatePlanApi(String url) {
        // If no proxy has been built yet, the URL is not applied here; the next getPlainAPI builds
        // from whatever getConfigure() returns at that time.
        if(phpApi==null){
            return;
        }
        phpApi = initApi(PhpApi.class,getConfigure().setBaseUrl(url));
    }

}
