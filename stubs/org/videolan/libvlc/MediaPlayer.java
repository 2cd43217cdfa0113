// Stand-in for libVLC's MediaPlayer (org.videolan.android:libvlc-all 3.6.0), whose native player cannot run here: only the members the app calls; it plays nothing.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that decodes nothing. It goes through libVLC's states and posts libVLC's events on the
 * main thread as the real one does: play gives Opening, Buffering 100 % and Playing; pause gives
 * Paused; stop of a started media gives Stopped. The time is where the last seek put it. It has no
 * audio tracks; subtitle files added as slaves become subtitle tracks named as libVLC names them
 * ("Track n - [lang]", lang being the part of the file name before its extension).
 */
public class MediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private EventListener listener;
    private Media media;
    private boolean started;
    private boolean playing;
    private long time;
    private int spuTrack = -1;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setMedia(Media media) {
        this.media = media;
        spuTracks.clear();
        spuTrack = -1;
        time = 0;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        playing = true;
        if (!started) {
            started = true;
            post(new Event(Event.Opening));
            post(new Event(Event.Buffering, 100f));
        }
        post(new Event(Event.Playing));
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        post(new Event(Event.Paused));
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        playing = false;
        post(new Event(Event.Stopped));
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public long setTime(long time) {
        this.time = time;
        return time;
    }

    /** Nothing is decoded, so the length is unknown. */
    public long getLength() {
        return 0;
    }

    public void setRate(float rate) {
    }

    /** Null, as libVLC answers for a media without such tracks. */
    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public int getAudioTrack() {
        return -1;
    }

    public boolean setAudioTrack(int index) {
        return index == -1;
    }

    /** "Disable" (-1) first, then the tracks; null when there are none. */
    public TrackDescription[] getSpuTracks() {
        if (spuTracks.isEmpty()) {
            return null;
        }
        List<TrackDescription> tracks = new ArrayList<>();
        tracks.add(new TrackDescription(-1, "Disable"));
        tracks.addAll(spuTracks);
        return tracks.toArray(new TrackDescription[0]);
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int index) {
        if (index != -1 && spuTracks.stream().noneMatch(track -> track.id == index)) {
            return false;
        }
        spuTrack = index;
        return true;
    }

    /** Type 0 is a subtitle file (IMedia.Slave.Type.Subtitle). */
    public boolean addSlave(int type, Uri uri, boolean select) {
        if (type != 0 || media == null || uri == null) {
            return false;
        }
        String name = uri.getLastPathSegment();
        int id = spuTracks.size() + 1;
        String label = "Track " + id;
        if (name != null && name.lastIndexOf('.') > name.indexOf('.')) {
            label += " - [" + name.substring(name.lastIndexOf('.', name.lastIndexOf('.') - 1) + 1, name.lastIndexOf('.')) + "]";
        }
        spuTracks.add(new TrackDescription(id, label));
        if (select) {
            spuTrack = id;
        }
        return true;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void attachViews(VLCVideoLayout surfaceFrame, DisplayManager dm, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void setVideoScale(ScaleType type) {
    }

    public void release() {
        listener = null;
        media = null;
    }

    private void post(Event event) {
        handler.post(() -> {
            if (listener != null) {
                listener.onEvent(event);
            }
        });
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Event {
        public static final int Opening = 258;
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;

        public final int type;
        private final float buffering;

        protected Event(int type) {
            this(type, 0f);
        }

        protected Event(int type, float buffering) {
            this.type = type;
            this.buffering = buffering;
        }

        public float getBuffering() {
            return buffering;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FILL,
        SURFACE_16_9,
        SURFACE_4_3,
    }
}
