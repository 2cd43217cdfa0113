/*
 * Runs PlayerBuilder's ExoPlayer under Robolectric against a local PortalServer and records every
 * PlayerEvent. It checks the event sequences for a movie, a 404, an unrecognised answer, a source
 * switch, and a play after release. Each test hands in a URL through play, pumps the main looper
 * with runUntil until the wanted events appear, and then compares names() strings such as "STATE
 * 2" or "ERROR". setUp and tearDown give each test a new server and a new player.
 */
package app.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import iptv.player.PlayerBuilder;
import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerEventType;
import iptv.player.model.PlayerType;
import portal.PortalServer;

/**
 * ExoPlayer, as PlayerBuilder makes it, playing what the stand-in portal serves. The portal's
 * streams carry no decodable picture, so a served movie gets as far as buffering and then fails as
 * malformed; that is what is checked, with the HTTP error and the one-time retry as HLS.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerImplTest {
    private PortalServer server;
    private IPlayer player;
    /**
     * A list that can be read while another thread appends to it, without
     * ConcurrentModificationException.
     */
    private final List<PlayerEvent> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The relative path is resolved against the working directory of the test run.
        server = PortalServer.start(new File("stubs/portal/data"), 0);
        Application app = RuntimeEnvironment.getApplication();
        player = new PlayerBuilder(app).createPlayer(new FrameLayout(app), PlayerType.ExoPlayer);
        player.setPlayerListener((p, event) -> events.add(event));
        player.play();
    }

    @After
    public void tearDown() {
        player.release();
        server.stop();
    }

    @Test
    public void servedMovieReportsBufferingThenItsSourceError() throws Exception {
        // Expected order: STATE 2 (buffering), then the malformed-source error, then loading true,
        // then STATE 1 (idle). The wait ends at the first STATE 1, and any extra or unexpected
        // event type would break the list comparison.
        play("/movie/demo/demo/501.mp4");
        runUntil(() -> count("STATE 1") > 0);
        assertEquals(List.of("STATE 2", "ERROR", "LOADING true", "STATE 1"), names());
    }

    @Test
    public void httpErrorIsReportedWithItsMessage() throws Exception {
        play("/movie/demo/demo/999.mp4");
        // Only the first error event is read; its string argument carries the status the server
        // returned for this path.
        runUntil(() -> count("ERROR") > 0);
        assertEquals("Response code: 404", events.stream()
                .filter(e -> e.getEventType() == PlayerEventType.EVENT_PLAYER_ERROR).findFirst().get().getArgString());
    }

    @Test
    public void unrecognisedAnswerIsRetriedOnceAsHls() throws Exception {
        play("/player_api.php?username=demo&password=demo");
        // The player_api answer is not a recognised media type, so the player fails, retries once
        // as HLS and buffers again. That gives two STATE 2 events, one reported ERROR and an
        // application/x-mpegURL source. Waiting for a second STATE 1 makes sure the retry has
        // finished.
        runUntil(() -> count("ERROR") > 0 && count("STATE 1") > 1);
        assertEquals(2, count("STATE 2"));
        assertEquals(1, count("ERROR"));
        assertEquals("application/x-mpegURL", player.getPlayerSource().getMimeType());
    }

    @Test
    public void switchingSourcesDoesNotReportTheEnd() throws Exception {
        play("/live/demo/demo/101.ts");
        // STATE 4 is ExoPlayer's ended state; replacing the live source while it buffers and then
        // failing on the new one must not produce it.
        runUntil(() -> count("STATE 2") > 0);
        play("/movie/demo/demo/999.mp4");
        runUntil(() -> count("ERROR") > 0);
        assertFalse(names().contains("STATE 4"));
    }

    @Test
    public void aSourceHandedInAfterReleaseIsIgnored() {
        // After release, play must neither throw nor store the source, so getPlayerSource stays
        // null.
        player.release();
        play("/live/demo/demo/101.ts");
        assertNull(player.getPlayerSource());
    }

    private void play(String path) {
        player.play(MediaSource.MediaSourceBuilder.create().setUri(server.getBaseUrl() + path).build());
    }

    private List<String> names() {
        // Turns events into short strings so whole sequences compare as lists. Any other event
        // type keeps its enum name, so it still shows up in those comparisons.
        return events.stream().map(e -> switch (e.getEventType()) {
            case EVENT_PLAYBACK_STATE_CHANGED -> "STATE " + e.getArgInt();
            case EVENT_IS_LOADING_CHANGED -> "LOADING " + e.getArgBoolean();
            case EVENT_PLAYER_ERROR -> "ERROR";
            default -> e.getEventType().name();
        }).collect(Collectors.toList());
    }

    private long count(String name) {
        return names().stream().filter(name::equals).count();
    }

    /** ExoPlayer's own thread runs on Robolectric's clock, which moves only when the main looper idles. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 20 s of wall time. On timeout it simply returns, and the assertion
        // that follows reports the failure.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper for 10 ms moves Robolectric's clock, and the short real sleep
            // gives ExoPlayer's thread time to post its next message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
