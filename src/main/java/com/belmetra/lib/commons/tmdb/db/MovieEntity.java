package com.belmetra.lib.commons.tmdb.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A movie's TMDB artwork and trailer; the images are full URLs, the trailer a YouTube key. */
@Entity(tableName = "Movie")
public class MovieEntity {
    @PrimaryKey
    public long tmdbId;
    public String trailer;
    public String poster;
    public String backdrop;
}
