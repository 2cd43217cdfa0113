/*
 * Writes the package-private navigator field of an AccountDetailRequest for callers outside the
 * class.
 */
package com.belmetra.apps.cherry.module.account.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class AccountOptionsDialogHelper {
    public static void setNavigator(AccountDetailRequest dialog, ErrorAwareNavigator navigator) {
        dialog.navigator = navigator;
    }
}
