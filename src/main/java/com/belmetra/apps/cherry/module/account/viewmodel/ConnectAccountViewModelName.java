package com.belmetra.apps.cherry.module.account.viewmodel;

public final class ConnectAccountViewModelName {

    /**
     * Returns the fully qualified name of ConnectAccountViewModel.
     */
    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel";
    }
}
