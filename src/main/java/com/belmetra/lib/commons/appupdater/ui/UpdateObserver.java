/*
 * Empty interface with no methods of its own.
 */
package com.belmetra.lib.commons.appupdater.ui;

public interface UpdateObserver {
}
