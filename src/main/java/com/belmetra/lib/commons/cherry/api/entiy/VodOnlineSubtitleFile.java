package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

/** The online subtitle chosen for a movie (id: the vod's id) or an episode (id: the episode's id). */
public class VodOnlineSubtitleFile implements Serializable {
    public String id;
    public String fileId;
    public String name;
}
