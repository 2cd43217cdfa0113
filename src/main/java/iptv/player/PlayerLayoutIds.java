/*
 * Gathers the R.id values for the player root, overlay, controls and progress views under fixed
 * role names.
 */
package iptv.player;

public final class PlayerLayoutIds {
    public final static int playerRootLayoutId = R.id.exo_ffw;
    public final static int playerOverlayId = R.id.exo_player_overlay2;
    public final static int playerControlsLayoutId = R.id.exo_ffwd_with_amount;
    public final static int playerProgressId = R.id.exo_progress;
}
