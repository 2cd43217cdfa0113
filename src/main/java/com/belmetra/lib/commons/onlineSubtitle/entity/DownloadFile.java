package com.belmetra.lib.commons.onlineSubtitle.entity;

/** A downloaded subtitle: its id at the service and the file name the service gave it. */
public class DownloadFile {
    public final String id;
    public final String fileName;

    public DownloadFile(String id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }
}
