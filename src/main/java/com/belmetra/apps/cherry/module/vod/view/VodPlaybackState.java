/*
 * Serializable record of what is playing: the Vod, its season and episode, the chosen MediaURL and
 * the selected list position.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;

import java.io.Serializable;

public class VodPlaybackState implements Serializable {
    public Vod vod;
    public VodSeason season;
    public VodEpisode episode;
    public MediaURL mediaUrl;
    /**
     * Starts at 0; VodPlayerMenuDialog reads it to restore episode focus and to scroll the strip.
     */
    public int selectedIndex = 0;
}
