/*
 * Fetches TMDB details, seasons and search pages from an HTTP service, and writes details and
 * episodes into a TmdbDao cache. Each fetch method builds entity rows from the answer, stores
 * them, then returns what getCachedInfo or getCachedEpisodes read back, so a failed request yields
 * the earlier cache. All requests share get, which reads the base address on each call and turns a
 * null answer into ApiError. Picture paths go through imageUrl, which depends on the imageBaseUrl
 * that loadConfiguration may set.
 */
package com.belmetra.lib.commons.tmdb.api;

import android.text.TextUtils;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.tmdb.TmdbInfo;
import com.belmetra.lib.commons.tmdb.TmdbMediaType;
import com.belmetra.lib.commons.tmdb.TmdbRepository;
import com.belmetra.lib.commons.tmdb.db.ActorEntity;
import com.belmetra.lib.commons.tmdb.db.EpisodeEntity;
import com.belmetra.lib.commons.tmdb.db.InfoActorRefEntity;
import com.belmetra.lib.commons.tmdb.db.MovieEntity;
import com.belmetra.lib.commons.tmdb.db.SeriesEntity;
import com.belmetra.lib.commons.tmdb.db.TmdbDao;
import com.belmetra.lib.commons.tmdb.model.TmdbMedia;
import com.belmetra.lib.commons.tmdb.model.TmdbSearchResult;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The client of the maker's media-info service, which serves TMDB data (details, cast, episodes,
 * search), with a local cache of what it fetched. The service's address is the system property
 * "media.api" (default: this machine). The app builds one in AppModule.createWebApi and starts it
 * with loadConfiguration.
 */
public class MediaInfoWebApi implements TmdbRepository {
    public static final String DEFAULT_API = "http://127.0.0.1:8085";
    private static final QLog log = QLog.build(MediaInfoWebApi.class);

    private final IHttpClient httpClient;
    private final TmdbDao dao;
    /**
     * volatile, because loadConfiguration may run on another thread than the calls that build
     * image URLs. null means no configuration has been loaded.
     */
    private volatile String imageBaseUrl;

    MediaInfoWebApi(IHttpClient httpClient, TmdbDao dao) {
        this.httpClient = httpClient;
        this.dao = dao;
    }

    /** Asks the service where its pictures are; until it answers they are under its /images. */
    public void loadConfiguration() {
        try {
            // A null answer becomes ApiError in get and is only logged here. A blank imageBaseUrl
            // keeps the current base.
            Configuration configuration = get("/configuration", new HashMap<>(), Configuration.class);
            if (configuration != null && !TextUtils.isEmpty(configuration.imageBaseUrl)) {
                imageBaseUrl = configuration.imageBaseUrl;
            }
        } catch (ApiError e) {
            log.e("configuration: " + e.getMessage());
        }
    }

    @Override
    public TmdbInfo getCachedInfo(TmdbMediaType type, long id) {
        TmdbInfo info = type == TmdbMediaType.Movie ? TmdbInfo.of(dao.getMovie(id)) : TmdbInfo.of(dao.getSeries(id));
        // A movie and a series may share a TMDB id, and so the cast links: keep this title's own credits.
        if (info != null) info.getActors().removeIf(actor -> !actor.actorId.startsWith(type + ":" + id + ":"));
        return info;
    }

    @Override
    public TmdbInfo fetchInfo(TmdbMediaType type, long id) {
        try {
            // detail is non-null here because get throws on null. A failure skips every insert and
            // falls through to the cached read.
            Detail detail = get((type == TmdbMediaType.Movie ? "/movie/" : "/tv/") + id, new HashMap<>(), Detail.class);
            List<ActorEntity> actors = new ArrayList<>();
            List<InfoActorRefEntity> refs = new ArrayList<>();
            if (detail.cast != null) {
                for (Cast cast : detail.cast) {
                    ActorEntity actor = new ActorEntity();
                    // One row per credit, so an actor keeps each title's own character and order.
                    actor.actorId = type + ":" + id + ":" + cast.id;
                    actor.index = cast.order;
                    actor.actorName = cast.name;
                    actor.characterName = cast.character;
                    actor.profile = imageUrl(cast.profile);
                    actors.add(actor);
                    // The ref links only the bare title id to the credit; the id alone does not
                    // tell movie from series, which is why getCachedInfo filters.
                    refs.add(new InfoActorRefEntity(id, actor.actorId));
                }
            }
            dao.insertActors(actors);
            dao.insertInfoActorRefs(refs);
            if (type == TmdbMediaType.Movie) {
                MovieEntity movie = new MovieEntity();
                movie.tmdbId = id;
                movie.trailer = detail.trailer;
                movie.poster = imageUrl(detail.poster);
                movie.backdrop = imageUrl(detail.backdrop);
                dao.insertMovie(movie);
            } else {
                SeriesEntity series = new SeriesEntity();
                series.tmdbId = id;
                series.trailer = detail.trailer;
                series.poster = imageUrl(detail.poster);
                series.backdrop = imageUrl(detail.backdrop);
                dao.insertSeries(series);
            }
        } catch (ApiError e) {
            log.e("info " + type + " " + id + ": " + e.getMessage());
        }
        // The read-back also runs after a failure, so the caller gets the older cached details, or
        // null.
        return getCachedInfo(type, id);
    }

    @Override
    public Map<Integer, EpisodeEntity> getCachedEpisodes(long tmdbId, int season) {
        Map<Integer, EpisodeEntity> episodes = new HashMap<>();
        // All episodes of one season share the identity tmdbId:season, such as 42:3.
        for (EpisodeEntity episode : dao.getEpisodesByIdentity(tmdbId + ":" + season)) {
            // Keyed by episode number. If two rows share a number, the one the DAO returns last is
            // kept.
            episodes.put(episode.index, episode);
        }
        return episodes;
    }

    @Override
    public Map<Integer, EpisodeEntity> fetchEpisodes(long tmdbId, int season) {
        try {
            Season answer = get("/tv/" + tmdbId + "/season/" + season, new HashMap<>(), Season.class);
            List<EpisodeEntity> episodes = new ArrayList<>();
            if (answer.episodes != null) {
                for (Episode item : answer.episodes) {
                    EpisodeEntity episode = new EpisodeEntity();
                    episode.identity = tmdbId + ":" + season;
                    // Episode 5 of season 3 of title 42 gets episodeId 42:3:5, which is unique per
                    // series, season and number.
                    episode.episodeId = episode.identity + ":" + item.number;
                    episode.index = item.number;
                    episode.title = item.title;
                    episode.description = item.overview;
                    episode.poster = imageUrl(item.still);
                    episodes.add(episode);
                }
            }
            dao.insertEpisodes(episodes);
        } catch (ApiError e) {
            log.e("season " + tmdbId + "/" + season + ": " + e.getMessage());
        }
        return getCachedEpisodes(tmdbId, season);
    }

    @Override
    public TmdbSearchResult search(TmdbMediaType type, String query, int page) throws ApiError {
        Map<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("page", String.valueOf(page));
        TmdbSearchResult result = get(type == TmdbMediaType.Movie ? "/search/movie" : "/search/tv", params, TmdbSearchResult.class);
        // A missing list is replaced by an empty one, so callers and the loop below need no null
        // check.
        if (result.results == null) {
            result.results = new ArrayList<>();
        }
        for (TmdbMedia media : result.results) {
            media.poster = imageUrl(media.poster);
        }
        return result;
    }

    private <T> T get(String path, Map<String, String> params, Class<T> type) throws ApiError {
        // The property is read on each call, so changing media.api at run time redirects later
        // requests.
        T answer = httpClient.get(System.getProperty("media.api", DEFAULT_API) + path, params, type);
        if (answer == null) {
            // A null body becomes an ApiError, so callers handle it on the same path as other
            // service errors.
            throw new ApiError("Empty answer: " + path);
        }
        return answer;
    }

    /** The service gives picture paths; the screens need full URLs. */
    private String imageUrl(String path) {
        // Null, empty and absolute paths pass unchanged. Anything starting with http, https
        // included, counts as absolute.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // The field is read once into a local, so a concurrent loadConfiguration cannot change the
        // base in the middle of the expression.
        String base = imageBaseUrl;
        // Before any configuration, /p.jpg becomes the media.api address followed by
        // /images/p.jpg.
        return (base == null ? System.getProperty("media.api", DEFAULT_API) + "/images" : base) + path;
    }

    /**
     * These classes give the shapes of the service's answers, which IHttpClient.get fills from the
     * response.
     */
    static class Configuration {
        String imageBaseUrl;
    }

    static class Detail {
        String trailer;
        String poster;
        String backdrop;
        List<Cast> cast;
    }

    static class Cast {
        String id;
        String name;
        String character;
        String profile;
        /**
         * The billing position. It is stored as ActorEntity.index, which TmdbInfo sorts by.
         */
        int order;
    }

    static class Season {
        List<Episode> episodes;
    }

    static class Episode {
        /**
         * The episode number within its season. It becomes EpisodeEntity.index and the last part
         * of episodeId.
         */
        int number;
        String title;
        String overview;
        String still;
    }
}
