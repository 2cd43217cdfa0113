/*
 * Names the R.id value used for the player's message view.
 */
package iptv.player;

public final class PlayerMessageIds {
    public final static int playerMessageId = R.id.exo_error_message;
}
