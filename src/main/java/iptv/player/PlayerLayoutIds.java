/*
 * Gathers the R.id values of ExoPlayer's player view for the content frame, overlay, controls and
 * progress views under fixed role names.
 */
package iptv.player;

public final class PlayerLayoutIds {
    public final static int playerRootLayoutId = R.id.exo_content_frame;
    public final static int playerOverlayId = R.id.exo_overlay;
    public final static int playerControlsLayoutId = R.id.exo_controller;
    public final static int playerProgressId = R.id.exo_progress;
}
