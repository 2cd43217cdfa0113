/*
 * Drives a VlcPlayer built by PlayerBuilder under Robolectric, playing sources that carry subtitle
 * tracks and checking the track lists and ids the player reports. setUp builds the player on a
 * fresh FrameLayout and calls play() once before each test. Each test then plays its own source,
 * runs the main looper so posted work has run, reads the results and releases the player.
 */
package app.player.vlc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import iptv.player.PlayerBuilder;
import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerType;
import iptv.player.model.TrackInfo;

/** VlcPlayer, as PlayerBuilder makes it, over the libVLC stand-in (which plays nothing). */
@RunWith(RobolectricTestRunner.class)
public class VlcPlayerTest {
    private Application app;
    private IPlayer player;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        player = new PlayerBuilder(app).createPlayer(new FrameLayout(app), PlayerType.VlcPlayer);
        // Called with no argument here, so each test's play(source) is a second play call on the
        // same player.
        player.play();
    }

    @Test
    public void onlineSubtitleIsOneTrackBesideTheSourceTracks() throws Exception {
        // The file only has to exist for Uri.fromFile; its directory is made first because
        // createNewFile throws IOException when the parent is missing.
        File online = new File(app.getFilesDir(), "OnlineSubtitle/OnlineSubtitle.a1b2c3.srt");
        online.getParentFile().mkdirs();
        online.createNewFile();
        MediaSource.MediaSourceTrack onlineTrack = new MediaSource.MediaSourceTrack("x", Uri.fromFile(online), "Downloaded");
        player.play(source("http://127.0.0.1:9/movie/1.mkv", onlineTrack));
        idle();

        List<TrackInfo> tracks = player.getSubtitleTrackList();
        // The downloaded track appears once, last, with its own name and the id Integer.MIN_VALUE;
        // the other subtitle is reported as id 1 named Track 1, after the Disable entry at -1.
        assertEquals(List.of(new TrackInfo(-1, "Disable"), new TrackInfo(1, "Track 1"),
                new TrackInfo(Integer.MIN_VALUE, "Downloaded")), tracks);
        // The default subtitle starts selected, so the current id is MIN_VALUE before any
        // setSubtitleTrackId call.
        assertEquals(Integer.MIN_VALUE, player.getCurrentSubtitleTrackId());
        player.setSubtitleTrackId(1);
        assertEquals(1, player.getCurrentSubtitleTrackId());
        // Switching back checks that the downloaded track can be chosen again after a source track
        // was.
        player.setSubtitleTrackId(Integer.MIN_VALUE);
        assertEquals(Integer.MIN_VALUE, player.getCurrentSubtitleTrackId());
        // No audio track is listed beyond the Disable entry.
        assertEquals(List.of(new TrackInfo(-1, "Disable")), player.getAudioTrackList());
        player.release();
    }

    @Test
    public void twoSubtitlesWithoutIdsAreBothKept() {
        player.play(MediaSource.MediaSourceBuilder.create()
                .setUri("http://127.0.0.1:9/movie/1.mkv")
                .addSubtitle(new MediaSource.MediaSourceTrack("http://127.0.0.1:9/subs/1.en.srt", "English"))
                .addSubtitle(new MediaSource.MediaSourceTrack("http://127.0.0.1:9/subs/1.fr.srt", "French"))
                .build());
        idle();

        // Both tracks use the two-argument constructor, which passes no id, unlike the
        // three-argument one above; the source must still hold both, in the order they were added.
        assertEquals(List.of("English", "French"),
                player.getPlayerSource().getSubtitles().stream().map(track -> track.name).toList());
        player.release();
    }

    /**
     * Builds a source with one remote subtitle plus the given track as the default subtitle.
     */
    private static MediaSource source(String uri, MediaSource.MediaSourceTrack online) {
        return MediaSource.MediaSourceBuilder.create()
                .setUri(uri)
                .addSubtitle(new MediaSource.MediaSourceTrack("http://127.0.0.1:9/subs/1.srt", "English"))
                .setDefaultSubtitle(online)
                .build();
    }

    /**
     * Runs every task due now on the Robolectric main looper, so work the player posts during play
     * has run before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
