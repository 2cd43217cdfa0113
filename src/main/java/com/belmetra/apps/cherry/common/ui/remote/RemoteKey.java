/*
 * Names the remote-control keys the app reacts to and maps raw Android key codes onto them.
 * Several keys accept either a function key or the dedicated remote key; for example, both
 * KEYCODE_F9 and KEYCODE_PROG_RED give Red.
 */
package com.belmetra.apps.cherry.common.ui.remote;

import android.view.KeyEvent;

public enum RemoteKey {
    Red,
    Green,
    Yellow,
    Blue,
    Subtitle,
    Audio,
    Epg,
    Fav,
    Forward,
    Backward,
    PLAY_AND_PAUSE,
    PREV_OR_DELETE;

    /**
     * Returns null for any code not listed, so callers must check before switching on the result,
     * as BaseFocusHelper.dispatchKeyCode does.
     */
    public static RemoteKey fromKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                return PLAY_AND_PAUSE;
            case KeyEvent.KEYCODE_DEL:
                return PREV_OR_DELETE;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                return Backward;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return Forward;
            case KeyEvent.KEYCODE_F9:
            case KeyEvent.KEYCODE_PROG_RED:
                return Red;
            case KeyEvent.KEYCODE_F12:
            case KeyEvent.KEYCODE_PROG_GREEN:
                return Green;
            case KeyEvent.KEYCODE_F10:
            case KeyEvent.KEYCODE_PROG_YELLOW:
                return Yellow;
            case KeyEvent.KEYCODE_F11:
            case KeyEvent.KEYCODE_PROG_BLUE:
                return Blue;
            case KeyEvent.KEYCODE_F6:
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                return Audio;
            case KeyEvent.KEYCODE_F4:
            case KeyEvent.KEYCODE_CAPTIONS:
                return Subtitle;
            case KeyEvent.KEYCODE_GUIDE:
                return Epg;
            case KeyEvent.KEYCODE_F3:
            case KeyEvent.KEYCODE_BOOKMARK:
                return Fav;
        }
        return null;
    }


}
