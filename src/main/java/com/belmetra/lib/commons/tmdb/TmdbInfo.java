package com.belmetra.lib.commons.tmdb;

import com.belmetra.lib.commons.tmdb.db.ActorEntity;
import com.belmetra.lib.commons.tmdb.db.MovieDetail;
import com.belmetra.lib.commons.tmdb.db.SeriesDetail;

import java.util.Comparator;
import java.util.List;

/** A movie's or a series' TMDB details as the detail page shows them: artwork, trailer and cast. */
public class TmdbInfo {
    /** id: the TMDB id; image: the backdrop; fallbackImage: the poster; youtubeKey: the trailer. */
    public static class Detail {
        public long id;
        public String image;
        public String fallbackImage;
        public String youtubeKey;
    }

    private final Detail detail = new Detail();
    private final List<ActorEntity> actors;

    private TmdbInfo(long id, String backdrop, String poster, String trailer, List<ActorEntity> actors) {
        detail.id = id;
        detail.image = backdrop;
        detail.fallbackImage = poster;
        detail.youtubeKey = trailer;
        actors.sort(Comparator.comparingInt(actor -> actor.index));
        this.actors = actors;
    }

    /** Null when nothing is stored for the movie. */
    public static TmdbInfo of(MovieDetail movie) {
        if (movie == null || movie.movie == null) {
            return null;
        }
        return new TmdbInfo(movie.movie.tmdbId, movie.movie.backdrop, movie.movie.poster, movie.movie.trailer, movie.actors);
    }

    /** Null when nothing is stored for the series. */
    public static TmdbInfo of(SeriesDetail series) {
        if (series == null || series.series == null) {
            return null;
        }
        return new TmdbInfo(series.series.tmdbId, series.series.backdrop, series.series.poster, series.series.trailer, series.actors);
    }

    public Detail getDetail() {
        return detail;
    }

    /** In billing order. */
    public List<ActorEntity> getActors() {
        return actors;
    }
}
