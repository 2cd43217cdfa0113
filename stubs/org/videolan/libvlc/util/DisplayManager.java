// Stand-in for libVLC's DisplayManager (org.videolan.android:libvlc-all 3.6.0), whose native player cannot run here: the type only.
package org.videolan.libvlc.util;

/** Chooses the display libVLC renders on; the app passes none. */
public class DisplayManager {
}
