/*
 * Declares the injection method that the generated component is cast to when it fills in
 * DownloadActivity's members.
 */
package com.belmetra.apps.cherry.module.startup.update.ui;

public interface DownloadActivityMembersInjector {
    void inject(DownloadActivity activity);
}
