/*
 * Lists the filters by first letter, genre, year and sort order, each with the string resource for
 * its label.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.apps.cherry.R;

public enum FilterType {
    FirstLetter(R.string.first_letter),
    Genre(R.string.genre),
    Year(R.string.year),

    SortedBy(R.string.sorted);

    private final int labelRes;

    FilterType(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
