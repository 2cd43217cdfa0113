/*
 * Exercises Downloader against a local JDK HttpServer that always answers /app.apk with the same
 * 100 000-byte body. Each target's file lands in the app cache directory under its md5.
 * downloadAndWait starts a download and polls the observable download info, draining the main
 * looper each round, until it reads DONE or ERROR. The tests cover a matching hash, a partial file
 * left by an earlier try against a server that ignores ranges, getFile's hash check on files
 * already on disk, and a hash mismatch reported as an error.
 */
package com.belmetra.lib.commons.filedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;
import com.google.common.base.VerifyException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    /**
     * The body served and hashed by every test; setUp fills it with one value before each test.
     */
    private final byte[] apk = new byte[100_000];
    private HttpServer server;
    private Downloader<Target> downloader;
    private File dir;

    /**
     * Gives the downloader the url, the expected size and the md5 it checks the finished file
     * against.
     */
    static class Target implements IDownloadTarget {
        final String url;
        final long size;
        final String md5;

        Target(String url, long size, String md5) {
            this.url = url;
            this.size = size;
            this.md5 = md5;
        }

        @Override public String getUrl() { return url; }
        @Override public long getSize() { return size; }
        @Override public String getMd5() { return md5; }
    }

    @Before
    public void setUp() throws IOException {
        Arrays.fill(apk, (byte) 7);
        // Port 0 lets the system pick a free port, which the tests read back from
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Always answers 200 with the full body and ignores any Range header, which the resume
            // test depends on.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        dir = context.getCacheDir();
        OkHttpHttpClient httpClient = new OkHttpHttpClient(context, DefaultOkHttpClientCreator.create().build());
        // The destination is named from the target's md5, so a file written beforehand under that
        // name is the file the downloader resumes or checks.
        downloader = new Downloader<>(httpClient, target -> new File(dir, target.getMd5() + ".apk"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), and idles the main looper each round so
     * posted state updates are applied. It fails if the download reaches neither DONE nor ERROR.
     */
    private DownloadInfo<Target> downloadAndWait(Target target) throws InterruptedException {
        downloader.download(target);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DownloadInfo<Target> info = downloader.getDownloadInfo().getValue();
            if (info != null && (info.state == DownloadInfo.State.DONE || info.state == DownloadInfo.State.ERROR)) {
                return info;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download did not end");
    }

    @Test
    public void fileWithTheRightMd5IsDone() throws Exception {
        // Hashing a copy of the body written to disk gives the target the md5 the served bytes
        // really have.
        File source = new File(dir, "source");
        Files.write(source.toPath(), apk);
        String md5 = Md5.fileMD5(source.getPath());
        Target target = new Target("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", apk.length, md5);

        DownloadInfo<Target> info = downloadAndWait(target);
        assertEquals(DownloadInfo.State.DONE, info.state);
        assertNotNull(downloader.getFile(target));
        assertEquals(apk.length, downloader.getFile(target).length());
    }

    @Test
    public void resumeFromAServerThatIgnoresTheRangeTakesTheWholeBody() throws Exception {
        File source = new File(dir, "source");
        Files.write(source.toPath(), apk);
        String md5 = Md5.fileMD5(source.getPath());
        Target target = new Target("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", apk.length, md5);
        // A partial file of the first 50 000 bytes sits at the destination. The server replies 200
        // with the whole body, so a correct result is 100 000 bytes, not 150 000.
        Files.write(new File(dir, md5 + ".apk").toPath(), Arrays.copyOf(apk, 50_000));

        DownloadInfo<Target> info = downloadAndWait(target);
        assertEquals(DownloadInfo.State.DONE, info.state);
        assertNotNull(downloader.getFile(target));
        assertEquals(apk.length, downloader.getFile(target).length());
    }

    @Test
    public void getFileChecksTheFileItIsAskedFor() throws Exception {
        File source = new File(dir, "source");
        Files.write(source.toPath(), apk);
        String md5 = Md5.fileMD5(source.getPath());
        // The url is never fetched: getFile only looks at the file already on disk.
        Target target = new Target("http://127.0.0.1/none.apk", apk.length, md5);
        Files.write(new File(dir, md5 + ".apk").toPath(), apk);
        assertEquals(apk.length, downloader.getFile(target).length());

        // The same bytes sit under the name of an md5 they do not hash to, so getFile returns null
        // for that target.
        Target other = new Target("http://127.0.0.1/none.apk", apk.length, "00000000000000000000000000000000");
        Files.write(new File(dir, other.getMd5() + ".apk").toPath(), apk);
        assertNull(downloader.getFile(other));
    }

    @Test
    public void fileWithAnotherMd5IsAnError() throws Exception {
        // The served bytes do not hash to this md5, so the download must end in ERROR and carry a
        // Guava VerifyException.
        Target target = new Target("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", apk.length,
                "00000000000000000000000000000000");
        DownloadInfo<Target> info = downloadAndWait(target);
        assertEquals(DownloadInfo.State.ERROR, info.state);
        assertTrue(info.error instanceof VerifyException);
    }
}
