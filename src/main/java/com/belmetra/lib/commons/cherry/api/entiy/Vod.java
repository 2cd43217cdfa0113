package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodInfoProvider;
import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

/** A movie or a series. */
public class Vod implements Serializable {
    public long id;
    public VodType vodType;
    public String name;
    public String image;
    public String description;
    public String genresText;
    public String year;
    public String time;
    /** When the portal added it, as the portal writes it. */
    public String add;
    public String rating;
    public String tmdbId;
    public VodInfoProvider vodInfoProvider;
    public boolean isFav;
    public boolean isAdult;
    public boolean isHistory;
    /** How much was watched, 0 to 100. */
    public int process;
    public long addHistoryTime;
    /** The portal's play command or stream address. */
    public String cmd;
    public long categoryId;
    /** The stream's file extension (Xtream). */
    public String extension;
    /** The cast as the portal lists it with the item (Xtream). */
    public String actors;
}
