package com.belmetra.lib.commons.cherry.api.watchdog;

import java.io.Serializable;

/** A message from the portal's operator: a notice to show, or a request to reboot. */
public class WatchdogEvent implements Serializable {
    public String id;
    public String msg;
    public boolean reboot;
}
