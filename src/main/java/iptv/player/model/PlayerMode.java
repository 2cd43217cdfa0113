/*
 * The player mode a playback screen keeps (VodPlayerViewModel); Auto is the one the screens use.
 */
package iptv.player.model;

public enum PlayerMode {
    Auto,
}
