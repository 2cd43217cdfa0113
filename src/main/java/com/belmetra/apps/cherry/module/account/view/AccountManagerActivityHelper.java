/*
 * Writes the package-private navigator field of an AccountManagerActivity for callers outside the
 * class.
 */
package com.belmetra.apps.cherry.module.account.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class AccountManagerActivityHelper {
    public static void setNavigator(AccountManagerActivity activity, ErrorAwareNavigator navigator) {
        activity.navigator = navigator;
    }
}
