/*
 * Starts an HTTP or HTTPS server on a free localhost port as soon as it is built, registers fixed
 * responses per path through chained serve calls, and gives tests the full address to request
 * through url. In HTTPS mode one PKCS12 key store supplies both the server's key and the client's
 * certificate checks, and that client setup becomes the JVM-wide default, so later
 * HttpsURLConnection requests accept this server. close stops it at once.
 */
package com.vallaza.ARYamaNavi;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A web server on this machine for the tests, plain HTTP or HTTPS with the test certificate
 * (localhost.p12), which the client side is then set to trust.
 */
final class LocalServer implements AutoCloseable {
    private final HttpServer server;
    private final String scheme;

    LocalServer(boolean https) throws Exception {
        // Port 0 lets the system pick a free port; url reads the real one back after binding.
        InetSocketAddress address = new InetSocketAddress("localhost", 0);
        if (https) {
            char[] password = "localhost".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = LocalServer.class.getResourceAsStream("/localhost.p12")) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The certificate checks are built from the same store as the key, so a client using
            // this context accepts the server's own certificate.
            trustManagers.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
            // This replaces the default for every HttpsURLConnection created afterwards anywhere
            // in the JVM, not just for this server.
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        scheme = https ? "https" : "http";
        server.start();
    }

    /** Answers requests for path with status, the headers given as name, value pairs, and body. */
    LocalServer serve(String path, int status, byte[] body, String... headers) {
        server.createContext(path, exchange -> {
            // Headers must come as name, value pairs; an odd count leaves the last name without a
            // value at headers[i + 1].
            for (int i = 0; i < headers.length; i += 2) {
                exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
            }
            // A length of -1 tells the server no body follows; 0 would announce a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return this;
    }

    String url(String path) {
        return scheme + "://localhost:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
