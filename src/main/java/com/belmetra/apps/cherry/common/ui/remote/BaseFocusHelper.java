/*
 * Routes remote-control key presses for the current screen. dispatchKeyCode turns a key code into
 * a RemoteKey and drops it if no mode is set or the key is disabled; otherwise it runs the
 * callback registered for that key. The four colour keys have a default when no callback is set:
 * they switch to live TV, movies, series or radio through the navigator, after checking the
 * AppContext feature switches. The other keys do nothing without a callback. The current mode, set
 * through showLiveTv, showRadio or applyVodType, both enables dispatch and stops a colour key from
 * reopening the section already shown.
 */
package com.belmetra.apps.cherry.common.ui.remote;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.future.Callback;

import java.util.HashSet;
import java.util.Set;

//遥控 按键 统筹 逻辑

public class BaseFocusHelper {

    protected final AppContext appContext;
    protected final ErrorAwareNavigator navigator;
    /**
     * Keys added here are ignored by dispatchKeyCode even when a callback is set, because the
     * disabled check runs before the switch.
     */
    protected Set<RemoteKey> disabledKeys = new HashSet<>();

    /**
     * Null until one of the mode setters runs; while it is null, every key press is reported as
     * unhandled.
     */
    protected SidebarMenuItem currentMode;

    /**
     * A non-null colour-key callback replaces the default navigation entirely, including the
     * feature-enabled check and the current-mode comparison.
     */
    protected Callback redCallback;
    protected Callback greenCallback;
    protected Callback yellowCallback;
    protected Callback blueCallback;
    protected Callback subtitleCallback;
    protected Callback audioCallback;
    protected Callback epgCallback;
    protected Callback favCallback;
    protected Callback forwardCallback;
    protected Callback backwardCallback;

    protected Callback playPauseCallback;
    protected Callback prevOrDeleteCallback;

    public BaseFocusHelper(AppContext appContext, ErrorAwareNavigator navigator) {
        this.appContext = appContext;
        this.navigator = navigator;
    }

    /**
     * Returns true when the press is consumed. Colour keys always return true once they reach the
     * switch, even when nothing happens because the target section is already open. The other keys
     * return false without a callback, so the press can fall through to other handlers.
     */
    public boolean dispatchKeyCode(int keyCode) {
        if (currentMode == null) {
            return false;
        }

        RemoteKey key = RemoteKey.fromKeyCode(keyCode);
        if (key == null) {
            return false;
        }

        if (disabledKeys.contains(key)) {
            return false;
        }

        switch (key) {
            case Red: {
                if (redCallback == null) {
                    // Example: in LiveTv mode with no red callback, a red press does nothing but
                    // is still consumed.
                    if (currentMode != SidebarMenuItem.LiveTv) {
                        navigator.openIptv();
                    }
                } else {
                    redCallback.call();
                }
                return true;
            }
            case Green: {
                if (greenCallback == null) {
                    // When movies are disabled, an error is shown instead of navigating, whatever
                    // the current mode.
                    if (appContext.isMovieEnable()) {
                        if (currentMode != SidebarMenuItem.VOD) {
                            navigator.openVodMain(VodType.Movie);
                        }
                    } else {
                        navigator.showMessage("Movie is disable");
                    }
                } else {
                    greenCallback.call();
                }
                return true;
            }
            case Yellow: {
                if (yellowCallback == null) {
                    if (appContext.isSeriesEnable()) {
                        if (currentMode != SidebarMenuItem.TvSeries) {
                            // TvSeries is the mode applyVodType sets for VodType.Series, so
                            // returning here after navigation and mode update stay consistent.
                            navigator.openVodMain(VodType.Series);
                        }
                    } else {
                        navigator.showMessage("Series is disable");
                    }
                } else {
                    yellowCallback.call();
                }
                return true;
            }
            case Blue: {
                if (blueCallback == null) {
                    if (appContext.isRadioEnable()) {
                        if (currentMode != SidebarMenuItem.Radio) {
                            navigator.openRadioActivity();
                        }
                    } else {
                        navigator.showMessage("Radio is disable");
                    }
                } else {
                    blueCallback.call();
                }
                return true;
            }
            // The audio, subtitle, EPG, favourite, seek, play/pause and delete keys have no
            // default action: without a callback they return false.
            case Audio: {
                if (audioCallback == null) {
                    return false;
                }
                audioCallback.call();
                return true;
            }
            case Subtitle: {
                if (subtitleCallback == null) {
                    return false;
                }
                subtitleCallback.call();
                return true;
            }
            case Epg: {
                if (epgCallback == null) {
                    return false;
                }
                epgCallback.call();
                return true;
            }
            case Fav: {
                if (favCallback == null) {
                    return false;
                }
                favCallback.call();
                return true;
            }

            case Forward: {
                if (forwardCallback == null) {
                    return false;
                }
                forwardCallback.call();
                return true;
            }
            case Backward: {
                if (backwardCallback == null) {
                    return false;
                }
                backwardCallback.call();
                return true;
            }
            case PLAY_AND_PAUSE: {
                if (playPauseCallback == null) {
                    return false;
                }
                playPauseCallback.call();
                return true;
            }
            case PREV_OR_DELETE: {
                if (prevOrDeleteCallback == null) {
                    return false;
                }
                prevOrDeleteCallback.call();
                return true;
            }
        }

        // Every RemoteKey value has a case that returns, so this is reached only if a value
        // without a case is added.
        return false;
    }

    /**
     * Keys are stored in a set, so disabling the same key twice has no extra effect; nothing in
     * this class re-enables a key.
     */
    public void disableKey(RemoteKey key) {
        disabledKeys.add(key);
    }

    public void setAudioCallback(Callback audioCallback) {
        this.audioCallback = audioCallback;
    }

    public void setBackwardCallback(Callback backwardCallback) {
        this.backwardCallback = backwardCallback;
    }

    public void setBlueCallback(Callback blueCallback) {
        this.blueCallback = blueCallback;
    }

    public void setEpgCallback(Callback epgCallback) {
        this.epgCallback = epgCallback;
    }

    public void setFavCallback(Callback favCallback) {
        this.favCallback = favCallback;
    }

    public void setForwardCallback(Callback forwardCallback) {
        this.forwardCallback = forwardCallback;
    }

    public void setGreenCallback(Callback greenCallback) {
        this.greenCallback = greenCallback;
    }

    public void setPlayPauseCallback(Callback playPauseCallback) {
        this.playPauseCallback = playPauseCallback;
    }

    public void setPrevOrDeleteCallback(Callback prevOrDeleteCallback) {
        this.prevOrDeleteCallback = prevOrDeleteCallback;
    }

    public void setRedCallback(Callback redCallback) {
        this.redCallback = redCallback;
    }

    public void setSubtitleCallback(Callback subtitleCallback) {
        this.subtitleCallback = subtitleCallback;
    }

    public void setYellowCallback(Callback yellowCallback) {
        this.yellowCallback = yellowCallback;
    }


    public void showLiveTv() {
        setMode(SidebarMenuItem.LiveTv);
    }

    public void showRadio() {
        setMode(SidebarMenuItem.Radio);
    }

    protected void setMode(SidebarMenuItem mode) {
        currentMode = mode;
    }

    /**
     * Maps Movie to VOD and Series to TvSeries. Null or any other VodType leaves the current mode
     * unchanged.
     */
    public void applyVodType(VodType vodType) {
        if (vodType == null) {
            return;
        }
        switch (vodType) {
            case Movie:
                setMode(SidebarMenuItem.VOD);
                break;
            case Series:
                setMode(SidebarMenuItem.TvSeries);
                break;
        }
    }
}
