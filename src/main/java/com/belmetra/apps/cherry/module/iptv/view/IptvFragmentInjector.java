/*
 * Declares the hook that supplies dependencies to an IptvFragment.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvFragmentInjector {
    void inject(IptvFragment fragment);
}
