/*
 * Injection hook that ConnectAccountActivityBase calls once its context is available.
 */
package com.belmetra.apps.cherry.module.account.view;

public interface ConnectAccountActivityEntryPoint {
    void inject(ConnectAccountActivity connectAccountActivity);
}
