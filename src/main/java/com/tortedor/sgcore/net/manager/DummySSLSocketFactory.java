/*
 * An SSLSocketFactory that is also its own X509TrustManager: one lazily created instance wraps a
 * TLSv1.2 SSLContext whose only trust manager is this object. Certificate checks log each
 * certificate's signature algorithm and then defer to the platform's default X509 trust manager.
 * Every socket the factory creates has all protocols its implementation supports enabled. The
 * constructor looks up the default trust manager before it builds the context, because the check
 * methods read that field.
 */
package com.tortedor.sgcore.net.manager;

import com.tortedor.sgcore.utils.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DummySSLSocketFactory extends SSLSocketFactory implements X509TrustManager {

    private static final String TAG = "DummySSLSocketFactory";

    private SSLSocketFactory factory;
    /**
     * Shared instance; getInstance creates it on its first call and takes no lock.
     */
    private static DummySSLSocketFactory mSslSocketFactory;
    // platform trust store used to actually verify certificate chains
    private X509TrustManager defaultTrustManager;

    /**
     * A failure in either step is printed and not rethrown, leaving defaultTrustManager or factory
     * null. With a null defaultTrustManager, every certificate check throws CertificateException.
     */
    private DummySSLSocketFactory() {
        try {
            defaultTrustManager = findDefaultTrustManager();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Passing this as the sole TrustManager routes each handshake's chain check through
            // checkServerTrusted and checkClientTrusted below.
            sslContext.init(null, new TrustManager[]{this}, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    public static DummySSLSocketFactory getInstance() {
        if (mSslSocketFactory == null) {
            mSslSocketFactory = new DummySSLSocketFactory();
        }
        return mSslSocketFactory;
    }

    /**
     * Initialising with a null KeyStore makes the factory load the platform's default CA store.
     * The first X509TrustManager among those returned is used, and null is returned if none is
     * X509.
     */
    private static X509TrustManager findDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Returns the same socket so that each createSocket overload can wrap its delegate call in a
     * single expression.
     */
    private SSLSocket setProtocols(SSLSocket ssl) {
        //不设置只支持tls1.2会握手失败
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());
        return ssl;
    }
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        for(X509Certificate certs:chain){
            LogUtil.d(TAG, "checkClientTrusted: "+certs.getSigAlgName());
        }
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager");
        }
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        for(X509Certificate certs:chain){
            LogUtil.d(TAG, "checkServerTrusted: "+certs.getSigAlgName());

        }
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager");
        }
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override
    public Socket createSocket() throws IOException {
        return setProtocols((SSLSocket) factory.createSocket());
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(host, port));
    }

}
