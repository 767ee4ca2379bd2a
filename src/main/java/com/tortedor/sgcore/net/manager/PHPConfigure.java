/*
 * Holds the network settings in one static instance. setConfigure builds it from a
 * PHPConfigureBuilder. getConfigure returns it, or throws ExceptionInInitializerError if
 * setConfigure has not run yet. Getters expose the values, and setBaseUrl changes the base URL in
 * place.
 */
package com.tortedor.sgcore.net.manager;

import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class PHPConfigure {

    private String baseUrl;
    private String language;

    private boolean debug;
    /**
     * Shared by all callers and replaced wholesale on each setConfigure; access is not
     * synchronized.
     */
    private static PHPConfigure phpConfigure;
    private SSLSocketFactory SSLSocketFactory;
    private X509TrustManager x509TrustManager;

    private PHPConfigure(PHPConfigureBuilder builder) {
        this.debug = builder.debug;
        this.baseUrl = builder.baseUrl;
        this.x509TrustManager = builder.x509TrustManager;
        this.SSLSocketFactory = builder.sslSocketFactory;
        // The language is read from the default Locale once, at construction; a later locale
        // change shows up only after another setConfigure.
        this.language = Locale.getDefault().getLanguage();
    }

    static PHPConfigure getConfigure() {
        if (phpConfigure == null) throw new ExceptionInInitializerError(PHPConfigure.class.getName() + "未初始化异常");
        return phpConfigure;
    }

    static void setConfigure(PHPConfigureBuilder phpConfigureBuilder) {
        phpConfigure = new PHPConfigure(phpConfigureBuilder);
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLanguage() {
        return language;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return SSLSocketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Mutates the shared instance, so every later getConfigure caller sees the new URL; returns
     * this for chaining.
     */
    public PHPConfigure setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }
}
