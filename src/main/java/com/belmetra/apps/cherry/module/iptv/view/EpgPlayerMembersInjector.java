/*
 * Declares one operation that injects dependencies into an EpgPlayerActivity.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface EpgPlayerMembersInjector {
    void inject(EpgPlayerActivity instance);
}
