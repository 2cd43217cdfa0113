/*
 * Carries what the player needs for a title: the play command or address in cmd, a display name,
 * and the subtitle files, each as a file and language pair.
 */
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A playable address with its name and the portal's subtitle files. */
public class MediaURL implements Serializable {
    public String cmd;
    public String name;
    /**
     * Starts as an empty list, so callers can add subtitles without a null check.
     */
    public List<Subtitle> subtitles = new ArrayList<>();

    public static class Subtitle implements Serializable {
        public String file;
        public String lang;

        public Subtitle() {
        }

        public Subtitle(String file, String lang) {
            this.file = file;
            this.lang = lang;
        }
    }
}
