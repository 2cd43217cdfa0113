/*
 * A video view over libVLC: a FrameLayout that holds libVLC's video layout and one MediaPlayer.
 * It turns libVLC's events into the callbacks VlcPlayer listens to (info 2: opening, 4: buffering,
 * 3: ready; prepared once per media; completion; error; a stop it did not ask for), applies the
 * aspect modes of ExoPlayerView (0 auto, 2 fill, 3 16:9, 4 4:3), and adds subtitle files as
 * slaves. play() sets the player up and reset() resumes, as ExoPlayerImpl does. The decoder and
 * buffering choices come from VlcOptions when the player is set up.
 */
package app.player.vlc;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The libVLC instance and player exist only between initMediaPlayer and releaseMediaPlayer. Every
 * control and query method below first checks for a null player; if there is none it does nothing,
 * returns 0 for times or returns -1 for track ids, so calls before setup or after release are
 * quietly ignored.
 */
public class VlcVideoView extends FrameLayout {
    /**
     * Called from onVlcEvent with the codes 2, 4 and 3. Code 3 can arrive many times per media:
     * once for each Playing event and once for each buffering event that reports 100 percent.
     */
    public interface OnInfoListener {
        void onInfo(VlcVideoView view, int info);
    }

    public interface OnErrorListener {
        void onError(VlcVideoView view, int error);
    }

    public interface OnStateListener {
        void onState(VlcVideoView view);
    }

    /**
     * One entry of a libVLC track list; id is the value that setAudioTrack and setSubtitleTrack
     * take back.
     */
    public static class VlcTrack {
        public final int id;
        public final String name;

        VlcTrack(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The error code reported for every libVLC playback error (as MediaPlayer.MEDIA_ERROR_UNKNOWN). */
    public static final int ERROR_UNKNOWN = 1;
    /** libVLC's slave type of a subtitle file (IMedia.Slave.Type.Subtitle). */
    private static final int SLAVE_SUBTITLE = 0;

    /** The subtitle tracks as libVLC last listed them, or null. */
    protected MediaPlayer.TrackDescription[] subtitleTrackDescriptions;
    /**
     * Read only by applySurfaceSize in mode 0, where true picks 16:9 instead of best fit. A change
     * takes effect at the next setSurfaceSize or initMediaPlayer.
     */
    protected boolean keep16to9ForAuto = false;

    private final VLCVideoLayout videoLayout;
    private LibVLC libVLC;
    private MediaPlayer mediaPlayer;
    private Uri uri;
    /**
     * Cleared by startPlayback and set on the first Playing event, so the prepared listener fires
     * once per media and not again when playback resumes after pause.
     */
    private boolean prepared;
    /**
     * True from startPlayback until stopPlayback or releaseMediaPlayer; stopPlayback counts a
     * pending stop only while it is set.
     */
    private boolean started;
    /** Stopped events still to come from stopPlayback; they are not reported. */
    private int pendingStops;
    /**
     * Kept even while no player exists, so a mode set before initMediaPlayer is applied when the
     * player is created.
     */
    private int surfaceMode = 0;

    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnStateListener onStopListener;
    private OnStateListener onPreparedListener;
    private OnStateListener onCompletionListener;

    public VlcVideoView(Context context) {
        super(context);
        videoLayout = new VLCVideoLayout(context);
        addView(videoLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets the player up; subclasses add their listeners here. */
    public void setUp() {
        initMediaPlayer();
    }

    /** Prepares the view for playback (IPlayer.play()). */
    public void play() {
        setUp();
    }

    /**
     * Does nothing if a player already exists, so the buffering value read from VlcOptions stays
     * fixed for the life of the LibVLC instance. A new setting needs releaseMediaPlayer and then
     * this call again.
     */
    public void initMediaPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        ArrayList<String> options = new ArrayList<>();
        int buffering = VlcOptions.getBufferingType(getContext());
        // 0 keeps libVLC's own network caching; n asks for n seconds
        if (buffering > 0) {
            // For example, a buffering type of 3 gives --network-caching=3000, a value in
            // milliseconds.
            options.add("--network-caching=" + buffering * 1000);
        }
        libVLC = new LibVLC(getContext(), options);
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.attachViews(videoLayout, null, true, false);
        mediaPlayer.setEventListener(this::onVlcEvent);
        // Applies the remembered surfaceMode to the new player.
        applySurfaceSize();
    }

    /**
     * The event listener is removed first so that the stop below never reaches onVlcEvent, and the
     * player is released before the LibVLC it was built from. pendingStops goes back to 0 because
     * the Stopped events it was waiting for can no longer arrive.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setEventListener(null);
        mediaPlayer.stop();
        mediaPlayer.detachViews();
        mediaPlayer.release();
        libVLC.release();
        mediaPlayer = null;
        libVLC = null;
        subtitleTrackDescriptions = null;
        started = false;
        pendingStops = 0;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
    }

    /**
     * Needs initMediaPlayer and setVideoURI first; without either it silently does nothing.
     */
    public void startPlayback() {
        if (mediaPlayer == null || uri == null) {
            return;
        }
        // A new media starts unprepared and with no known subtitle tracks; the first Playing event
        // fills in both.
        prepared = false;
        started = true;
        subtitleTrackDescriptions = null;
        Media media = new Media(libVLC, uri);
        // decoder type as VLC for Android counts it: 0 software, 1 hardware decoding only, 2 hardware
        int decoder = VlcOptions.getDecoderType(getContext());
        // Decoder 0 turns hardware decoding off. Decoders 1 and 2 turn it on and force it, and 1
        // also adds :no-mediacodec-dr.
        media.setHWDecoderEnabled(decoder != 0, decoder != 0);
        if (decoder == 1) {
            media.addOption(":no-mediacodec-dr");
        }
        mediaPlayer.setMedia(media);
        // The player keeps its own reference to the media it was given, so this local one is
        // released at once.
        media.release();
        mediaPlayer.play();
    }

    /**
     * Example: startPlayback then stopPlayback raises pendingStops to 1, and the Stopped event
     * that follows brings it back to 0 without calling the stop listener. A second stopPlayback,
     * with started already false, adds nothing.
     */
    public void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (started) {
            started = false;
            pendingStops++;
        }
        mediaPlayer.stop();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /** Resumes after pause. */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(long timeMs) {
        if (mediaPlayer != null) {
            mediaPlayer.setTime(timeMs);
        }
    }

    public void setRate(float rate) {
        if (mediaPlayer != null) {
            mediaPlayer.setRate(rate);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getTime();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getLength();
    }

    /** The aspect mode, as ExoPlayerView counts it. */
    public void setSurfaceSize(int mode) {
        surfaceMode = mode;
        applySurfaceSize();
    }

    public List<VlcTrack> getAudioTracks() {
        return toTracks(mediaPlayer == null ? null : mediaPlayer.getAudioTracks());
    }

    /**
     * Reads the list from libVLC on each call and also stores it in subtitleTrackDescriptions.
     */
    public List<VlcTrack> getSubtitleTracks() {
        refreshSubtitleTracks();
        return toTracks(subtitleTrackDescriptions);
    }

    public int getAudioTrack() {
        return mediaPlayer == null ? -1 : mediaPlayer.getAudioTrack();
    }

    public void setAudioTrack(int id) {
        if (mediaPlayer != null) {
            mediaPlayer.setAudioTrack(id);
        }
    }

    public int getSubtitleTrack() {
        return mediaPlayer == null ? -1 : mediaPlayer.getSpuTrack();
    }

    public void setSubtitleTrack(int id) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpuTrack(id);
        }
    }

    /** Adds a subtitle file to the media being played, and shows it if select. */
    public void addSubtitle(Uri uri, boolean select) {
        if (mediaPlayer == null || uri == null) {
            return;
        }
        // The track list is read again right away, and it is also read at every Playing event.
        mediaPlayer.addSlave(SLAVE_SUBTITLE, uri, select);
        refreshSubtitleTracks();
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnStopListener(OnStateListener listener) {
        this.onStopListener = listener;
    }

    public void setOnPreparedListener(OnStateListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnStateListener listener) {
        this.onCompletionListener = listener;
    }

    /**
     * Events not named here are ignored. In the Playing case the prepared listener is called
     * before info 3 is reported.
     */
    private void onVlcEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Opening:
                info(2);
                break;
            case MediaPlayer.Event.Buffering:
                // Example: 42.5 percent reports 4 (buffering), and 100 percent reports 3 (ready).
                info(event.getBuffering() < 100f ? 4 : 3);
                break;
            case MediaPlayer.Event.Playing:
                refreshSubtitleTracks();
                if (!prepared) {
                    prepared = true;
                    state(onPreparedListener);
                }
                info(3);
                break;
            case MediaPlayer.Event.EndReached:
                // End of media leaves started and pendingStops as they are.
                state(onCompletionListener);
                break;
            case MediaPlayer.Event.Stopped:
                // A stop that stopPlayback asked for only uses up one pending count; any other
                // Stopped event reaches the stop listener.
                if (pendingStops > 0) {
                    pendingStops--;
                } else {
                    state(onStopListener);
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                if (onErrorListener != null) {
                    onErrorListener.onError(this, ERROR_UNKNOWN);
                }
                break;
            default:
                break;
        }
    }

    private void info(int info) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, info);
        }
    }

    private void state(OnStateListener listener) {
        if (listener != null) {
            listener.onState(this);
        }
    }

    private void refreshSubtitleTracks() {
        subtitleTrackDescriptions = mediaPlayer == null ? null : mediaPlayer.getSpuTracks();
    }

    /**
     * Mode 1 and any unlisted mode fall back to best fit, as mode 0 does when keep16to9ForAuto is
     * false.
     */
    private void applySurfaceSize() {
        if (mediaPlayer == null) {
            return;
        }
        MediaPlayer.ScaleType scale;
        switch (surfaceMode) {
            case 0:
                scale = keep16to9ForAuto ? MediaPlayer.ScaleType.SURFACE_16_9 : MediaPlayer.ScaleType.SURFACE_BEST_FIT;
                break;
            case 2:
                scale = MediaPlayer.ScaleType.SURFACE_FILL;
                break;
            case 3:
                scale = MediaPlayer.ScaleType.SURFACE_16_9;
                break;
            case 4:
                scale = MediaPlayer.ScaleType.SURFACE_4_3;
                break;
            default:
                scale = MediaPlayer.ScaleType.SURFACE_BEST_FIT;
                break;
        }
        mediaPlayer.setVideoScale(scale);
    }

    /**
     * Returns an empty list, not null, when there is no player or no list, and keeps libVLC's
     * order.
     */
    private static List<VlcTrack> toTracks(MediaPlayer.TrackDescription[] descriptions) {
        List<VlcTrack> tracks = new ArrayList<>();
        if (descriptions != null) {
            for (MediaPlayer.TrackDescription description : descriptions) {
                tracks.add(new VlcTrack(description.id, description.name));
            }
        }
        return tracks;
    }
}
