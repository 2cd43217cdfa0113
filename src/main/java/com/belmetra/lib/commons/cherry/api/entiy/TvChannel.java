package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.SpecialIdentity;

import java.io.Serializable;

/** A live TV or radio channel. */
public class TvChannel implements Serializable, Cloneable {
    public long id;
    public int number;
    /** The channel's number inside the favourite group it was listed from. */
    public int categoryNumber;
    public String name;
    public String logo;
    /** The portal's play command or stream address. */
    public String url;
    public boolean isFav;
    public boolean isLocked;
    public boolean isAdult;
    public boolean isPlaying;
    public boolean isSelected;
    public boolean isSortable;
    public boolean hasDvr;
    /** The chosen audio track; -1 for none. */
    public int audio = -1;
    /** The chosen subtitle track; -1 for none. */
    public int subtitle = -1;
    /** An AspectRatio name, or "-1" for the default. */
    public String aspectRatio = "-1";
    public transient TvEpg currentEpg;
    public long lastUpdateEpgTime;
    /** The portal's category of the channel. */
    public long categoryId;
    /** The channel's id in the portal's EPG (Stalker xmltv_id, Xtream epg_channel_id, M3U tvg-id). */
    public String epgChannelId;
    public boolean isRadio;
    /** The days of catch-up the portal keeps. */
    public int archiveDays;

    /** A shallow copy: the EPG object is shared. */
    public TvChannel copy() {
        try {
            return (TvChannel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static TvChannel createNoFavoritesChannel() {
        TvChannel channel = new TvChannel();
        channel.id = SpecialIdentity.NoFavorites.getId();
        channel.name = "";
        return channel;
    }
}
