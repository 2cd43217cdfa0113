package com.belmetra.lib.commons.tmdb.model;

/** One title found by a TMDB search; poster is a full URL, date the release or first-air date. */
public class TmdbMedia {
    public long id;
    public String title;
    public String date;
    public String description;
    public String poster;
}
