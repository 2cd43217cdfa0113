package com.belmetra.apps.cherry.module.account.view;

/**
 * Declares the hook that supplies an AddAndEditAccountActivity with its dependencies.
 */
public interface AddAndEditAccountActivityInjector {
    void inject(AddAndEditAccountActivity activity);
}
