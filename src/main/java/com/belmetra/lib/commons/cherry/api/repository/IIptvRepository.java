package com.belmetra.lib.commons.cherry.api.repository;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;

import java.util.List;

/** The EPG work of the live TV screens. */
public interface IIptvRepository {
    void saveTvEpg(List<TvEpg> epgs);

    /** The portal's EPG of all channels; empty where the portal has none. */
    List<TvEpg> getAllEpgInfo();

    void removeAllEpg();
}
