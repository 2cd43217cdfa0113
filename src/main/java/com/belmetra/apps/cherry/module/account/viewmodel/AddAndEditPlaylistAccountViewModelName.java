package com.belmetra.apps.cherry.module.account.viewmodel;

public final class AddAndEditPlaylistAccountViewModelName {

    /**
     * Returns the fully qualified name of AddAndEditPlaylistAccountViewModel.
     */
    public static String getClassName() {
        return
            "com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel";
    }
}
