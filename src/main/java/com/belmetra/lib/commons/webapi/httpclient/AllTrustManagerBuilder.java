/*
 * Returns the platform's default trust managers, built once from the default TrustManagerFactory
 * algorithm, and hands the same array to every caller.
 */
package com.belmetra.lib.commons.webapi.httpclient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class AllTrustManagerBuilder {
    private final TrustManager[] trustManagers = createDefaultTrustManagers();

    private static TrustManager[] createDefaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static TrustManager[] getTrustManager() {
        return SingletonFactory.instance.trustManagers;
    }

    private AllTrustManagerBuilder() {
    }

    /**
     * Its static initializer runs on the first getTrustManager call, so the managers are built
     * lazily and only once, and JVM class initialization covers concurrent first calls.
     */
    private static class SingletonFactory {
        private static final AllTrustManagerBuilder instance;

        static {
            instance = new AllTrustManagerBuilder();
        }
    }
}
