/*
 * Declares the hook that injects dependencies into an IptvActivity.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvActivityInjector {
    void inject(IptvActivity activity);
}
