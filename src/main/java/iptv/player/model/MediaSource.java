/*
 * Describes one playable item: its URI, MIME type, start position, duration, subtitle tracks, a
 * default subtitle and an opaque tag. Instances are built through MediaSourceBuilder, which fills
 * in a media id and gives every subtitle track that lacks an id a generated one, so tracks can be
 * told apart in the ordered set. Equality of both the source and its tracks depends on the id
 * alone.
 */
package iptv.player.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Objects;

public class MediaSource implements Serializable {
    private final Uri uri;
    private final long startPosition;
    private final long durationMs;
    /**
     * The non-empty id of each subtitle identifies it within the set.
     */
    private final LinkedHashSet<MediaSourceTrack> subtitles;
    /**
     * This is the only field that equals and hashCode look at; the builder replaces an empty id
     * with "no_id".
     */
    private final String id;
    private final String mimeType;
    private final MediaSourceTrack defaultSubtitle;
    private final Object tag;

    public MediaSource(String id, Uri uri, String mimeType, long startPosition,
                       long durationMs, MediaSourceTrack defaultSubtitle,
                       LinkedHashSet<MediaSourceTrack> subtitles, Object tag) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        this.startPosition = startPosition;
        this.durationMs = durationMs;
        this.defaultSubtitle = defaultSubtitle;
        // A null subtitle set becomes an empty one, so getSubtitles never returns null for objects
        // made here; a non-null set is stored as the given reference.
        this.subtitles = subtitles == null ? new LinkedHashSet<>() : subtitles;
        this.tag = tag;
    }

    /**
     * @param other other source
     * @return 相同返回true，否则返回false
     */
    @Override
    public boolean equals(Object other) {
        // Two sources are equal when they are the same class with the same id, whatever their
        // URIs; every source built without an id carries "no_id" and so equals every other such
        // source.
        return this == other || other != null && MediaSource.class == other.getClass() && Objects.equals(this.id, ((MediaSource) other).id);
    }

    /**
     * @return hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    public String getMimeType() {
        return mimeType;
    }

    public MediaSourceTrack getDefaultSubtitle() {
        return defaultSubtitle;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public LinkedHashSet<MediaSourceTrack> getSubtitles() {
        return subtitles;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        // Prints only the URI, not the id that decides equality.
        return "uri: " + uri;
    }

    /**
     * Represents one subtitle track: its id, display name, language, MIME type and URI. The MIME
     * type is resolved once at construction.
     */
    public static class MediaSourceTrack {
        private MediaSourceTrack(String id, Uri uri, String name, String mimeType, String language) {
            this.id = id;
            this.name = name;
            this.language = language;
            // An empty or null MIME type is replaced by a guess from the URI path extension, and
            // that guess may itself be null.
            if (TextUtils.isEmpty(mimeType)) {
                this.mimeType = guessMimeType(uri);
            } else {
                this.mimeType = mimeType;
            }
            this.uri = uri;
        }

        public MediaSourceTrack(String id, String uri, String name, String mimeType, String language) {
            this(id, Uri.parse(uri), name, mimeType, language);
        }

        public MediaSourceTrack(String id, Uri uri, String name) {
            this(id, uri, name, null, null);
        }

        /**
         * Leaves id null; MediaSourceBuilder.build later gives such a track a generated id.
         */
        public MediaSourceTrack(String uri, String name) {
            this(null, uri, name, null, null);
        }

        /**
         * Copies every field except the id; the MIME type is carried over as already resolved, so
         * it is guessed again only if it was empty.
         */
        public static MediaSourceTrack withId(MediaSourceTrack track, String id) {
            return new MediaSourceTrack(id, track.uri, track.name, track.mimeType, track.language);
        }

        /**
         * Looks only at the URI path, so a query string does not hide the extension: a path of
         * /subs/en.srt gives application/x-subrip. Matching is case-sensitive, so /subs/EN.SRT
         * gives null, as does an unknown extension or a missing path.
         */
        public static String guessMimeType(Uri uri) {
            if (uri == null) {
                return null;
            }
            String filePath = uri.getPath();
            if (filePath == null || filePath.length() == 0) {
                return null;
            }
            if (filePath.endsWith(".vtt") || filePath.endsWith(".webvtt")) {
                return "text/vtt";
            } else if (filePath.endsWith(".ttml")) {
                return "application/ttml+xml";
            } else if (filePath.endsWith(".srt")) {
                return "application/x-subrip";
            } else if (filePath.endsWith(".ass") || filePath.endsWith(".ssa")) {
                return "text/x-ssa";
            }
            return null;
        }

        public final String id;
        public final String name;
        public final String language;
        public final String mimeType;
        public final Uri uri;

        /**
         * @return 本地字幕有效性检测
         */
        public boolean isAvailable() {
            if (uri == null) {
                return false;
            }
            String uriString = uri.toString();
            if (TextUtils.isEmpty(uriString)) {
                return false;
            }
            if (uriString.startsWith("file://")) {
                File file = new File(URI.create(uriString));
                return file.exists();
            }
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MediaSourceTrack)) return false;
            MediaSourceTrack that = (MediaSourceTrack) o;
            // Identity is the id alone, which is how the owning LinkedHashSet tells tracks apart;
            // name, URI and language are ignored. A track without an id equals only itself.
            if (TextUtils.isEmpty(this.id)) return false;
            return Objects.equals(this.id, that.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.id);
        }

        @Override
        public String toString() {
            return "SubtitleInfo{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", language='" + language + '\'' +
                    ", mimeType='" + mimeType + '\'' +
                    ", uri=" + uri +
                    '}';
        }
    }


    /**
     * Accumulates the fields for a MediaSource; create() is the only way to get a builder because
     * the constructor is private.
     */
    public static class MediaSourceBuilder {
        private final LinkedHashSet<MediaSourceTrack> subtitles = new LinkedHashSet<>();
        private String id;
        private String mimeType;
        private long durationMs;
        private long startPosition;
        private MediaSourceTrack defaultSubtitle;
        private Object tag;
        private Uri uri;

        private MediaSourceBuilder() {
        }

        public static MediaSourceBuilder create() {
            return new MediaSourceBuilder();
        }

        /**
         * Insertion order is kept, and a track whose id equals one already added is not added
         * again.
         */
        public MediaSourceBuilder addSubtitle(MediaSourceTrack subtitle) {
            subtitles.add(subtitle);
            return this;
        }

        /**
         * Rebuilds every track with a final id and keeps their order. Tracks with a null or empty
         * id get consecutive ids starting at 10000000, so tracks with ids null, "a" and "" become
         * "10000000", "a" and "10000001". The builder's own set is left untouched, so build can be
         * called again.
         */
        public MediaSource build() {
            final LinkedHashSet<MediaSourceTrack> collect = new LinkedHashSet<>();
            int subIdInc = 10000000;
            for (MediaSourceTrack subtitle : subtitles) {
                String id = subtitle.id;
                if (TextUtils.isEmpty(id)) {
                    id = String.valueOf(subIdInc);
                    subIdInc++;
                }
                final MediaSourceTrack s = MediaSourceTrack.withId(subtitle, id);
                collect.add(s);
            }

            String mediaId = id;
            if (TextUtils.isEmpty(mediaId)) {
                mediaId = "no_id";
            }
            return new MediaSource(mediaId, uri, mimeType, startPosition, durationMs, defaultSubtitle, collect, tag);
        }

        /**
         * A null source leaves the builder unchanged. Subtitles are added to those already in the
         * builder rather than replacing them, so call this before addSubtitle when extending a
         * source.
         */
        public MediaSourceBuilder copyFrom(MediaSource source) {
            if (source == null) {
                return this;
            }
            this.id = source.id;
            this.uri = source.uri;
            this.durationMs = source.durationMs;
            this.startPosition = source.startPosition;
            this.subtitles.addAll(source.subtitles);
            this.defaultSubtitle = source.defaultSubtitle;
            this.mimeType = source.mimeType;
            this.tag = source.tag;
            return this;
        }

        public MediaSourceBuilder setDurationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public MediaSourceBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public MediaSourceBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public MediaSourceBuilder setDefaultSubtitle(MediaSourceTrack defaultSubtitle) {
            this.defaultSubtitle = defaultSubtitle;
            return this;
        }

        public MediaSourceBuilder setStartPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        /**
         * Parses the string into a Uri here, so the parsed value is what build passes on.
         */
        public MediaSourceBuilder setUri(String uri) {
            this.uri = Uri.parse(uri);
            return this;
        }
    }
}
