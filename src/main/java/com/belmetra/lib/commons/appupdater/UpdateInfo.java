/*
 * A release offered by the update server: its version code and the APK's address, size and MD5,
 * which the downloader checks.
 */
package com.belmetra.lib.commons.appupdater;

import com.belmetra.lib.commons.filedownloader.IDownloadTarget;

public class UpdateInfo implements IDownloadTarget {
    public int versionCode;
    protected String url;
    protected long size;
    protected String md5;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getMd5() {
        return md5;
    }
}
