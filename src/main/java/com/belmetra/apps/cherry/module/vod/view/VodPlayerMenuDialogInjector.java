/*
 * Injection entry point that passes a VodPlayerMenuDialog to the component.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodPlayerMenuDialogInjector {
    void injectPlayerMenu(VodPlayerMenuDialog instance);
}
