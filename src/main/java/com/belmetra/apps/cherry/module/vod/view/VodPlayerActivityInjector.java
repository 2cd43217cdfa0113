/*
 * Injection entry point that passes a VodPlayerActivity to the component.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodPlayerActivityInjector {
    void injectVodPlayer(VodPlayerActivity instance);
}
