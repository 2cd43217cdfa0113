package com.belmetra.lib.commons.onlineSubtitle.entity;

/** A subtitle file the service found: its name and the id to download it by. */
public class SubtitleInfo {
    private String name;
    private String fileId;

    public String getName() {
        return name;
    }

    public String getFileId() {
        return fileId;
    }
}
