package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

/** An episode; episodeId holds its number in the season. */
public class VodEpisode implements Serializable {
    public String id;
    public String episodeId;
    public String name;
    public String description;
    public String icon;
    public boolean isPlaying;
    public int process;
    /** The portal's play command or stream address. */
    public String cmd;
    public String extension;
}
