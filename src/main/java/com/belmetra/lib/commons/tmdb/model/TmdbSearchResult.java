package com.belmetra.lib.commons.tmdb.model;

import java.util.List;

/** One page of a TMDB search; pages count from 1. */
public class TmdbSearchResult {
    public int page;
    public int totalPages;
    public List<TmdbMedia> results;
}
