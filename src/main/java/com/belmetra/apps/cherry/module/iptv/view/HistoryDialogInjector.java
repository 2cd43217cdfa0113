/*
 * Component contract that HiltInjectedDialog casts to when injecting an IptvChannelPickerRequest.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface HistoryDialogInjector {
   void injectHistoryDialog(IptvChannelPickerRequest dialog);
}
