/*
 * Room data access for the TMDB cache. The writers store movies, series, actors, title-to-actor
 * links and episodes, and each replaces any row with the same key. The readers return a title
 * together with its cast, or one season's episodes.
 */
package com.belmetra.lib.commons.tmdb.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/** The TMDB cache; TmdbDaoImpl is its implementation. */
@Dao
public interface TmdbDao {
    /**
     * With REPLACE, a second insert with the same tmdbId overwrites the stored row; the returned
     * long is the SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMovie(MovieEntity movieEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSeries(SeriesEntity seriesEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertActors(List<ActorEntity> actorEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEpisodes(List<EpisodeEntity> episodeEntities);

    /**
     * Actor rows are keyed only by actorId, so an actor shared by two titles is one row with two
     * links here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfoActorRefs(List<InfoActorRefEntity> infoActorRefEntities);

    @Transaction
    @Query("Select * from movie where tmdbId=:id")
    MovieDetail getMovie(long id);

    @Transaction
    @Query("Select * from series where tmdbId=:id")
    SeriesDetail getSeries(long id);

    /**
     * identity is the season key, so this returns all the episodes stored for one season.
     */
    @Query("Select * from episode where identity=:identity")
    List<EpisodeEntity> getEpisodesByIdentity(String identity);
}
