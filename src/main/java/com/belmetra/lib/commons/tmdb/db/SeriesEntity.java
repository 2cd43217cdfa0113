package com.belmetra.lib.commons.tmdb.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A series' TMDB artwork and trailer; the images are full URLs, the trailer a YouTube key. */
@Entity(tableName = "Series")
public class SeriesEntity {
    @PrimaryKey
    public long tmdbId;
    public String trailer;
    public String poster;
    public String backdrop;
}
