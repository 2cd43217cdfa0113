package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

/** The address a channel plays from. */
public class TvChannelPlayLink implements Serializable {
    public String cmd;

    public TvChannelPlayLink() {
    }

    public TvChannelPlayLink(String cmd) {
        this.cmd = cmd;
    }
}
