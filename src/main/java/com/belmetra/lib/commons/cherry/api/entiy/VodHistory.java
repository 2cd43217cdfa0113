package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

/** Where playback of a movie or an episode stopped. */
public class VodHistory implements Serializable {
    public long id;
    public long vodId;
    public VodType vodType;
    /** The episode's id; null for a movie. */
    public String episodeDbId;
    public long position;
    public long duration;
    public long lastUpdateTime;
    public int audioTrackId = -1;
    public int subtitleId = -1;
}
