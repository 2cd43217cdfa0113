/*
 * Offers fixed playback rates from 0.5x to 3x, each pairing a display label with its rate
 * multiplier; IPlayer.setPlaySpeed takes the enum value itself.
 */
package iptv.player.model;

/**
 * @description: 倍速
 */
public enum PlaySpeed {
    X_0_50("0.5X", 0.5f),
    X_0_75("0.75X", 0.75f),
    X_1_00("1.0X", 1.0f),
    X_1_25("1.25X", 1.25f),
    X_1_50("1.5X", 1.5f),
    X_2_00("2.0X", 2.0f),
    X_3_00("3.0X", 3.0f),
;
    private final String label;
    private final float speed;

    PlaySpeed(String label, float speed) {
        this.label = label;
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public String getLabel() {
        return label;
    }
}
