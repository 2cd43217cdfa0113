package com.belmetra.apps.cherry.module.account.viewmodel;

public final class AccountManagerViewModelName {

    /**
     * Returns the fully qualified name of AccountManagerViewModel.
     */
    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel";
    }
}
