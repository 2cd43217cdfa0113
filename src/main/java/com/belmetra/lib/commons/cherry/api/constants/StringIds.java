package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

/** The library cannot see the app's R: its labels are the app's strings, found by name. */
final class StringIds {
    private StringIds() {
    }

    static int of(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
