/*
 * Injection entry point that passes a VodInfoDialog to the component.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodInfoDialogInjector {
    void injectVodInfo(VodInfoDialog instance);
}
