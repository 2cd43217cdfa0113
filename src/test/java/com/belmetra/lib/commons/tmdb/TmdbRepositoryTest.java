/*
 * Fetches TMDB details, cast and episodes from a local media-info server. It then checks that what
 * was stored in the Room database is read back by new clients, even after the server is stopped.
 * Every call that may touch the database goes through run, which hands it to one worker thread and
 * waits for the result. Records are kept per media type and id, so a movie and a series sharing an
 * id keep separate data.
 */
package com.belmetra.lib.commons.tmdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApi;
import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApiBuilder;
import com.belmetra.lib.commons.tmdb.db.EpisodeEntity;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import cloud.MediaInfoServer;

/** TMDB data fetched from the stand-in media-info service, stored in Room and read back. */
@RunWith(RobolectricTestRunner.class)
public class TmdbRepositoryTest {
    /**
     * A single thread runs the tasks one at a time, in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(); // Room refuses the main thread
    private MediaInfoServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MediaInfoServer.start(new File("stubs/cloud/data"), 0);
        // Set before any client is built, so every newApi points at the local server; tearDown
        // clears it.
        System.setProperty("media.api", server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("media.api");
        // shutdownNow interrupts any task still running, so the thread does not outlive the test.
        worker.shutdownNow();
    }

    private MediaInfoWebApi newApi() {
        // Each call builds a new client with its own OkHttp instance, which the tests use to show
        // that stored data outlives one client.
        return MediaInfoWebApiBuilder.newBuilder()
                .setHttpClient(new OkHttpHttpClient(app, DefaultOkHttpClientCreator.create().build()))
                .build(app);
    }

    /**
     * Blocks until the worker finishes the task; a failure on the worker surfaces as an
     * ExecutionException from get.
     */
    private <T> T run(Callable<T> task) throws Exception {
        return worker.submit(task).get();
    }

    @Test
    public void movieInfoIsFetchedStoredAndReadBack() throws Exception {
        MediaInfoWebApi api = newApi();
        // Nothing is cached before the first fetch.
        assertNull(run(() -> api.getCachedInfo(TmdbMediaType.Movie, 550)));
        // Called on the test thread, before any fetch.
        api.loadConfiguration();

        TmdbInfo fetched = run(() -> api.fetchInfo(TmdbMediaType.Movie, 550));
        assertEquals("LongRoad0550", fetched.getDetail().youtubeKey);
        assertEquals(server.getBaseUrl() + "/images/backdrop/movie-550.png", fetched.getDetail().image);
        assertEquals("Ann Lee", fetched.getActors().get(0).actorName);
        assertEquals("Walt", fetched.getActors().get(1).characterName);

        // getBaseUrl still returns the old address after stop, so the expected URLs below are
        // built from it.
        server.stop(); // a new client on the same database, the service gone
        MediaInfoWebApi offline = newApi();
        // With the server stopped, fetchInfo must return the stored record: the detail, the
        // fallback image and both actors.
        TmdbInfo cached = run(() -> offline.fetchInfo(TmdbMediaType.Movie, 550));
        assertEquals(550, cached.getDetail().id);
        assertEquals(server.getBaseUrl() + "/images/poster/movie-550.png", cached.getDetail().fallbackImage);
        assertEquals(2, cached.getActors().size());
        assertEquals(server.getBaseUrl() + "/images/profile/p102.png", cached.getActors().get(1).profile);
        // Same id but another media type gives no row, so the type is part of the key.
        assertNull(run(() -> offline.getCachedInfo(TmdbMediaType.Series, 550)));
    }

    @Test
    public void eachTitleKeepsItsOwnCast() throws Exception {
        MediaInfoWebApi api = newApi();
        // Ann Lee plays in the movie 550 and in the series 1399; the movie 1399 shares the series' id
        run(() -> api.fetchInfo(TmdbMediaType.Movie, 550));
        run(() -> api.fetchInfo(TmdbMediaType.Series, 1399));
        run(() -> api.fetchInfo(TmdbMediaType.Movie, 1399));
        // Casts are compared in stored order. Ann Lee appears in two titles with different roles,
        // and movie 1399 must not take the series' cast.
        assertEquals(List.of("Ann Lee as June", "Tom Gray as Walt"), cast(api, TmdbMediaType.Movie, 550));
        assertEquals(List.of("Rosa Diaz as Nina", "Ann Lee as Dr. Hale"), cast(api, TmdbMediaType.Series, 1399));
        assertEquals(List.of("Max Roe as The Conductor"), cast(api, TmdbMediaType.Movie, 1399));
    }

    private List<String> cast(MediaInfoWebApi api, TmdbMediaType type, long id) throws Exception {
        // Maps each actor to "name as character", for example "Ann Lee as June".
        return run(() -> api.getCachedInfo(type, id)).getActors().stream()
                .map(actor -> actor.actorName + " as " + actor.characterName).collect(Collectors.toList());
    }

    @Test
    public void episodesAreFetchedByNumberAndCached() throws Exception {
        MediaInfoWebApi api = newApi();
        // The map is keyed by episode number: season 1 of 1399 has three episodes, and key 2 is
        // the second.
        Map<Integer, EpisodeEntity> fetched = run(() -> api.fetchEpisodes(1399, 1));
        assertEquals(3, fetched.size());
        assertEquals("A stranger asks Nina for help.", fetched.get(2).description);

        // A new client's getCachedEpisodes returns the stored season.
        Map<Integer, EpisodeEntity> cached = run(() -> newApi().getCachedEpisodes(1399, 1));
        assertEquals("Dawn", cached.get(3).title);
        assertTrue(cached.get(1).poster.endsWith("/still/1399-1-1.png"));
        // Season 2 was never fetched, so the cache gives an empty map.
        assertTrue(run(() -> api.getCachedEpisodes(1399, 2)).isEmpty());
    }
}
