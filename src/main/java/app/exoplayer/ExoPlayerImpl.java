/*
 * Adapts a wrapped player and its ExoPlayerView to the IPlayer interface, so callers can play,
 * pause, seek, change speed and switch audio or subtitle tracks without using the player's own
 * API. The constructor registers one listener that turns player callbacks into PlayerEvent objects
 * for the single PlayerListener. That listener also retries a failed source once with an HLS mime
 * type. currentSource holds the last source given to the player and is rebuilt by that retry and
 * by addSubtitle. After release the player and view fields are null, and the methods that test the
 * player return early with neutral values.
 */
package app.exoplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.PlaySpeed;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerEventType;
import iptv.player.model.PlayerListener;
import iptv.player.model.PlayerType;
import iptv.player.model.TrackInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ExoPlayerImpl implements IPlayer {

    /**
     * Matched with endsWith against the URI path in loadSource, so the check is case-sensitive: a
     * path ending "/vod/film.avi" is rejected, one ending "/vod/film.AVI" is not.
     */
    private static final String[] unsupportedExtensions = new String[]{ ".avi" };

    private final Context context;
    /**
     * Set to null by release; the methods of this class test it before use.
     */
    private ExoPlayer player;
    private PlayerListener playerListener;
    private ExoPlayerView playerView;
    /**
     * Last source passed to play, or a copy rebuilt by the error retry or by addSubtitle; returned
     * by getPlayerSource and used as the base for those rebuilds.
     */
    private MediaSource currentSource;

    /**
     * Calls E(true) on the player and attaches a listener for the player's whole lifetime; nothing
     * in this class removes it.
     */
    public ExoPlayerImpl(ExoPlayer player, ExoPlayerView playerView) {
        this.player = player;
        this.playerView = playerView;
        this.context = playerView.getContext().getApplicationContext();

        this.player.setPlayWhenReady(true);
        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Errors are sorted by their cause: an a0.d_2 cause is reported with only its
                // message, an h1 cause may start the one-time HLS retry, and anything else is
                // reported with the whole error.
                Throwable cause = error.getCause();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    notifyListener(new PlayerEvent(PlayerEventType.EVENT_PLAYER_ERROR, error.getCause().getMessage()));
                } else if (cause instanceof UnrecognizedInputFormatException) {
                    // without a mime type, retry once as HLS
                    if (currentSource != null) {
                        // First failure with no mime type: the source is copied with the HLS mime
                        // type and played again. If that also fails, the mime type is now set, so
                        // the else branch clears it and reports the error. This limits the retry
                        // to one per source and leaves currentSource without a mime type.
                        if (TextUtils.isEmpty(currentSource.getMimeType())) {
                            currentSource = MediaSource.MediaSourceBuilder
                                            .create()
                                            .copyFrom(currentSource)
                                            .setMimeType("application/x-mpegURL")
                                            .build();
                            play(currentSource);
                        } else {
                            currentSource = MediaSource.MediaSourceBuilder
                                                .create()
                                                .copyFrom(currentSource)
                                                .setMimeType(null)
                                                .build();
                            notifyListener(new PlayerEvent(PlayerEventType.EVENT_PLAYER_ERROR, error));
                        }
                    } else {
                        notifyListener(new PlayerEvent(PlayerEventType.EVENT_PLAYER_ERROR, error));
                    }
                } else {
                    notifyListener(new PlayerEvent(PlayerEventType.EVENT_PLAYER_ERROR, error));
                }
                // Sent after every error, whichever branch ran, including the retry branch where
                // play has already been called again.
                notifyListener(new PlayerEvent(PlayerEventType.EVENT_IS_LOADING_CHANGED, Boolean.TRUE));
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // 3 - ready
                if (state == 3) {
                    playerView.setShutterBackgroundColor(Color.BLACK);
                }
                // The raw state number is forwarded unchanged, so listeners receive the same
                // values tested above.
                notifyListener(new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, state));
            }
        });
    }

    /**
     * Fallback id for a format: the hash of field e unless e is null or "0", else the hash of
     * field p. If both are missing it returns Integer.MAX_VALUE, so such a format does not get 0,
     * the id setTrackById treats as disabled.
     */
    private int formatHashCode(Format format) {
        // prefer the id, then the sample mime type
        if (format.id != null && !"0".equals(format.id)) {
            return format.id.hashCode();
        }
        if (format.sampleMimeType == null) {
            return Integer.MAX_VALUE;
        }
        return format.sampleMimeType.hashCode();
    }

    /**
     * Returns the id of the first format of the requested type in the player's current selections.
     * It uses getTrackId so the result matches the ids in getTrackList, and returns 0 when the
     * player is released or nothing of that type is selected.
     */
    private int findSelectedTrackId(int trackType) {
        // type: 1 - audio, 3 - text
        if (player == null) {
            return 0;
        }
        TrackSelectionArray trackSelections = player.getCurrentTrackSelections();
        // Null selection entries are skipped; only the first matching format counts, even if a
        // selection holds several.
        for (int i = 0; i < trackSelections.length; i++) {
            TrackSelection sr = trackSelections.get(i);
            if (sr == null) continue;
            TrackGroup group = sr.getTrackGroup();
            for (int j = 0; j < group.length; j++) {
                Format format = group.getFormat(j);
                if (MimeTypes.getTrackType(format.sampleMimeType) == trackType) {
                    return getTrackId(format);
                }
            }
        }
        return 0;
    }

    /**
     * Derives the id shown to callers from field e: "5" gives 5 and "1/101" gives 101. Null, "0"
     * or text that does not parse, such as "eng", falls back to formatHashCode. getTrackList,
     * findSelectedTrackId and setTrackById all use this, so ids stay the same across listing,
     * reading and selecting.
     */
    private int getTrackId(Format format) {
        if (format == null) {
            return 0;
        }
        // format.id is null or "0": fall back to a hash of the format
        if (format.id == null || "0".equals(format.id)) {
            return formatHashCode(format);
        }
        try {
            // A value with several slashes, such as "1/2/3", also takes the second part, giving 2.
            if(format.id.split("/").length == 1) {
                return Integer.parseInt(format.id);
            } else {
                // ids like "1/101": use the part after the slash
                return Integer.parseInt(format.id.split("/")[1]);
            }
        } catch(Exception e) {
            return formatHashCode(format);
        }
    }

    /**
     * Flattens every group from V() into one list in group order, keeping the formats whose field
     * p maps to the requested type. A format's position in this list is the index later passed to
     * updateTrack.
     */
    private List<Format> getTracksOfType(int trackType) {
        List<Format> tracks = new ArrayList<>();
        if (player == null) {
            return tracks;
        }

        TrackGroupArray trackGroupArray = player.getCurrentTrackGroups();
        for(int i = 0; i < trackGroupArray.length; i++) {
            TrackGroup trackGroup = trackGroupArray.get(i);
            for(int j = 0; j < trackGroup.length; j++) {
                Format format = trackGroup.getFormat(j);
                if(MimeTypes.getTrackType(format.sampleMimeType) == trackType) {
                    tracks.add(format);
                }
            }
        }
        return tracks;
    }

    /**
     * Any exception while reading tracks is printed, and the entries built so far are kept. The
     * disabled entry is always put first, so the list is never empty.
     */
    private List<TrackInfo> getTrackList(int trackType) {
        List<TrackInfo> result = new ArrayList<>();
        try {
            List<Format> tracks = getTracksOfType(trackType);
            for(int i = 0; i < tracks.size(); i ++) {
                Format track = tracks.get(i);
                // Example: the second subtitle track, with field g "en" and a null field f, is
                // named "Subtitle - EN". With an empty g it would be "Subtitle - 2", from its
                // 1-based position.
                String lang = TextUtils.isEmpty(track.language) ? "" + (i + 1) : track.language.toUpperCase();
                String trackName;
                if(track.label == null) {
                    trackName = (trackType == 3 ? "Subtitle" : "Track") + " - " + lang;
                } else {
                    trackName = track.label + " - " + lang;
                }
                result.add(new TrackInfo(getTrackId(track), trackName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // disabled track entry
        result.add(0, TrackInfo.DISABLED);
        return result;
    }


    /**
     * Events are dropped silently while no listener is set; only one listener is held.
     */
    private void notifyListener(PlayerEvent event) {
        if (playerListener == null) return;
        playerListener.onPlayerEvent(this, event);
    }

    /**
     * Turns a caller id back into a list position: id 0 disables the type, otherwise the first
     * track whose getTrackId equals the id is chosen. An unknown id changes nothing, and when two
     * tracks share an id only the first can be chosen.
     */
    private void setTrackById(int trackType, int id) {
        Log.e("ExoPlayer", "[setTrackById] trackType: " + trackType + ", id: " + id);
        if (id == 0) {
            // disable track
            updateTrack(trackType, -1);
        } else {
            // find the track with this id
            List<Format> tracks = getTracksOfType(trackType);
            for (int i = 0; i < tracks.size(); i++) {
                if (getTrackId(tracks.get(i)) == id) {
                    updateTrack(trackType, i);
                    break;
                }
            }
        }
    }

    /**
     * Applies a choice through the track selector's parameters builder. Index -1 disables the
     * type; any other index is a position from getTracksOfType. It returns without change when the
     * player is released, when j() gives no mapped info, or when no renderer of the type has
     * tracks.
     */
    private void updateTrack(int type, int index) {
        Log.e("ExoPlayer", "[updateTrack] trackType: " + type + ", index: " + index);
        if (player == null) {
            return;
        }
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) player.getTrackSelector();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        // find the last renderer of this type that has tracks
        int index_ = -1;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if(mappedTrackInfo.getTrackGroups(i).isEmpty()) {
                continue;
            } else if(mappedTrackInfo.getRendererType(i) == type) {
                index_ = i;
            }
        }
        if(index_ == -1) {
            // no renderer of this type
            return;
        }
        // p0 gets true only when disabling. For a selection it gets false, and an override built
        // from index and 0 is set for the chosen renderer's groups; W then applies the whole
        // builder.
        if (index == -1) {
            parametersBuilder.setRendererDisabled(index_, true);
        } else {
            parametersBuilder.setRendererDisabled(index_, false);
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(index, 0);
            parametersBuilder.setSelectionOverride(index_,
                    mappedTrackInfo.getTrackGroups(index_),
                    selectionOverride);
        }
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * Converts a MediaSource into a media item: the URI always, the mime type only when it is
     * non-null, and the subtitle configurations.
     */
    protected MediaItem toMediaItem(MediaSource source) {
        MediaItem.Builder builder = new MediaItem.Builder()
            .setUri(source.getUri());

        if(source.getMimeType() != null) {
            builder.setMimeType(source.getMimeType());
        }

        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        // Subtitles without a URI are dropped. The default subtitle is appended last without that
        // filter, so the track added by addSubtitle joins the existing ones.
        if(!source.getSubtitles().isEmpty()) {
            subtitles = source.getSubtitles()
                .stream()
                .filter(subtitle -> subtitle.uri != null)
                .map(this::toSubtitleConfig)
                .collect(Collectors.toList());
        }
        if(source.getDefaultSubtitle() != null) {
            subtitles.add(toSubtitleConfig(source.getDefaultSubtitle()));
        }

        builder.setSubtitleConfigurations(subtitles);
        return builder.build();
    }

    protected MediaItem.SubtitleConfiguration toSubtitleConfig(MediaSource.MediaSourceTrack subtitle) {
        return new MediaItem.SubtitleConfiguration.Builder(subtitle.uri)
            .setMimeType(subtitle.mimeType)
            .setLanguage(subtitle.language)
            .setLabel(subtitle.name)
            .build();
    }

    /**
     * Stops whatever is playing before loading the new item, so a null source acts as a plain
     * stop. currentSource is set only after toMediaItem succeeds; on any exception the failure is
     * only logged and the previous source stays. resetResizeMode makes the next setResizeMode
     * recompute the aspect ratio even when the mode is unchanged.
     */
    @Override
    public void play(MediaSource source) {
        Log.v("IPlayer", "play: " + source);

        if (player == null) {
            return;
        }
        playerView.setShutterBackgroundColor(Color.BLACK);
        stop();
        if (source == null) {
            return;
        }
        try {
            MediaItem mediaItem = toMediaItem(source);
            currentSource = source;
            playerView.resetResizeMode();

            // A start position of 0 or less starts through k with no position; a positive one is
            // passed to z together with the item.
            if(source.getStartPosition() > 0) {
                player.setMediaItem(mediaItem, source.getStartPosition());
            } else {
                player.setMediaItem(mediaItem);
            }
            player.prepare();
            player.play();
        } catch (Exception e) {
            Log.e("ExoPlayer", "Bad URI: " + source);
        }
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    /**
     * Stops (the player goes idle) before clearing the items, so clearing does not report the end
     * of a source that was still buffering or paused; play(source) runs this before each new item.
     */
    @Override
    public void stop() {
        Log.v("IPlayer", "stop");
        if (player == null) {
            return;
        }
        player.stop();
        player.clearMediaItems();
    }

    /**
     * Leaves the player untouched after the null check and only attaches the view's layout
     * listener. From then on the listener updates the aspect ratio when the view's bounds change
     * during playback.
     */
    @Override
    public void play() {
        if (player == null) {
            return;
        }
        playerView.addLayoutListener();
    }

    @Override
    public void reset() {
        if (player == null) {
            return;
        }
        player.play();
    }

    /**
     * Order matters: stop before release, then detach the player from the view and remove the
     * layout listener before dropping the view. Afterwards both fields are null, and
     * setSurfaceViewSize and setKeep16to9ForAuto use playerView without a check, so they need an
     * instance that has not been released.
     */
    @Override
    public void release() {
        if (player == null) {
            return;
        }
        stop();
        player.release();
        player = null;
        playerView.setPlayer((Player)null);
        playerView.removeLayoutListener();
        playerView = null;
    }

    @Override
    public void seekTo(long ms) {
        if (player == null) {
            return;
        }
        player.seekTo(ms);
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public List<TrackInfo> getAudioTrackList() {
        // Type 1 is used for audio and 3 for text; these are the values the track helpers compare
        // with c.b.a.a.e4.a0.k.
        return getTrackList(1);
    }

    @Override
    public int getCurrentAudioTrackId() {
        return findSelectedTrackId(1);
    }

    @Override
    public List<TrackInfo> getSubtitleTrackList() {
        return getTrackList(3);
    }

    @Override
    public int getCurrentSubtitleTrackId() {
        return findSelectedTrackId(3);
    }

    @Override
    public MediaSource getPlayerSource() {
        return currentSource;
    }

    /**
     * Reloads the current source with the new subtitle as its default, carrying over the current
     * position as the start and the duration. currentSource is replaced before the player check,
     * so it changes even when false is returned for a released player. True is returned even when
     * loading throws, with only a log line written. Unlike play, this sets the shutter
     * transparent, and it passes false to A.
     */
    @Override
    public boolean addSubtitle(MediaSource.MediaSourceTrack subtitle) {
        if(currentSource == null || subtitle == null || !subtitle.isAvailable()) {
            return false;
        }
        currentSource = MediaSource.MediaSourceBuilder.create()
                .copyFrom(currentSource)
                .setDefaultSubtitle(subtitle)
                .setStartPosition(getMediaCurrentPosition())
                .setDurationMs(getMediaDuration())
                .build();
        try {
            if (player == null) {
                return false;
            }
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);

            MediaItem mediaItem = toMediaItem(currentSource);
            player.setMediaItem(mediaItem, false);
            player.prepare();
        } catch (Exception e) {
            Log.e("ExoPlayer", "Bad source: " + currentSource);
        }
        return true;
    }

    @Override
    public void setSubtitleTrackId(int trackId) {
        setTrackById(3, trackId);
    }

    @Override
    public void setAudioTrack(int trackId) {
        setTrackById(1, trackId);
    }

    @Override
    public void setPlaySpeed(PlaySpeed playSpeed) {
        if(player == null) {
            return;
        }
        // Only the speed value from PlaySpeed is used to build a3.
        PlaybackParameters params = new PlaybackParameters(playSpeed.getSpeed());
        player.setPlaybackParameters(params);
    }

    @Override
    public long getMediaCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getMediaDuration() {
        if (player == null) {
            return 0;
        }
        return Math.max(player.getDuration(), 0); // the player may report a negative duration
    }

    @Override
    public void setSurfaceViewSize(int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.ExoPlayer;
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void setKeep16to9ForAuto(boolean is16to9) {
        playerView.setKeep16to9ForAuto(is16to9);
    }

    /**
     * Checks only the URI and never touches the player. It returns false for a missing URI, a null
     * or empty path, a path ending in an unsupported extension, or any exception, and true
     * otherwise: a path "/live/1.ts" passes, while a URI with only a scheme and host has an empty
     * path and fails.
     */
    @Override
    public boolean loadSource(MediaSource mediaSource) {
        try {
            Uri uri = mediaSource.getUri();
            if(uri == null) {
                return false;
            }
            String path = uri.getPath();
            if(path == null || Objects.equals("", path)) {
                return false;
            }
            // reject paths with unsupported extensions
            for (String extension: unsupportedExtensions) {
                if(path.endsWith(extension)) {
                    return false;
                }
            }
            return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * Package-private so ExoPlayerView.setPlayer can pass the underlying player to its superclass;
     * it returns null after release.
     */
    ExoPlayer getPlayer(){
        return this.player;
    }
}
