package com.belmetra.apps.cherry.module.account.viewmodel;

public final class AddAndEditXtreamAccountViewModelName {

    /**
     * Returns the fully qualified name of AddAndEditXtreamAccountViewModel.
     */
    public static String getClassName() {
        return "com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel";
    }
}
