/*
 * Declares the hook that supplies a WelcomeActivity with its dependencies.
 */
package com.belmetra.apps.cherry.module.account.view;

public interface WelcomeActivityInjector {
    void inject(WelcomeActivity activity);
}
