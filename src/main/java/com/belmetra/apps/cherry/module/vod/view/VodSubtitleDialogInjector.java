/*
 * Injection entry point that passes a VodSubtitleDialog to the component.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodSubtitleDialogInjector {
    void injectSubtitleDialog(VodSubtitleDialog instance);
}
