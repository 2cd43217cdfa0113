/*
 * Component contract with one method that field-injects an IptvEpgRequest.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface ChannelListDialogInjector {
   void injectChannelListDialog(IptvEpgRequest dialog);
}
