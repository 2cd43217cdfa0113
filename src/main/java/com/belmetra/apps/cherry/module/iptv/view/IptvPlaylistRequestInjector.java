/*
 * Declares the hook that supplies dependencies to an IptvPlaylistRequest fragment.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvPlaylistRequestInjector {
    void inject(IptvPlaylistRequest fragment);
}
