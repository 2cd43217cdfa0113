/*
 * Creates the SQLite schema of the app's store: onCreate runs each statement of SCHEMA in array
 * order, and onUpgrade changes nothing. Tables owned by an account key their rows on account_id
 * together with the portal's id, so two accounts can hold the same channel, category or VOD ids
 * without clashing. ACCOUNT_TABLES lists exactly those tables for the repository, which deletes an
 * account's rows table by table before the account row itself.
 */
package com.belmetra.lib.commons.cherry.api.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store's schema. Everything but the accounts belongs to one account (account_id),
 * so each portal keeps its own data between logins.
 */
public class CherryDatabase extends SQLiteOpenHelper {
    /**
     * The usual file name; the constructor takes any name, so callers choose which file they open.
     */
    public static final String NAME = "cherry.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value would
     * call onUpgrade, which here alters nothing.
     */
    private static final int VERSION = 1;

    /**
     * Booleans are INTEGER 0 or 1 and enum values are TEXT names, matching how LocalRepository
     * writes and reads them. The composite primary keys are what its insertWithOnConflict replace
     * calls rely on: tv_epg, for example, replaces a programme with the same account, channel and
     * start. tv_category_item, vod_history and schedule_task instead use AUTOINCREMENT ids, so
     * their rows never reuse a deleted id. The audio, subtitle, audio_track_id and subtitle_id
     * defaults of -1 match the entity classes' "none". The index on tv_category_item follows its
     * table because statements run in order, and serves the per-group lookups.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE account (id INTEGER PRIMARY KEY, protocol TEXT, nickname TEXT, server_url TEXT,"
                    + " api_url TEXT, username TEXT, password TEXT, epg_url TEXT, epg_offset INTEGER NOT NULL DEFAULT 0,"
                    + " is_connected INTEGER NOT NULL DEFAULT 0, is_hide_info INTEGER NOT NULL DEFAULT 0,"
                    + " is_web_stalker INTEGER NOT NULL DEFAULT 0, is_movie_ready INTEGER NOT NULL DEFAULT 0,"
                    + " is_series_ready INTEGER NOT NULL DEFAULT 0, mac TEXT, expire_time INTEGER NOT NULL DEFAULT 0,"
                    + " last_login_time INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE tv_category (account_id INTEGER NOT NULL, id INTEGER NOT NULL, name TEXT,"
                    + " number INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0, is_adult INTEGER NOT NULL DEFAULT 0,"
                    + " is_show INTEGER NOT NULL DEFAULT 1, is_sortable INTEGER NOT NULL DEFAULT 1,"
                    + " is_radio INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (account_id, id))",
            "CREATE TABLE tv_category_item (id INTEGER PRIMARY KEY AUTOINCREMENT, account_id INTEGER NOT NULL,"
                    + " group_id INTEGER NOT NULL, channel_id INTEGER NOT NULL, number INTEGER NOT NULL DEFAULT 0,"
                    + " is_fav INTEGER NOT NULL DEFAULT 0)",
            "CREATE INDEX tv_category_item_group ON tv_category_item (account_id, group_id)",
            "CREATE TABLE tv_channel (account_id INTEGER NOT NULL, id INTEGER NOT NULL, number INTEGER NOT NULL DEFAULT 0,"
                    + " name TEXT, logo TEXT, url TEXT, category_id INTEGER NOT NULL DEFAULT 0, epg_channel_id TEXT,"
                    + " is_radio INTEGER NOT NULL DEFAULT 0, is_adult INTEGER NOT NULL DEFAULT 0, has_dvr INTEGER NOT NULL DEFAULT 0,"
                    + " archive_days INTEGER NOT NULL DEFAULT 0, is_fav INTEGER NOT NULL DEFAULT 0,"
                    + " is_locked INTEGER NOT NULL DEFAULT 0, is_playing INTEGER NOT NULL DEFAULT 0,"
                    + " audio INTEGER NOT NULL DEFAULT -1, subtitle INTEGER NOT NULL DEFAULT -1, aspect_ratio TEXT,"
                    + " last_update_epg_time INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (account_id, id))",
            "CREATE TABLE channel_history (account_id INTEGER NOT NULL, channel_id INTEGER NOT NULL,"
                    + " last_play_time INTEGER NOT NULL, watch_time INTEGER NOT NULL DEFAULT 0,"
                    + " PRIMARY KEY (account_id, channel_id))",
            "CREATE TABLE tv_epg (account_id INTEGER NOT NULL, channel_id INTEGER NOT NULL, id TEXT, title TEXT,"
                    + " description TEXT, start INTEGER NOT NULL, stop INTEGER NOT NULL, has_dvr INTEGER NOT NULL DEFAULT 0,"
                    + " PRIMARY KEY (account_id, channel_id, start))",
            "CREATE TABLE vod_category (account_id INTEGER NOT NULL, vod_type TEXT NOT NULL, id INTEGER NOT NULL,"
                    + " name TEXT, alias TEXT, number INTEGER NOT NULL DEFAULT 0, is_adult INTEGER NOT NULL DEFAULT 0,"
                    + " is_show INTEGER NOT NULL DEFAULT 1, is_sortable INTEGER NOT NULL DEFAULT 1,"
                    + " PRIMARY KEY (account_id, vod_type, id))",
            "CREATE TABLE vod (account_id INTEGER NOT NULL, vod_type TEXT NOT NULL, id INTEGER NOT NULL,"
                    + " category_id INTEGER NOT NULL DEFAULT 0, name TEXT, image TEXT, description TEXT, genres_text TEXT,"
                    + " year TEXT, time TEXT, added TEXT, rating TEXT, tmdb_id TEXT, info_provider TEXT,"
                    + " is_adult INTEGER NOT NULL DEFAULT 0, cmd TEXT, extension TEXT, actors TEXT, PRIMARY KEY (account_id, vod_type, id))",
            "CREATE TABLE vod_user (account_id INTEGER NOT NULL, vod_type TEXT NOT NULL, vod_id INTEGER NOT NULL,"
                    + " is_fav INTEGER NOT NULL DEFAULT 0, fav_time INTEGER NOT NULL DEFAULT 0, process INTEGER NOT NULL DEFAULT 0,"
                    + " is_history INTEGER NOT NULL DEFAULT 0, history_time INTEGER NOT NULL DEFAULT 0,"
                    + " PRIMARY KEY (account_id, vod_type, vod_id))",
            "CREATE TABLE vod_episode (account_id INTEGER NOT NULL, id TEXT NOT NULL, episode_id TEXT, name TEXT,"
                    + " description TEXT, icon TEXT, cmd TEXT, extension TEXT, is_playing INTEGER NOT NULL DEFAULT 0,"
                    + " process INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (account_id, id))",
            "CREATE TABLE vod_history (id INTEGER PRIMARY KEY AUTOINCREMENT, account_id INTEGER NOT NULL,"
                    + " vod_id INTEGER NOT NULL, vod_type TEXT NOT NULL, episode_db_id TEXT, position INTEGER NOT NULL DEFAULT 0,"
                    + " duration INTEGER NOT NULL DEFAULT 0, last_update_time INTEGER NOT NULL DEFAULT 0,"
                    + " audio_track_id INTEGER NOT NULL DEFAULT -1, subtitle_id INTEGER NOT NULL DEFAULT -1)",
            "CREATE TABLE vod_tmdb_binding (account_id INTEGER NOT NULL, vod_id INTEGER NOT NULL, tmdb_id TEXT,"
                    + " title TEXT, date TEXT, description TEXT, poster TEXT, PRIMARY KEY (account_id, vod_id))",
            "CREATE TABLE vod_online_subtitle (account_id INTEGER NOT NULL, id TEXT NOT NULL, file_id TEXT, name TEXT,"
                    + " PRIMARY KEY (account_id, id))",
            "CREATE TABLE schedule_task (id INTEGER PRIMARY KEY AUTOINCREMENT, account_id INTEGER NOT NULL,"
                    + " channel_id INTEGER NOT NULL, channel_name TEXT, epg_id TEXT, epg_name TEXT,"
                    + " start_time INTEGER NOT NULL, end_time INTEGER NOT NULL, state TEXT NOT NULL, type TEXT NOT NULL)",
    };

    /** The tables that belong to an account. */
    static final String[] ACCOUNT_TABLES = {"tv_category", "tv_category_item", "tv_channel", "channel_history",
            "tv_epg", "vod_category", "vod", "vod_user", "vod_episode", "vod_history", "vod_tmdb_binding",
            "vod_online_subtitle", "schedule_task"};

    /**
     * The name is the database file in the app's database directory; a null cursor factory means
     * the platform's default cursors.
     */
    public CherryDatabase(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // partial schema behind.
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    /**
     * Empty, so a version change alters no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
