/*
 * Callback through which an EPG list fragment reports to a listener that it is ready.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface EpgFragmentListener {
    void onFragmentReady(EpgListFragment epgListFragment);

}
