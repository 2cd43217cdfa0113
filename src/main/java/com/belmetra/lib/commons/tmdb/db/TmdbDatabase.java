/*
 * Declares the five cached tables at schema version 1 and exposes the one DAO. Callers open it
 * under the file name NAME.
 */
package com.belmetra.lib.commons.tmdb.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** The TMDB cache database; Room.databaseBuilder finds its implementation, TmdbDatabase_Impl. */
@Database(entities = {MovieEntity.class, SeriesEntity.class, ActorEntity.class, EpisodeEntity.class,
        InfoActorRefEntity.class}, version = 1, exportSchema = false)
public abstract class TmdbDatabase extends RoomDatabase {
    public static final String NAME = "tmdb.db";

    public abstract TmdbDao tmdbDao();
}
