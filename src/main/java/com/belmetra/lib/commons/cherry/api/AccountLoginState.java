package com.belmetra.lib.commons.cherry.api;

/** How far the connected account's login got. */
public enum AccountLoginState {
    Idle,
    Logging,
    Done,
    Failed
}
