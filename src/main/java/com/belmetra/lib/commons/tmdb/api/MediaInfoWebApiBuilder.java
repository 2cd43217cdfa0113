/*
 * Builds a MediaInfoWebApi from an HTTP client set beforehand and a Room cache opened in build.
 * Call newBuilder, then setHttpClient, then build; build passes on whatever client is set, which
 * is null if setHttpClient was never called.
 */
package com.belmetra.lib.commons.tmdb.api;

import android.content.Context;

import androidx.room.Room;

import com.belmetra.lib.commons.tmdb.db.TmdbDatabase;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

/** Builds the media-info client with its cache database. */
public class MediaInfoWebApiBuilder {
    private IHttpClient httpClient;

    private MediaInfoWebApiBuilder() {
    }

    public static MediaInfoWebApiBuilder newBuilder() {
        return new MediaInfoWebApiBuilder();
    }

    public MediaInfoWebApiBuilder setHttpClient(IHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public MediaInfoWebApi build(Context context) {
        // The application context keeps the database from holding on to an Activity. Each build
        // call creates a new database object over the same tmdb.db file.
        TmdbDatabase database = Room.databaseBuilder(context.getApplicationContext(), TmdbDatabase.class, TmdbDatabase.NAME).build();
        return new MediaInfoWebApi(httpClient, database.tmdbDao());
    }
}
