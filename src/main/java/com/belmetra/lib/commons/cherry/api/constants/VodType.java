/*
 * Movie or series; XtreamClient picks its API actions and keys by it.
 */
package com.belmetra.lib.commons.cherry.api.constants;

public enum VodType {
    Movie,
    Series
}
