/*
 * Mutable snapshot of one download: its target, byte position and total length, percent, state,
 * resolved link, local file and last error.
 */
package com.belmetra.lib.commons.filedownloader;

import java.io.File;

public class DownloadInfo<T> {
    public File downloadFile;
    public String downloadLink;
    public long position;
    public long length;
    /**
     * Whole-number percent, set by Downloader as the ceiling of position * 100 / length; for
     * example, 401 of 1000 bytes gives 41.
     */
    public int percent = 0;
    public State state;
    public T target;
    public Throwable error;

    public DownloadInfo() {
        this(null);
    }

    public DownloadInfo(T target) {
        this(target, State.INIT);
    }

    public DownloadInfo(T target, State state) {
        // Starts at position 0 with length -1 and no error.
        this(target, state, 0, -1, null);
    }

    public DownloadInfo(T target, State state, long position, long length, Throwable error) {
        this.target = target;
        this.state = state;
        this.position = position;
        this.length = length;
        this.error = error;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "target=" + target +
                ", position=" + position +
                ", length=" + length +
                ", state=" + state +
                ", downloadFile=" + downloadFile +
                ", downloadLink='" + downloadLink + '\'' +
                ", error=" + error +
                '}';
    }

    /**
     * Downloader moves through READY, PARSING_URL and DOWNLOADING to DONE, CANCELED or ERROR.
     * READY can also go straight to DONE when a matching file already exists.
     */
    public enum State {
        INIT,                   // 初始化，默认状态
        READY,                  // 准备开始
        PARSING_URL,            // 正在获取下载地址
        DOWNLOADING,            // 正在下载
        DONE,                   // 下载完成
        CANCELED,               // 用户被取消
        ERROR                   // 出错
    }
}
