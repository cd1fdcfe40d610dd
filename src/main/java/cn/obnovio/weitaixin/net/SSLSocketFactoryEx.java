/*
 * Builds a TLS context whose trust manager first checks a server chain against the platform's
 * default trust store. Only if that rejects the chain is it checked against the trust store given
 * to the constructor. The Apache client's socket-creating methods are overridden so sockets come
 * from this context rather than from the superclass setup. Client certificate checks and accepted
 * issuers come from the platform manager alone.
 */
package cn.obnovio.weitaixin.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS socket factory for the legacy Apache client that accepts server certificates trusted by the
 * platform store or by the given trust store (the app's servers use certificates the platform
 * store may not know). Used by
 * NetsUtils.getNewHttpClient.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * Created in the field initializer, before the constructor body runs; getInstance may throw
     * NoSuchAlgorithmException, which the constructor declares.
     */
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        // Passing a null key store makes the factory load the platform's default trust anchors.
        final X509TrustManager platformTm = defaultTrustManager(null);
        // With no trust store given there is no fallback, and a rejected chain fails as usual.
        final X509TrustManager storeTm = truststore != null ? defaultTrustManager(truststore) : null;
        TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platformTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    platformTm.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    // Rethrowing the platform's own exception keeps its message when no fallback
                    // exists.
                    if (storeTm == null) {
                        throw e;
                    }
                    // If the given store also rejects the chain, its CertificateException
                    // propagates and the handshake fails.
                    storeTm.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return platformTm.getAcceptedIssuers();
            }
        };
        // Null key managers mean no client certificate is offered; a null random source selects
        // the default one.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layered sockets, which wrap an existing connection to host and port, also come from the
        // custom context.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    private static X509TrustManager defaultTrustManager(KeyStore keyStore)
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        // Returns the first X509 manager the factory yields; a factory yielding none ends in the
        // KeyStoreException below.
        for (TrustManager t : tmf.getTrustManagers()) {
            if (t instanceof X509TrustManager) {
                return (X509TrustManager) t;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }
}
