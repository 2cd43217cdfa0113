package com.belmetra.lib.commons.cherry.api.constants;

/** Where a VOD item's rating comes from. */
public enum VodInfoProvider {
    imdb,
    tmdb
}
