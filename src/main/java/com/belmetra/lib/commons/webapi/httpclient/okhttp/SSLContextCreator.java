/*
 * Lazily builds a single TLS SSLContext that every caller shares; the JVM initializes the nested
 * holder class once, on the first getInstance call.
 */
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

public class SSLContextCreator {
    public static SSLContextCreator getInstance() {
        return SingletonFactory.instance;
    }

    private final SSLContext sslContext;

    public SSLContext getSslContext() {
        return sslContext;
    }

    private SSLContextCreator() {
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Passing null for the key and trust managers uses the platform defaults; any setup
            // failure is rethrown unchecked.
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static class SingletonFactory {
        private final static SSLContextCreator instance = new SSLContextCreator();
    }
}
