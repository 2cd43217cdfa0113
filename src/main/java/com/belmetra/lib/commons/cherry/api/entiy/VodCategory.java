/*
 * A movie or series category as stored per account; number, isShow and isSortable hold the user's
 * order and visibility, shown and sortable by default.
 */
package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

public class VodCategory implements Serializable {
    public long id;
    public String name;
    public String alias;
    public int number;
    public VodType vodType;
    public boolean isAdult;
    public boolean isShow = true;
    public boolean isSortable = true;
}
