/*
 * The stages and failures of a resource download, as IResourceModule.getState reports them.
 */
package com.belmetra.lib.commons.mga.resource;

public enum ResourceState {
    UPDATING_DATA,
    SUCCESS_UPDATE_DATA,
    DOWNLOADING,
    SUCCESS_RETRY_DOWNLOAD_RESOURCE,
    FINISH,
    DATABASE_ERROR,
    UPDATE_ERROR,
    DOWNLOADING_ERROR
}
