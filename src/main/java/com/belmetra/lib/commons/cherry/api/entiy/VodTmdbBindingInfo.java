package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

/** The TMDB title a VOD item was matched to. */
public class VodTmdbBindingInfo implements Serializable {
    public long vodId;
    public String tmdbId;
    public String title;
    public String date;
    public String description;
    public String poster;
}
