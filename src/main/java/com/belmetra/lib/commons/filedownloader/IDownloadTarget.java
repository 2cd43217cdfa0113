/*
 * Describes a remote file by its URL, expected size in bytes and MD5 hash.
 */
package com.belmetra.lib.commons.filedownloader;

import java.io.Serializable;

public interface IDownloadTarget extends Serializable {
    String getUrl();

    long getSize();

    String getMd5();
}
