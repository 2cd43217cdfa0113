/*
 * Declares the single call through which the component injects RadioChannelFragment;
 * ChannelFragmentBase invokes it once.
 */
package com.belmetra.apps.cherry.module.radio.view;

/** The pre-generated super interface used by the hilt generated component. */
public interface RadioChannelFragmentInjector {
    public void injectChannelFragment(RadioChannelFragment parentAnchor);
}
