/*
 * Enumerates the two playback engines that PlayerBuilder can create, each with a numeric id and a
 * display label.
 */
package iptv.player.model;

public enum PlayerType {
    ExoPlayer(1, "Player 1"),
    VlcPlayer(2, "Player 2"),
    ;

    private final int id;
    private final String label;

    PlayerType(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Returns null for an unknown id, which PlayerBuilder.createPlayer answers by logging and
     * returning null; fromId(2) gives VlcPlayer.
     */
    public static PlayerType fromId(int id) {
        for (PlayerType playerType : values()) {
            if (playerType.id == id) {
                return playerType;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
