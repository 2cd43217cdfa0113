/*
 * Maps a download target to the local file where it is saved.
 */
package com.belmetra.lib.commons.filedownloader;

import java.io.File;

public interface IPathCreator<T extends IDownloadTarget> {
    File createFile(T target);
}
