// Stand-in for libVLC's LibVLC (org.videolan.android:libvlc-all 3.6.0), whose native player cannot run here: only the members the app calls.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/** The libVLC instance; here it only keeps its options. */
public class LibVLC {
    private final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = options;
    }

    public void release() {
    }
}
