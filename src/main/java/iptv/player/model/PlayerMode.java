/*
 * The player choice of a playback screen: Auto plays with the default player and lets the screen
 * switch to the other one when the default cannot play the source.
 */
package iptv.player.model;

public enum PlayerMode {
    Auto,
}
