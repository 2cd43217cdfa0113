/*
 * One recording of a live stream. md5 names both the file (md5.ts) and the proxy route, so a
 * RecordData started again, even with a new URL, appends to the same file. size and duration are
 * -1 until the store measures the file. Serializable, as it travels in an Intent extra.
 */
package com.belmetra.lib.commons.streamRecorder;

import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;

import java.io.Serializable;

public class RecordData implements Serializable {
    /** Row id; null until the row is first stored. */
    public Integer id;
    public String md5;
    public String name;
    /** The file; set by the store. */
    public String path;
    /** Address the player reads; set by StreamRecorder.start. */
    public String proxyUrl;
    public long size = -1;
    /** Milliseconds. */
    public long duration = -1;
    public long created;
    /** Account key of the recordings folder. */
    public String identity;
    protected String url;

    public RecordData() {
    }

    public RecordData(String name, String url) {
        this.name = name;
        this.url = url;
        this.created = System.currentTimeMillis();
        this.md5 = Md5.stringMD5(name + "|" + url + "|" + created);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The proxy route, such as /0cc175b9c0f1b6a831c399e269772661. */
    public String getActionName() {
        return "/" + md5;
    }

    /** Such as 01:02:03. */
    public String getHumanDuration() {
        return RecordUtils.formatDuration(duration);
    }
}
