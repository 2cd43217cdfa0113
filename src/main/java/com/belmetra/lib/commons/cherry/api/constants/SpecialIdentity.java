package com.belmetra.lib.commons.cherry.api.constants;

/** Ids of placeholder items that stand in lists but are no portal item. */
public enum SpecialIdentity {
    /** The "no favourites yet" channel of an empty favourite list. */
    NoFavorites(-1000L);

    private final long id;

    SpecialIdentity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
