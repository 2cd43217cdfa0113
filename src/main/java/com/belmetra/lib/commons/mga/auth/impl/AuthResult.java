package com.belmetra.lib.commons.mga.auth.impl;

import com.belmetra.lib.commons.webapi.api.IWebApiResponse;

/**
 * The licence server's answer about this device: contact details, and an account the operator
 * provides (protocol 1 Stalker, 2 Xtream, 3 M3U) whose username and password are made from
 * the MAC as the modes say.
 */
public class AuthResult implements IWebApiResponse {
    public static final int MODE_MAC_FULL = 1;
    public static final int MODE_MAC_PRE = 2;
    public static final int MODE_MAC_POST = 3;
    public static final int MODE_MAC_EXTRA = 4;

    public String contact;
    public String image;
    public int protocol;
    public String serverName;
    public String url;
    public int usernameMode;
    public String usernameExtra;
    public int passwordMode;
    public String passwordExtra;
    public String epg;
}
