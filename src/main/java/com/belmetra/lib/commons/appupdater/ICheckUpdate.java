/*
 * Asks the maker's update server whether a newer release of this app exists.
 */
package com.belmetra.lib.commons.appupdater;

public interface ICheckUpdate {
    /** Blocking network call; false when the server cannot be asked. */
    boolean checkIsNeedUpdate();

    /** The release found by the last check, or null. */
    UpdateInfo getUpdateInfo();
}
