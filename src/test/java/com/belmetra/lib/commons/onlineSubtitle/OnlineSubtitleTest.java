/*
 * Runs the subtitle client built for OnlineSubtitleType.ByRemoteSystem against a local subtitle
 * server started for each test. One test searches a movie, downloads a result and clears the
 * cache; the other changes the preferred languages and resets them. setUp points the subtitle.api
 * property at the server before building the client, and tearDown stops the server and clears the
 * property.
 */
package com.belmetra.lib.commons.onlineSubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belmetra.lib.commons.onlineSubtitle.entity.DownloadFile;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.commons.onlineSubtitle.entity.SubtitleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import cloud.SubtitleServer;

/** Subtitles searched and downloaded from the stand-in subtitle service, as the VOD player asks. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSubtitleTest {
    /** The file name VlcPlayer recognises as an online subtitle. */
    private static final Pattern ONLINE = Pattern.compile("^(file://)?/.+/OnlineSubtitle/OnlineSubtitle\\.([0-9_a-fA-F ]+)\\.(.+)$");

    private SubtitleServer server;
    private IOnlineSubtitle subtitles;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, and it answers from the files under
        // stubs/cloud/data.
        server = SubtitleServer.start(new File("stubs/cloud/data"), 0);
        System.setProperty("subtitle.api", server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Fetching the remote language list is switched off, yet the optional list is still
        // expected to be non-empty. "en,fr" is the default choice that resetLanguageList brings
        // back.
        subtitles = new OnlineSubtitleBuilder()
                .setGetOptionalLanguageListFromRemote(false)
                .setDefaultSelectedLanguageListString("en,fr")
                .build(app, OnlineSubtitleType.ByRemoteSystem, "test-app");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("subtitle.api");
    }

    @Test
    public void movieSubtitleIsSearchedAndDownloaded() throws Exception {
        assertTrue(subtitles.isLogined());
        List<SubtitleInfo> found = subtitles.searchMovie(550, new LanguageInfo("en"));
        assertEquals(2, found.size());
        assertEquals("The.Long.Road.2019.1080p.WEB.srt", found.get(0).getName());

        // The second result is downloaded because its file name differs from the first, so the
        // check below shows that the chosen file id was used.
        DownloadFile file = subtitles.download(found.get(1).getFileId());
        assertEquals("The.Long.Road.2019.720p.BluRay.srt", file.fileName);
        File local = subtitles.getDownloadFile(file.id);
        assertTrue(ONLINE.matcher(local.getPath()).matches());
        assertTrue(new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8).contains("West. Until the road ends."));

        // After clearCache, the same id no longer resolves to a local file.
        subtitles.clearCache();
        assertNull(subtitles.getDownloadFile(file.id));
    }

    @Test
    public void preferredLanguagesAreSavedAndReset() {
        // Index 1 is "fr" because the default list "en,fr" keeps its order.
        assertEquals("fr", subtitles.getSelectedLanguageList().get(1).getCode());
        subtitles.save(List.of(new LanguageInfo("de")));
        assertEquals(List.of(new LanguageInfo("de")), subtitles.getSelectedLanguageList());
        // Reset drops the saved "de" and restores the two default languages.
        subtitles.resetLanguageList();
        assertEquals(2, subtitles.getSelectedLanguageList().size());
        assertFalse(subtitles.getOptionalLanguageList().isEmpty());
    }
}
