/*
 * A Room result that pairs one Movie row with the Actor rows linked to it.
 */
package com.belmetra.lib.commons.tmdb.db;

import androidx.room.Embedded;
import androidx.room.Junction;
import androidx.room.Relation;

import java.util.List;

/** A movie with its cast. */
public class MovieDetail {
    @Embedded
    public MovieEntity movie;

    /**
     * Joins through InfoActorRef: the movie's tmdbId matches ref.tmdbId, and ref.actorId picks
     * each Actor row.
     */
    @Relation(parentColumn = "tmdbId", entityColumn = "actorId",
            associateBy = @Junction(value = InfoActorRefEntity.class, parentColumn = "tmdbId", entityColumn = "actorId"))
    public List<ActorEntity> actors;
}
