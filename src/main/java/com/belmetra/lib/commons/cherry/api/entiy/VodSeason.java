package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

/** A season of a series; id and seasonId both read "&lt;vodId&gt;:&lt;season number&gt;". */
public class VodSeason implements Serializable {
    public String id;
    public String seasonId;
    public String name;
    public String icon;
    public int episodeCount;
}
