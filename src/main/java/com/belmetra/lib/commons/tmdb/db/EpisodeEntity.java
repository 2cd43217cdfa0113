package com.belmetra.lib.commons.tmdb.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An episode's TMDB text and still. identity names the season ("tmdbId:season"), index is the
 * episode number, and episodeId is "tmdbId:season:episode".
 */
@Entity(tableName = "Episode")
public class EpisodeEntity {
    @PrimaryKey
    @NonNull
    public String episodeId = "";
    public String identity;
    public int index;
    public String title;
    public String poster;
    public String description;
}
