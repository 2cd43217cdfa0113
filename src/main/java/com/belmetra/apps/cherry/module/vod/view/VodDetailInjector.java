/*
 * Declares the injection entry point that fills a VodPlayerExitDialog's dependencies.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodDetailInjector {
    void injectVodDetail(VodPlayerExitDialog vodPlayerExitDialog);
}
