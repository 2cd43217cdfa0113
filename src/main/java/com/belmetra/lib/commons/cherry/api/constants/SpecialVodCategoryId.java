package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

/** The built-in VOD categories: all items, favourites and watch history. */
public enum SpecialVodCategoryId {
    ALL(-1L, "*", "all"),
    Fav(-2L, "fav", "favorite"),
    History(-3L, "history", "history");

    private final long id;
    private final String identity;
    private final String titleName;

    SpecialVodCategoryId(long id, String identity, String titleName) {
        this.id = id;
        this.identity = identity;
        this.titleName = titleName;
    }

    /** The special category with the id, or null for a portal category. */
    public static SpecialVodCategoryId of(long id) {
        for (SpecialVodCategoryId value : values()) {
            if (value.id == id) return value;
        }
        return null;
    }

    public long getId() {
        return id;
    }

    /** The category id sent to the portal; "*" is the portal's "all". */
    public String getIdentity() {
        return identity;
    }

    public int getTitleResId(Context context) {
        return StringIds.of(context, titleName);
    }
}
