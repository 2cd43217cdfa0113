/*
 * Declares one operation that injects dependencies into an IptvFragment.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvFragmentMembersInjector {
    void inject(IptvFragment instance);
}
