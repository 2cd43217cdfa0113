/*
 * Describes a selectable audio or subtitle track as returned by IPlayer's track lists: a numeric
 * id and a display name.
 */
package iptv.player.model;

import java.util.Objects;

public class TrackInfo {
    public static final TrackInfo DISABLED = new TrackInfo(0, "Disable");
    private final int id;
    private String name;

    public TrackInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        // Unlike MediaSourceTrack, equality needs both the id and the name to match, so an entry
        // with id 0 but another name is not equal to DISABLED.
        return this == other || other != null && TrackInfo.class == other.getClass() && this.id == ((TrackInfo) other).id && Objects.equals(this.name, ((TrackInfo) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name);
    }

    @Override
    public String toString() {
        return "PlayerTrackInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
