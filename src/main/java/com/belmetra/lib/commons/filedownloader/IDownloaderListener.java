/*
 * Callback that receives each published DownloadInfo when state or progress changes.
 */
package com.belmetra.lib.commons.filedownloader;

public interface IDownloaderListener<T extends IDownloadTarget> {

    void onChangeState(DownloadInfo<T> downloadInfo);

}
