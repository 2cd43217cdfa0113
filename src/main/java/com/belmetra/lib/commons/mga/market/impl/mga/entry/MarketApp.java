/*
 * One market app's name, image, version, package and size; Serializable, so it can be written with
 * Java serialization.
 */
package com.belmetra.lib.commons.mga.market.impl.mga.entry;

import java.io.Serializable;

/** An app of the maker's market. */
public class MarketApp implements Serializable {
    public String name;
    public String image;
    public String versionName;
    public String packageName;
    public int versionCode;
    public long size;

    public int getVersionCode() {
        return versionCode;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        // Name and version joined by a space, e.g. "Player 2.1"; a null field prints as "null".
        return name + " " + versionName;
    }
}
