package com.belmetra.apps.cherry.module.account.viewmodel;

public final class AddAndEditStalkerAccountViewModelName {

    /**
     * Returns the fully qualified name of AddAndEditStalkerAccountViewModel.
     */
    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel";
    }
}
