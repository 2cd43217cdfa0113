/*
 * Declares the hook that supplies dependencies to an IptvGroupSettingsRequest fragment.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvGroupSettingsRequestInjector {
    void inject(IptvGroupSettingsRequest fragment);
}
