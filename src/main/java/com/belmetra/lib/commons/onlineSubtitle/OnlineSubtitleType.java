package com.belmetra.lib.commons.onlineSubtitle;

/** How the client signs in to the maker's subtitle service. */
public enum OnlineSubtitleType {
    /** The maker's system signs the app in by its identity, which goes with every request. */
    ByRemoteSystem,
}
