/*
 * Host contract for installing one key handler and removing it by identity.
 */
package com.belmetra.apps.cherry.common.ui;

public interface FragmentHost {
    void setKeyHandler(KeyEventHandler keyEventHandler);

    void clearKeyHandler(KeyEventHandler keyEventHandler);

}
