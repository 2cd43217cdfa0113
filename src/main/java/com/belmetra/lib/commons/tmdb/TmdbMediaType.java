package com.belmetra.lib.commons.tmdb;

/** The two kinds of TMDB title. */
public enum TmdbMediaType {
    Movie,
    Series,
}
