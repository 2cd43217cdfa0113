/*
 * Injection entry point that passes a VodMainActivity to the component.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodMainActivityInjector {
    void injectVodMain(VodMainActivity instance);
}
