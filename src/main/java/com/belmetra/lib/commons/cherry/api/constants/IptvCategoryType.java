package com.belmetra.lib.commons.cherry.api.constants;

/**
 * The ids of the built-in categories (ALL, Fav, RadioAll, RadioFav), and the values of
 * TvCategory.type: Normal for the portal's categories, Group for favourite groups (whose own ids
 * lie below Group - 10), AddGroup for the "add a group" entry.
 */
public enum IptvCategoryType {
    Normal(0),
    ALL(-1),
    Fav(-2),
    RadioAll(-3),
    RadioFav(-4),
    AddGroup(-5),
    Group(-100);

    private final int id;

    IptvCategoryType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
