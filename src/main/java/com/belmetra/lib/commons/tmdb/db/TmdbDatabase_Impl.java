/*
 * A concrete Room database for TmdbDatabase. createOpenHelper supplies the table DDL and the
 * identity check Room uses when it opens the file. createInvalidationTracker tells Room which
 * tables to watch, and tmdbDao lazily creates one DAO per database. TABLES and SCHEMA both list
 * the same five tables, which are used to create, drop and clear them, so adding an entity means
 * changing both arrays.
 */
package com.belmetra.lib.commons.tmdb.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The part of TmdbDatabase that Room's annotation processor would generate (this build runs no
 * annotation processing): the schema of the entities, the open helper and the DAO.
 */
public final class TmdbDatabase_Impl extends TmdbDatabase {
    /**
     * The table names used for dropping, clearing and change tracking; the schema declares no
     * foreign keys, so their order does not matter.
     */
    private static final String[] TABLES = {"Movie", "Series", "Actor", "Episode", "InfoActorRef"};
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `Movie` (`tmdbId` INTEGER NOT NULL, `trailer` TEXT, `poster` TEXT,"
                    + " `backdrop` TEXT, PRIMARY KEY(`tmdbId`))",
            "CREATE TABLE IF NOT EXISTS `Series` (`tmdbId` INTEGER NOT NULL, `trailer` TEXT, `poster` TEXT,"
                    + " `backdrop` TEXT, PRIMARY KEY(`tmdbId`))",
            "CREATE TABLE IF NOT EXISTS `Actor` (`actorId` TEXT NOT NULL, `index` INTEGER NOT NULL,"
                    + " `actorName` TEXT, `characterName` TEXT, `profile` TEXT, PRIMARY KEY(`actorId`))",
            "CREATE TABLE IF NOT EXISTS `Episode` (`episodeId` TEXT NOT NULL, `identity` TEXT,"
                    + " `index` INTEGER NOT NULL, `title` TEXT, `poster` TEXT, `description` TEXT,"
                    + " PRIMARY KEY(`episodeId`))",
            "CREATE TABLE IF NOT EXISTS `InfoActorRef` (`tmdbId` INTEGER NOT NULL, `actorId` TEXT NOT NULL,"
                    + " PRIMARY KEY(`tmdbId`, `actorId`))",
    };
    /** Changes with the schema; Room refuses to open a file written with another schema. */
    private static final String IDENTITY_HASH = "tmdb-1";

    /**
     * volatile, so the double-checked creation in tmdbDao publishes a fully built DAO to other
     * threads.
     */
    private volatile TmdbDao tmdbDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version and matches @Database(version = 1) on TmdbDatabase.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run over tables that are already present without
                // failing.
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps a missing table from stopping the loop partway.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is the RoomDatabase field that holds the open connection, and the
                // invalidation tracker has to be set up on that connection before change
                // notifications work.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The config comes from Room.databaseBuilder, so the file name is TmdbDatabase.NAME.
        // RoomOpenHelper wraps the delegate and checks IDENTITY_HASH against the hash stored in
        // the file.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH))
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, so only the five named
        // tables are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted but the tables are kept. The transaction makes the five deletes all or
        // nothing, and endTransaction in finally rolls back if any DELETE throws.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public TmdbDao tmdbDao() {
        // Double-checked locking: the unlocked check is the fast path once the DAO exists, and the
        // second check inside the lock stops two threads from both creating one.
        if (tmdbDao == null) {
            synchronized (this) {
                if (tmdbDao == null) {
                    tmdbDao = new TmdbDaoImpl(this);
                }
            }
        }
        return tmdbDao;
    }
}
