/*
 * Starts a RecordController on local portal streams and reads each stream through the recorder's
 * local proxy, as a player would. It then stops the recording and compares the file with the bytes
 * the reader got. setUp builds an HTTP client whose interceptor logs every upstream URL into
 * upstream, and registers FileWriter. FileWriter opens the file on onReady, appends each chunk,
 * and releases finished on onFinish; each test waits on that semaphore after stop before reading
 * the file. One test records a live .ts stream twice into one file. The other records a growing
 * HLS playlist and checks how often the playlist is polled and what query the segment URLs carry.
 */
package com.belmetra.lib.commons.streamRecorder.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.controller.storage.DiskRecordStore;
import com.belmetra.lib.commons.streamRecorder.recorders.DefaultRecorderFactory;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;
import com.belmetra.testing.RunningClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import portal.PortalServer;

/**
 * Records the stand-in portal's streams through the recorder's local proxy while a client reads
 * them. The access check (checkAccess) is not passed: the test sets the store as it would.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordControllerTest {
    /**
     * 300 blocks of 188 bytes, which is 56,400 bytes; the playlist test reads five of these,
     * 282,000 bytes.
     */
    private static final int SEGMENT = 300 * 188;
    @Rule public final RunningClock clock = new RunningClock();
    /**
     * The interceptor fills this on OkHttp's threads while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> upstream = new CopyOnWriteArrayList<>();
    /**
     * Starts with no permits and each onFinish adds one, so a tryAcquire after stop waits for that
     * recording to end.
     */
    private final Semaphore finished = new Semaphore(0);
    private PortalServer portal;
    private RecordController recorder;

    /** Writes the file as the app's listener does (IptvViewModel.RecordCallback). */
    private class FileWriter implements RecordListener {
        private OutputStream out;

        @Override public void onStart(RecordData data) { }

        @Override public void onReady(RecordData data) {
            try {
                // Opened in append mode, so a recording started again continues the same file
                // instead of overwriting it. notifyFileOpened is called only once the stream is
                // open.
                out = new FileOutputStream(data.path, true);
                recorder.notifyFileOpened(data);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        /**
         * Each chunk is appended whole and in arrival order; the running total is not needed for
         * that.
         */
        @Override public void onData(RecordData data, byte[] buffer, long total) {
            try {
                out.write(buffer);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        @Override public void onError(RecordData data, int httpCode, Throwable error) { }

        @Override public void onFinish(RecordData data) {
            try {
                out.close();
            } catch (IOException ignored) {
                // closed already
            }
            // Released only after close, so the file is complete when the test reads it.
            finished.release();
        }
    }

    @Before
    public void setUp() throws IOException {
        portal = PortalServer.start(new File("stubs/portal/data"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // Logs each request's URL, then passes the request on unchanged.
        OkHttpClient okHttpClient = DefaultOkHttpClientCreator.create().addInterceptor(chain -> {
            upstream.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build();
        IHttpClient httpClient = new OkHttpHttpClient(context, okHttpClient);
        File volume = Files.createTempDirectory("volume").toFile();
        DiskRecordStore store = new DiskRecordStore(context);
        // The store directory follows the per-package layout under the temp volume. The account
        // key is "1_" plus the MD5 of the portal's base URL.
        store.setStoreDir(volume + "/Android/data/" + context.getPackageName() + "/files/StreamRecorder");
        store.setAccountKey("1_" + Md5.stringMD5(portal.getBaseUrl()));
        // The last argument fails the test with "one volume only" if it is ever called.
        recorder = new RecordController(context, 0, httpClient, store, new DefaultRecorderFactory(store, httpClient),
                (consumer, extra) -> fail("one volume only"));
        recorder.addListener(new FileWriter());
    }

    @After
    public void tearDown() {
        // The dispatcher is stopped before the portal, so nothing is left fetching from a server
        // that is gone.
        recorder.dispatcher.stop();
        portal.stop();
    }

    /** Reads at least count bytes of the proxy's answer, then hangs up. */
    private static byte[] read(String url, int count) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A 10 s read timeout makes a stalled proxy fail the test instead of blocking it.
        connection.setReadTimeout(10_000);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            // Stops at count bytes or at end of stream. Whole buffers are kept, so asking for
            // 40,000 can return up to 48,191 bytes.
            while (bytes.size() < count && (n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            // Disconnecting is how the reader hangs up on the stream while it is still running.
            connection.disconnect();
        }
        return bytes.toByteArray();
    }

    private static int status(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(3_000);
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private void assertRecorded(byte[] received, File file) throws IOException {
        byte[] recorded = Files.readAllBytes(file.toPath());
        // The file may hold more than the reader got, since recording can run on after the reader
        // stops, but it must begin with exactly the received bytes.
        assertTrue(recorded.length >= received.length);
        assertArrayEquals(received, Arrays.copyOf(recorded, received.length));
        // Every 188-byte block of the file must start with 0x47, so no chunk was split or lost
        // mid-block.
        for (int i = 0; i < recorded.length; i += 188) {
            assertEquals(0x47, recorded[i]);
        }
    }

    @Test
    public void liveStreamIsRecordedWhileThePlayerReadsIt() throws Exception {
        RecordData data = new RecordData("Demo 101", portal.getBaseUrl() + "/live/demo/demo/101.ts");
        recorder.start(data, "test");
        String proxy = data.proxyUrl.substring(0, data.proxyUrl.lastIndexOf('/'));
        assertTrue(proxy.startsWith("http://127.0.0.1:"));

        byte[] first = read(data.proxyUrl, 40_000);
        // the proxy still answers other requests while the recording runs
        assertEquals(404, status(proxy + "/unknown"));
        recorder.stop(data);
        // Waits up to 5 s for onFinish, so the file is read only after its stream is closed.
        assertTrue(finished.tryAcquire(5, TimeUnit.SECONDS));
        File file = new File(data.path);
        assertRecorded(first, file);
        long firstLength = file.length();

        // started again, the same recording goes on in the same file
        recorder.start(data, "test");
        byte[] second = read(data.proxyUrl, 40_000);
        recorder.stop(data);
        assertTrue(finished.tryAcquire(5, TimeUnit.SECONDS));
        // The file grew by at least what the second reader got, which FileWriter's append mode
        // allows.
        assertTrue(file.length() >= firstLength + second.length);
    }

    @Test
    public void growingPlaylistIsRecorded() throws Exception {
        RecordData data = new RecordData("Demo 101", portal.getBaseUrl() + "/hls/101/index.m3u8?token=t1");
        // elapsed runs from before start to after the read, so it covers every playlist fetch made
        // during the read.
        long started = System.currentTimeMillis();
        recorder.start(data, "test");
        // the playlist lists 3 segments, and one more every 2 s
        byte[] received = read(data.proxyUrl, 5 * SEGMENT);
        long elapsed = System.currentTimeMillis() - started;
        recorder.stop(data);
        assertTrue(finished.tryAcquire(5, TimeUnit.SECONDS));
        assertRecorded(received, new File(data.path));

        long playlists = upstream.stream().filter(url -> url.contains("index.m3u8")).count();
        // Allows at most one playlist fetch per 500 ms plus 4; for example, 6,000 ms allows 16,
        // and polling more often fails here.
        assertTrue("playlist fetched " + playlists + " times in " + elapsed + " ms", playlists <= elapsed / 500 + 4);
        List<String> segments = upstream.stream().filter(url -> url.contains("/seg-")).collect(Collectors.toList());
        assertTrue(segments.size() >= 5);
        for (String url : segments) {
            // The token given in the recorded URL must reach every segment request, for example
            // .../seg-3.ts?sid=101&token=t1.
            assertTrue(url, url.endsWith(".ts?sid=101&token=t1"));
        }
    }
}
