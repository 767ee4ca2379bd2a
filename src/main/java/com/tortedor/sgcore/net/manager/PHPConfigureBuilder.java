/*
 * Collects the base URL, debug flag, SSL socket factory and trust manager through chained setters.
 * Its package-private fields are read directly by PHPConfigure's constructor when
 * PHPConfigure.setConfigure is called. Fields left unset stay null or false.
 */
package com.tortedor.sgcore.net.manager;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class PHPConfigureBuilder {

    String baseUrl;

    boolean debug;

    SSLSocketFactory sslSocketFactory;

    X509TrustManager x509TrustManager;

    public PHPConfigureBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public PHPConfigureBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PHPConfigureBuilder setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }

    public PHPConfigureBuilder setX509TrustManager(X509TrustManager x509TrustManager) {
        this.x509TrustManager = x509TrustManager;
        return this;
    }
}
