package com.belmetra.lib.commons.tmdb.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** Links a movie or a series (by its TMDB id) to a cast member. */
@Entity(tableName = "InfoActorRef", primaryKeys = {"tmdbId", "actorId"})
public class InfoActorRefEntity {
    public long tmdbId;
    @NonNull
    public String actorId = "";

    public InfoActorRefEntity() {
    }

    public InfoActorRefEntity(long tmdbId, @NonNull String actorId) {
        this.tmdbId = tmdbId;
        this.actorId = actorId;
    }
}
