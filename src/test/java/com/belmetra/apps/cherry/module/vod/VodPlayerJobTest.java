/*
 * Drives the VOD player view model under Robolectric against the portal served by standIns, with
 * Engine recording what the view model asks of the player: sources played, seeks, speed, resize
 * mode and track choices. Playing builds one session: it logs in, downloads the catalogue, fills a
 * VodPlaybackState as the detail or series screen would and loads it, and only attach() mounts the
 * engine, so history can be stored between the two steps. Navigator calls and their arguments are
 * recorded, which lets choose() answer the option dialogs a menu opens. Engine's ready() and
 * ended() push state changes into the listener the view model registered, and the tests wait on
 * the repository's saved history to see progress stored.
 */
package com.belmetra.apps.cherry.module.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerActivity;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import iptv.player.model.AspectRatio;
import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.PlaySpeed;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerEventType;
import iptv.player.model.PlayerListener;
import iptv.player.model.PlayerType;
import iptv.player.model.TrackInfo;

/** The VOD player plays the portal's link, seeks, changes speed, aspect and tracks, saves the progress,
 * resumes or starts over, and plays the next episode. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerJobTest extends VodJobTestBase {
    /** The engine the player screen would mount, as far as the view model drives it: it plays what it is given. */
    static final class Engine implements IPlayer {
        /**
         * Every source handed to play(MediaSource), in order; url(index) reads from it, and
         * isPlaying() turns true once it holds one.
         */
        final List<MediaSource> played = new ArrayList<>();
        /**
         * Starts with the off entry -1 and one track 0; the subtitle dialog test expects these ids
         * ahead of its own online-search entry.
         */
        final List<TrackInfo> subtitles = new ArrayList<>(List.of(new TrackInfo(-1, "Disable"), new TrackInfo(0, "Subtitle - 1")));
        /**
         * Subtitle tracks the view model adds, such as a downloaded online subtitle.
         */
        final List<MediaSource.MediaSourceTrack> added = new ArrayList<>();
        PlayerListener listener;
        /**
         * Set from a played source's start position, by seekTo once something plays, or directly
         * by a test to move playback on.
         */
        long position;
        int audio;
        int subtitle = -1;
        /**
         * Stays -1 until the view model applies an aspect ratio through setSurfaceViewSize.
         */
        int resizeMode = -1;
        PlaySpeed speed = PlaySpeed.X_1_00;

        /** The stream is ready and playing, as the engine reports it. */
        void ready() {
            listener.onPlayerEvent(this, new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, 3));
        }

        /**
         * Reports playback state 4, the end of the stream: a movie then navigates back, and an
         * episode moves on to the next one.
         */
        void ended() {
            listener.onPlayerEvent(this, new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, 4));
        }

        @Override public void play() { }
        @Override public void stop() { }
        @Override public void pause() { }
        @Override public boolean isPlaying() { return !played.isEmpty(); }
        @Override public void reset() { }
        @Override public void release() { }
        @Override public boolean loadSource(MediaSource source) { return true; }
        /**
         * Records the source and starts from its start position, so a resumed playback reads back
         * as that position.
         */
        @Override public void play(MediaSource source) { played.add(source); position = source.getStartPosition(); }
        @Override public void setPlaySpeed(PlaySpeed speed) { this.speed = speed; }
        @Override public void setPlayerListener(PlayerListener listener) { this.listener = listener; }
        @Override public void setSurfaceViewSize(int resizeMode) { this.resizeMode = resizeMode; }
        /**
         * Fixed 6_000_000 ms duration; watchToTheEnd places the position 10_000 ms before it.
         */
        @Override public long getMediaDuration() { return 6_000_000; }
        @Override public long getMediaCurrentPosition() { return position; }
        @Override public void setKeep16to9ForAuto(boolean keep16to9) { }
        @Override public PlayerType getPlayerType() { return PlayerType.ExoPlayer; }
        /**
         * Reads the last recorded source, so it throws if nothing has been played yet.
         */
        @Override public MediaSource getPlayerSource() { return played.get(played.size() - 1); }
        @Override public void seekTo(long timeMs) { if (!played.isEmpty()) position = timeMs; } // idle: stays at 0
        @Override public void setAudioTrack(int index) { audio = index; }
        @Override public List<TrackInfo> getAudioTrackList() { return List.of(new TrackInfo(0, "Track - 1"), new TrackInfo(1, "Track - 2")); }
        @Override public int getCurrentAudioTrackId() { return audio; }
        @Override public boolean addSubtitle(MediaSource.MediaSourceTrack track) { added.add(track); return true; }
        /**
         * Returns a copy, so callers cannot change the engine's own list.
         */
        @Override public List<TrackInfo> getSubtitleTrackList() { return new ArrayList<>(subtitles); }
        @Override public void setSubtitleTrackId(int id) { subtitle = id; }
        @Override public int getCurrentSubtitleTrackId() { return subtitle; }
    }

    /** The player screen after a login, its view model handed the item to play as the detail or series screen does. */
    static final class Playing {
        final LoggedIn<VodPlayerActivity> screen;
        final VodPlayerViewModel player;
        final Engine engine = new Engine();
        final List<String> calls;
        final List<Object[]> arguments = new ArrayList<>();

        /**
         * For a movie, season and episode are ignored; for a series they index the season list and
         * the episode list fetched with (0, 14), and the episode index also becomes selectedIndex.
         * Nothing plays until attach().
         */
        Playing(Protocol protocol, VodType type, long id, int season, int episode) throws Exception {
            screen = new LoggedIn<>(VodPlayerActivity.class, standIns.portal, protocol);
            player = screen.viewModel(VodPlayerViewModel.class);
            // Each navigator call is recorded as a string such as "goBack[]" in calls, and its
            // arguments go to arguments.
            calls = Program.recordNavigator(player, arguments);
            IRepository repository = screen.repository;
            // The list must be downloaded before item() can find the id in the stored catalogue.
            repository.downloadVodList(type);
            VodPlaybackState state = new VodPlaybackState();
            state.vod = item(repository, type, id);
            if (type == VodType.Movie) {
                state.mediaUrl = repository.getVodMovieUrl(state.vod);
            } else {
                state.season = repository.getSeasonList(state.vod).get(season);
                state.episode = repository.getEpisodeList(state.vod, state.season, 0, 14).get(episode);
                state.selectedIndex = episode;
                state.mediaUrl = repository.getEpisodeMovieUrl(state.vod, state.season, state.episode);
            }
            player.loadPlayState(state);
        }

        /** The screen mounts its engine; the view model starts what is to be played. */
        Playing attach() {
            // Mounting the engine is what starts playback, or the resume question when history
            // exists.
            player.attachPlayer(engine);
            return this;
        }

        String url(int index) throws InterruptedException {
            // Waits until more than index sources were played, so url(1) blocks until a second
            // play such as the next episode.
            Program.await(() -> engine.played.size() > index);
            return engine.played.get(index).getUri().toString();
        }

        /** The user picks the option's entry with the value in the dialog the menu opened. */
        @SuppressWarnings("unchecked")
        void choose(Runnable menu, Object value) {
            // The count before the menu runs marks where the new dialog's arguments land, so
            // earlier dialogs are skipped.
            int opened = arguments.size();
            menu.run();
            EpgOffsetResult<Object> options = (EpgOffsetResult<Object>) arguments.get(opened)[0];
            // Each entry whose value equals the wanted one is selected, so the last match wins;
            // with no match the dialog's own selection stays.
            for (int i = 0; i < options.getItems().size(); i++) {
                if (value.equals(options.getItems().get(i).getValue())) options.setSelectedPosition(i);
            }
            // Applying the dialog's action is how the pick reaches the view model.
            options.getAction().apply(options);
        }

        /** The engine plays the episode to its end: the progress saved once it plays marks it watched. */
        void watchToTheEnd() throws InterruptedException {
            // 5_990_000 of the engine's 6_000_000 ms; the ready event makes the view model save
            // progress, and the wait expects the episode's process to read 99 before the end is
            // reported.
            engine.position = 5_990_000;
            engine.ready();
            Program.await(() -> player.getPlayState().episode.process == 99);
            engine.ended();
        }

        /**
         * The latest history the repository holds for the playing item; the tests treat null as
         * nothing saved yet.
         */
        VodHistory saved() {
            return screen.repository.getMovieLastHistory(player.getPlayState().vod.id);
        }
    }

    @Test
    public void playsSeeksChangesSpeedAspectAndTracksAndSavesTheProgress() throws Exception {
        // Movie 501 over Xtream: the played URL is the portal base followed by the movie path with
        // the id.
        Playing movie = new Playing(Protocol.Xtream, VodType.Movie, 501, 0, 0).attach();
        assertEquals(standIns.portal.getBaseUrl() + "/movie/demo/demo/501.mp4", movie.url(0));
        assertEquals("The Long Road", movie.player.getTitle().getValue());
        movie.choose(movie.player::showAudioTrackMenu, 1); // while it starts, before any history
        movie.engine.ready();
        Program.await(() -> movie.saved() != null && movie.player.isPlaying().getValue());
        // The audio choice made before any history existed is carried into the first saved entry.
        assertEquals(1, movie.saved().audioTrackId);
        // Playing puts the movie at the top of the history list.
        assertTrue(movie.screen.repository.getVodListForHistory(VodType.Movie, 0, 14).get(0).id == 501);

        movie.engine.position = 600_000;
        movie.player.startProgressTimer(); // as the controls do when they show
        // The timer copies the engine's position into the position value, so the wait confirms
        // 600_000 ms was read.
        Program.await(() -> movie.player.getPosition().getValue() == 600_000);
        movie.player.fastForward();
        // fastForward seeks the engine past the read position; the view model's position must then
        // match where the engine ended up.
        Program.await(() -> movie.engine.position > 600_000);
        assertEquals(movie.player.getPosition().getValue().longValue(), movie.engine.position);
        long seekedTo = movie.engine.position;
        Program.await(() -> movie.saved().position == seekedTo); // the progress is saved after the seek

        // Speed X_2_00 reaches the engine and marks the speed as modified.
        movie.choose(movie.player::showPlaySpeedMenu, PlaySpeed.X_2_00);
        assertEquals(PlaySpeed.X_2_00, movie.engine.speed);
        assertTrue(movie.player.isSpeedModified().getValue());
        // The aspect menu's values are AspectRatio names; the engine receives the matching code as
        // its resize mode.
        movie.choose(movie.player::showAspectRatioMenu, AspectRatio.Ratio_4_3.name());
        assertEquals(AspectRatio.Ratio_4_3.getCode(), movie.engine.resizeMode);
        // Switching audio back to 0 is saved again, so the history follows the latest choice.
        movie.choose(movie.player::showAudioTrackMenu, 0);
        assertEquals(0, movie.engine.audio);
        Program.await(() -> movie.saved().audioTrackId == 0);

        // The end of a movie makes the player navigate back as its last call.
        movie.engine.ended();
        assertEquals("goBack[]", movie.calls.get(movie.calls.size() - 1));
    }

    @Test
    public void asksToResumeAndRemembersTheChoiceOrStartsOver() throws Exception {
        // Built without attach, so history can be stored before playback starts.
        Playing first = new Playing(Protocol.Xtream, VodType.Movie, 502, 0, 0);
        VodHistory watched = new VodHistory(); // as an earlier playback saved it
        watched.vodId = 502;
        watched.vodType = VodType.Movie;
        watched.position = 1_200_000;
        watched.duration = 6_000_000;
        first.screen.repository.saveHistory(watched);
        first.attach();
        // With 1_200_000 of 6_000_000 ms already watched, attaching asks whether to resume,
        // recorded as this navigator call.
        Program.await(() -> first.calls.contains("openVodCategories[]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user takes a moment
        assertTrue(first.engine.played.isEmpty()); // it waits for the answer
        first.player.toggleAskResume(); // "remember my choice"
        // Resuming with remember set plays from the saved position and stores 1 as the remembered
        // resume type.
        first.player.rememberResumeChoice();
        first.url(0);
        assertEquals(1_200_000, first.engine.played.get(0).getStartPosition());
        // The view model's settings are read through its private field.
        ISettings settings = Program.field(first.player, "settings");
        assertEquals(1, settings.getInt(SettingKeys.VodResumePlayingType));

        // remembered start over: no question, from the beginning
        settings.putInt(SettingKeys.VodResumePlayingType, 2);
        // A fresh session reads the stored 2, so the start position is 0 and nothing is recorded
        // on the navigator.
        Playing again = new Playing(Protocol.Xtream, VodType.Movie, 502, 0, 0).attach();
        again.url(0);
        assertEquals(0, again.engine.played.get(0).getStartPosition());
        assertTrue(again.calls.isEmpty());
        settings.putInt(SettingKeys.VodResumePlayingType, 0);
    }

    @Test
    public void anEndedEpisodePlaysTheNextOneAndTheSeasonsLastTheNextSeason() throws Exception {
        Playing series = new Playing(Protocol.Xtream, VodType.Series, 601, 0, 1).attach();
        assertEquals(standIns.portal.getBaseUrl() + "/series/demo/demo/601102.mp4", series.url(0));
        // The season's episode list arrives asynchronously; three episodes are expected.
        Program.await(() -> series.player.getEpisodes().getValue().size() == 3);
        series.player.resetEpisodeState(); // the controller opens
        // The first played URL is kept to compare with the following plays.
        String second = series.url(0);
        // Ending at process 99 makes the view model play the next episode, the season's third.
        series.watchToTheEnd();
        String third = series.url(1);
        assertEquals("Dawn", series.player.getPlayState().episode.name);
        series.watchToTheEnd(); // the next episode's progress is tracked too
        // The third episode is the season's last, so ending it moves on to the first episode of
        // season 2.
        series.url(2);
        assertEquals("Season 2", series.player.getSeasonTitle().getValue());
        assertEquals("Return", series.player.getPlayState().episode.name);
        // Three different URLs show that each end started a new episode.
        assertEquals(3, List.of(second, third, series.url(2)).stream().distinct().count());
        // No navigator call starts with show, so no dialog or error appeared along the way.
        assertNull(series.calls.stream().filter(c -> c.startsWith("show")).findFirst().orElse(null));
    }
}
