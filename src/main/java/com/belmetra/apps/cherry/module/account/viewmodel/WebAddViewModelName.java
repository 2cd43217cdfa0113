package com.belmetra.apps.cherry.module.account.viewmodel;

public final class WebAddViewModelName {

    /**
     * Returns the fully qualified name of WebAddViewModel.
     */
    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModel";
    }
}
