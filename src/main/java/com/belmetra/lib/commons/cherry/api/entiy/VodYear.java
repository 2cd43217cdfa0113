package com.belmetra.lib.commons.cherry.api.entiy;

import com.belmetra.lib.commons.cherry.api.constants.VodType;

import java.io.Serializable;

/** A value of the portal's VOD filter; yearId is what the portal is asked with. */
public class VodYear implements Serializable {
    public long id;
    public String name;
    public VodType vodType;
    public String yearId;
}
