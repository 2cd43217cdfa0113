package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

/** The kinds of IPTV portal an account can be. WebAdd only heads the list of web-added accounts. */
public enum Protocol {
    Stalker("stalker"),
    Xtream("xtream"),
    PlayList("playlist"),
    WebAdd("webadd");

    private final String key;

    Protocol(String key) {
        this.key = key;
    }

    /** The app's string "protocol_add_&lt;key&gt;". */
    public int getAddTitleResId(Context context) {
        return StringIds.of(context, "protocol_add_" + key);
    }

    /** The app's string "protocol_edit_&lt;key&gt;". */
    public int getEditTitleResId(Context context) {
        return StringIds.of(context, "protocol_edit_" + key);
    }
}
