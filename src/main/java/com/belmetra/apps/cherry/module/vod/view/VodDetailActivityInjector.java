/*
 * Injection entry point that hands a VodDetailActivity to the component.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodDetailActivityInjector {
    void injectVodDetail(VodDetailActivity instance);
}
