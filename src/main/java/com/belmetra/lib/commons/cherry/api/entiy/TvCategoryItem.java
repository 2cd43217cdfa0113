package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

/** A channel's place in a favourite group. */
public class TvCategoryItem implements Serializable {
    public long id;
    public long groupId;
    public long channelId;
    public int number;
    public boolean isFav;
}
