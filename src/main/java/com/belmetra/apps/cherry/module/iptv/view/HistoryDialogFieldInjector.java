/*
 * Sets the pinGuard field of an IptvChannelPickerRequest, which onItemClicked uses to check locked
 * channels.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class HistoryDialogFieldInjector {
   public static void injectPinGuard(IptvChannelPickerRequest dialog, ErrorAwareNavigator pinGuard) {
      dialog.pinGuard = pinGuard;
   }
}
