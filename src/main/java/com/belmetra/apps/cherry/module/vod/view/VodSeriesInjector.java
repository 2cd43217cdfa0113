/*
 * Declares the injection entry point that fills a VodSeriesActivity's dependencies.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodSeriesInjector {
    void injectVodSeries(VodSeriesActivity vodSeriesActivity);
}
