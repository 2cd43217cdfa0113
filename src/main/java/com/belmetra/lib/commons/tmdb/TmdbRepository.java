package com.belmetra.lib.commons.tmdb;

import com.belmetra.lib.commons.tmdb.db.EpisodeEntity;
import com.belmetra.lib.commons.tmdb.model.TmdbSearchResult;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.Map;

/**
 * TMDB data for the VOD screens: what the local cache holds, and fresh data fetched through the
 * maker's media-info service (which also stores it in the cache).
 */
public interface TmdbRepository {
    /** The stored details of a title, or null. */
    TmdbInfo getCachedInfo(TmdbMediaType type, long id);

    /** Fetches and stores the details of a title; the stored ones (or null) when the service fails. */
    TmdbInfo fetchInfo(TmdbMediaType type, long id);

    /** The stored episodes of a series' season by episode number. */
    Map<Integer, EpisodeEntity> getCachedEpisodes(long tmdbId, int season);

    /** Fetches and stores a season's episodes; the stored ones when the service fails. */
    Map<Integer, EpisodeEntity> fetchEpisodes(long tmdbId, int season);

    /** One page (from 1) of the titles whose name matches the query. */
    TmdbSearchResult search(TmdbMediaType type, String query, int page) throws ApiError;
}
