// Stand-in for libVLC's VLCVideoLayout (org.videolan.android:libvlc-all 3.6.0), whose native player cannot run here: an empty frame.
package org.videolan.libvlc.util;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame libVLC draws video and subtitles into; here it stays empty. */
public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }
}
