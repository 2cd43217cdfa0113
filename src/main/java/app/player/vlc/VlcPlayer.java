/*
 * Adapts a VLC-backed video view to the IPlayer and PlayerView interfaces. setUp must run first:
 * it creates the media player and routes its callbacks into PlayerEvents for the listener. play
 * then stops the old playback, stores the source and starts the new URI. The source field is
 * shared state: addSubtitle replaces it with a rebuilt copy, and the subtitle methods read it
 * back. An external "online" subtitle appears as one pseudo track with id Integer.MIN_VALUE,
 * matched to the real VLC track by a hex hash found in both its file path and its track name.
 */
package app.player.vlc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import iptv.player.model.IPlayer;
import iptv.player.model.PlayerView;
import iptv.player.model.PlayerListener;
import iptv.player.model.PlaySpeed;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerEventType;
import iptv.player.model.MediaSource;
import iptv.player.model.TrackInfo;
import iptv.player.model.PlayerType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.videolan.libvlc.MediaPlayer;

public class VlcPlayer extends VlcVideoView implements IPlayer, PlayerView {
    protected MediaSource source;
    /**
     * Set by the first prepared callback after the source's subtitles are attached, and reset by
     * play, so each new source gets them once.
     */
    private boolean trackListAdded = false;
    private PlayerListener playerListener;
    /**
     * Captures the text of the last bracket pair near the end of a track name; "English [ab12]"
     * yields "ab12". Any track whose name matches is treated as an online subtitle.
     */
    protected final Pattern nameHashPattern = Pattern.compile("^.+\\[([0-9_a-fA-F ]+)].?");
    protected final Pattern onlineSubtitlePattern = Pattern.compile("^(file://)?/.+/OnlineSubtitle/OnlineSubtitle\\.([0-9_a-fA-F ]+)\\.(.+)$");

    public VlcPlayer(Context context) {
        super(context);
    }

    /**
     * Info code 3 clears the loading state, 2 and 4 set it, and any other code is dropped.
     */
    private void onInfoEvent(VlcVideoView vlcVideoView, int info) {
        if (info == 3) {
            dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_IS_LOADING_CHANGED, false));
        } else if (info == 4 || info == 2) {
            dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_IS_LOADING_CHANGED, true));
        }
    }

    private void onErrorEvent(VlcVideoView vlcVideoView, int error) {
        dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_PLAYER_ERROR, error));
    }

    /**
     * A stop is sent as two state changes, 4 and then 1, while completion sends only the 4.
     */
    private void onStopEvent(VlcVideoView vlcVideoView) {
        dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, 4));
        dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, 1));
    }

    private void onPreparedEvent(VlcVideoView vlcVideoView) {

        if (!trackListAdded) {
            trackListAdded = true;

            // The first source subtitle is enabled only when the player reports no subtitle tracks
            // of its own.
            boolean isEnabledDefault = getSubtitleTracks().isEmpty();

            if (source != null) {
                MediaSource.MediaSourceTrack defSubtitle = source.getDefaultSubtitle();
                int index = -1;
                for (MediaSource.MediaSourceTrack it : source.getSubtitles()) {
                    ++index;
                    // Example: with no default subtitle, three source subtitles and an empty track
                    // list, only index 0 is added enabled.
                    addSubtitle(it.uri, defSubtitle == null && index == 0 && isEnabledDefault);
                }
                // This goes through the public addSubtitle, which rebuilds source and, because
                // trackListAdded is now true, attaches the track enabled; a null or unavailable
                // default is skipped there.
                addSubtitle(defSubtitle);
            }
        }

        // Unlike the subtitle setup, this state change fires on every prepared callback.
        dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, 3));
    }

    private void onCompletionEvent(VlcVideoView vlcVideoView) {
        dispatchEvent(new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, 4));
    }

    /**
     * Returns the id of the VLC track whose name hash equals the hash in the default subtitle's
     * path, or null if there is no such hash, no descriptions or no match. source must be set,
     * because it is dereferenced without a check.
     */
    private Integer getVlcSubtitleTrackId() {
        String onlineSubtitleHash = getOnlineSubtitleHash(source.getDefaultSubtitle());
        if (!TextUtils.isEmpty(onlineSubtitleHash) && subtitleTrackDescriptions != null) {
            for (MediaPlayer.TrackDescription it : subtitleTrackDescriptions) {
                if (Objects.equals(extractNameHash(it.name), onlineSubtitleHash)) {
                    return it.id;
                }
            }
        }
        return null;
    }

    private String getOnlineSubtitleHash(MediaSource.MediaSourceTrack subtitle) {
        try {
            if (subtitle != null && subtitle.uri != null) {
                String url = subtitle.uri.toString();
                Matcher matcher = onlineSubtitlePattern.matcher(url);
                while (matcher.find()) {
                    if (matcher.groupCount() > 1) {
                        return matcher.group(2);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns the bracketed hash or null; a non-null result is what marks a track as an online
     * subtitle.
     */
    private String extractNameHash(String str) {
        if (str == null) return null;
        try {
            Matcher matcher = this.nameHashPattern.matcher(str);
            while (matcher.find()) {
                if (matcher.groupCount() <= 0) continue;
                return matcher.group(1);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Events are dropped while no listener is set.
     */
    private void dispatchEvent(PlayerEvent event) {
        if (playerListener == null) return;
        playerListener.onPlayerEvent(this, event);
    }


    public void setPlayer(IPlayer player) {
        // empty
    }

    public void releasePlayer() {
        super.releaseMediaPlayer();
    }

    @Override
    public void setUp() {
        setUpListeners();
    }

    @Override
    public void play(MediaSource source) {
        Log.v("IPlayer", "play: " + source);
        // stop and the flag reset run even for a null source, so play(null) only stops, and the
        // previous source field is kept.
        stop();

        trackListAdded = false;

        if (source == null) return;

        this.source = source;
        super.setVideoURI(source.getUri());

        super.startPlayback();
    }

    public void setUpListeners() {
        // The media player must exist before the listeners are attached to it.
        super.initMediaPlayer();

        setOnInfoListener(this::onInfoEvent);
        setOnErrorListener(this::onErrorEvent);

        setOnStopListener(this::onStopEvent);
        setOnPreparedListener(this::onPreparedEvent);
        setOnCompletionListener(this::onCompletionEvent);
    }

    @Override
    public void seekTo(long i) {
        super.seekTo(i);
    }

    @Override
    public boolean addSubtitle(MediaSource.MediaSourceTrack subtitle) {

        if (source == null || subtitle == null || !subtitle.isAvailable()) return false;

        source = MediaSource.MediaSourceBuilder.create().copyFrom(source)
                .setDefaultSubtitle(subtitle)
                .setStartPosition(getMediaCurrentPosition())
                .setDurationMs(getMediaDuration())
                .build();

        if (!trackListAdded) return false;

        addSubtitle(subtitle.uri, true);

        return false;
    }

    @Override
    public List<TrackInfo> getAudioTrackList() {
        // Tracks with id -1 are skipped, and a "Disable" entry with id -1 is put first, even if
        // reading the tracks throws.
        List<TrackInfo> tracks = new ArrayList<>();
        try {
            List<VlcVideoView.VlcTrack> audioTracks = getAudioTracks();
            for (VlcVideoView.VlcTrack it : audioTracks) {
                if (it.id == -1) continue;
                tracks.add(new TrackInfo(it.id, it.name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Add disable option
        tracks.add(0, new TrackInfo(-1, "Disable"));
        return tracks;
    }

    @Override
    public int getCurrentAudioTrackId() {
        return getAudioTrack();
    }

    @Override
    public int getCurrentSubtitleTrackId() {
        // A selected track whose name carries a hash is reported as Integer.MIN_VALUE, so it
        // matches the pseudo entry in getSubtitleTrackList.
        int id = getSubtitleTrack();
        if (subtitleTrackDescriptions == null) return id;
        for (MediaPlayer.TrackDescription it : subtitleTrackDescriptions) {
            if (it.id == id && extractNameHash(it.name) != null) {
                return Integer.MIN_VALUE;
            }
        }
        return id;
    }

    @Override
    public long getMediaCurrentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getMediaDuration() {
        // Negative durations are clamped to 0.
        return Math.max(getDuration(), 0);
    }

    @Override
    public MediaSource getPlayerSource() {
        return source;
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.VlcPlayer;
    }

    @Override
    public List<TrackInfo> getSubtitleTrackList() {
        // The order is Disable (-1), then tracks with no name hash, then one Integer.MIN_VALUE
        // entry named after the default subtitle. Example: tracks "English" and "Online [ab12]"
        // with default subtitle "Movie" give Disable, English, Movie.
        List<TrackInfo> tracks = new ArrayList<>();

        try {
            List<VlcVideoView.VlcTrack> subtitleTracks = getSubtitleTracks();
            for (VlcVideoView.VlcTrack it : subtitleTracks) {
                if (it.id == -1) continue;
                if (extractNameHash(it.name) != null) continue;
                tracks.add(new TrackInfo(it.id, it.name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Add disable option
        tracks.add(0, new TrackInfo(-1, "Disable"));

        //Add online subtitle if exists
        MediaSource.MediaSourceTrack subtitle = source != null ? source.getDefaultSubtitle() : null;
        if (subtitle != null) {
            tracks.add(new TrackInfo(Integer.MIN_VALUE, subtitle.name));
        }

        return tracks;
    }

    @Override
    public void release() {
        releasePlayer();
    }

    @Override
    public void setKeep16to9ForAuto(boolean keep) {
        this.keep16to9ForAuto = keep;
    }

    @Override
    public void setPlaySpeed(PlaySpeed speed) {
        setRate(speed.getSpeed());
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void setSubtitleTrackId(int id) {
        Log.e("VlcPlayer", "[setSubtitleTrackId] id: " + id);
        // Integer.MIN_VALUE selects the online subtitle by hash lookup and does nothing if none is
        // found; any other id, -1 included, goes to VLC unchanged.
        if (id == Integer.MIN_VALUE) {
            Integer subtitleTrackId = getVlcSubtitleTrackId();
            if (subtitleTrackId == null) return;
            setSubtitleTrack(subtitleTrackId);
        } else {
            setSubtitleTrack(id);
        }
    }

    @Override
    public void setSurfaceViewSize(int width) {
        setSurfaceSize(width);
    }

    @Override
    public void stop() {
        super.stopPlayback();
    }

    @Override
    public boolean loadSource(MediaSource source) {
        return true;
    }

    public PlayerView getPlayerView() {
        return this;
    }

}
