/*
 * Declares the injection entry point that fills a VodSearchActivity's dependencies.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodSearchInjector {
    void injectVodSearch(VodSearchActivity vodSearchActivity);
}
