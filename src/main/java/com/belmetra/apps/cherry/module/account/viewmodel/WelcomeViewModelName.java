package com.belmetra.apps.cherry.module.account.viewmodel;

public final class WelcomeViewModelName {

    /**
     * Returns the fully qualified name of WelcomeViewModel.
     */
    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel";
    }
}
