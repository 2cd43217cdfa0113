/*
 * Resolves host names for OkHttp over DNS-over-HTTPS, with the system resolver as the last resort.
 * IPv4 literals are parsed directly; other names go first to the provider that last answered, then
 * around the list, then to system DNS. All providers share one bootstrap client with an on-disk
 * response cache, which a main-looper Handler empties every minute through a delayed message that
 * reposts itself.
 */
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belmetra.lib.commons.deviceutil.QLog;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class DefaultDnsOverHttpsDns implements Dns {
    private static final int MSG_CLEAR_CACHE = 1;
    private final String regex = "^((25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])$";
    private final Pattern ip4Pattern = Pattern.compile(regex);
    private final List<DnsOverHttps> dnsProviders = new ArrayList<>();
    private final QLog log = QLog.build(DefaultDnsOverHttpsDns.class);
    private final Cache cache;
    private final Handler handler;
    private final OkHttpClient bootstrapClient;
    /**
     * Index of the provider that last returned addresses; lookup starts there.
     */
    private int currentDnsIndex = 0;

    public DefaultDnsOverHttpsDns() {
        // clears the DoH response cache, then schedules the next run
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public synchronized void handleMessage(Message msg) {
                try {
                    log.d("[ready] clear cache");
                    // Returning here skips the reschedule at the end, so the periodic clearing
                    // stops.
                    if (cache == null)
                        return;
                    cache.evictAll();
                    log.d("[done] clear cache, size: " + cache.size());
                } catch (Exception e) {
                    log.e(e);
                }
                // Rescheduling after each run keeps the clearing going once a minute.
                sendClearCacheTask();
            }
        };
        log.e("init");
        Context applicationContext = getApplicationContext();
        File cacheDirectory = new File(applicationContext.getCacheDir(), "okhttpcache");
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk cache.
        cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        // The 3-second call timeout bounds each DoH query, so a slow provider fails quickly and
        // lookup moves on to the next one.
        bootstrapClient = new OkHttpClient.Builder()
                .cache(cache)
                .callTimeout(3, TimeUnit.SECONDS)
                .build();
        // The system property dns.doh (DoH URLs, comma-separated) replaces the public resolvers:
        // runs and tests point it at this machine.
        String servers = System.getProperty("dns.doh");
        if (servers != null) {
            for (String url : servers.split(",")) {
                // The host of each URL serves as its own bootstrap address; empty entries, as from
                // a trailing comma, are skipped.
                if (!url.isEmpty()) add(url, HttpUrl.get(url).host());
            }
        } else {
            add("https://dns.google/dns-query", "8.8.4.4", "8.8.8.8");
            add("https://dns.alidns.com/dns-query", "223.5.5.5", "223.6.6.6");
            add("https://dns.quad9.net/dns-query", "9.9.9.9", "149.112.112.112", "2620:fe::fe", "2620:fe::fe:9");
            add("https://doh.dns.sb/dns-query", "45.11.45.11", "185.222.222.222");
            // This provider is queried for IPv4 only; the add overload without the flag enables
            // IPv6.
            add("https://1.1.1.1/dns-query", false, "1.1.1.1", "1.0.0.1");
        }
        sendClearCacheTask();
    }

    private void add(String url, String... boot) {
        add(url, true, boot);
    }

    private void add(String url, boolean includesIPv6, String... boot) {
        // Bootstrap addresses let the provider reach its own server without first resolving its
        // host name.
        dnsProviders.add(new DnsOverHttps.Builder().client(bootstrapClient)
                .url(HttpUrl.get(url))
                .bootstrapDnsHosts(getByNames(boot))
                .includeIPv6(includesIPv6)
                .build());
    }

    /**
     * Reads the current Application through ActivityThread.currentApplication by reflection; any
     * failure yields null.
     */
    private Context getApplicationContext() {
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getDeclaredMethod("currentApplication");
            method.setAccessible(true);
            return (Context) method.invoke(null);
        } catch (Exception exception) {
            // Ignore any exception
            return null;
        }
    }

    /**
     * Entries that fail to resolve are dropped, so the list can be shorter than the input or
     * empty.
     */
    private List<InetAddress> getByNames(String... host) {
        List<InetAddress> adds = new ArrayList<>();
        for (String s : host) {
            try {
                adds.add(InetAddress.getByName(s));
            } catch (Exception ignore) {
            }
        }
        return adds;
    }

    public boolean isIp4(String hostname) {
        return ip4Pattern.matcher(hostname).matches();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // An IPv4 literal needs no query; getByName parses it into an address directly.
        if (isIp4(hostname)) {
            try {
                List<InetAddress> result = Collections.singletonList(InetAddress.getByName(hostname));
                log.d("ip host: " + result);
                return result;
            } catch (Error ignore) {

            }
        }
        for (int i = 0, count = dnsProviders.size(); i < count; i++) {
            // Rotates from the last good provider: with 5 providers and currentDnsIndex 3, the
            // order is 3, 4, 0, 1, 2.
            int index = (currentDnsIndex + i) % count;
            DnsOverHttps dnsProvide = dnsProviders.get(index);
            try {
                log.d("dns: " + dnsProvide.url() + ", ready: " + hostname);
                List<InetAddress> lookup = dnsProvide.lookup(hostname);
                log.d("dns: " + dnsProvide.url() + ", lookup: " + lookup);
                // An empty answer or any exception moves on to the next provider; only a non-empty
                // answer becomes the new starting point.
                if (!lookup.isEmpty()) {
                    currentDnsIndex = index;
                    return lookup;
                }
            } catch (Exception e) {
                log.e("dns: " + dnsProvide.url() + ", timeout");
            }
        }
        log.d("dns: System DNS, ready");
        List<InetAddress> lookup = Dns.SYSTEM.lookup(hostname);
        log.d("dns: System DNS, lookup: " + lookup);
        // Dns.SYSTEM throws UnknownHostException when resolution fails; an empty list is turned
        // into the same exception.
        if (lookup.isEmpty()) {
            throw new UnknownHostException();
        }
        return lookup;
    }

    synchronized void sendClearCacheTask() {
        // Removing the pending message first keeps at most one clear scheduled, delayed 60 * 1000
        // = 60,000 ms.
        handler.removeMessages(MSG_CLEAR_CACHE);
        handler.sendEmptyMessageDelayed(MSG_CLEAR_CACHE, 1000 * 60);
    }
}
