/*
 * Lists the aspect-ratio choices, each with a resource id and a numeric code that round-trips
 * through fromCode.
 */
package iptv.player.model;

import iptv.player.PlayerStyleIds;

public enum AspectRatio {
    Auto(PlayerStyleIds.playerStyleTitleId, 0),
    Ratio_FIT_SCREEN(PlayerStyleIds.playerStyleLabelId, 2),
    Ratio_16_9(PlayerStyleIds.playerStyleDialogId, 3),
    Ratio_4_3(PlayerStyleIds.playerStyleButtonId, 4),
;
    private final int resId;
    private final int code;

    AspectRatio(int resId, int code) {
        this.resId = resId;
        this.code = code;
    }

    public int getResId() {
        return resId;
    }

    public int getCode() {
        return code;
    }

    /**
     * Searches the values in order by code; code 1 and any unlisted code fall back to Auto, so
     * fromCode(3) gives Ratio_16_9 and fromCode(1) gives Auto.
     */
    public static AspectRatio fromCode(int code) {
        for (AspectRatio ratio : AspectRatio.values()) {
            if (ratio.getCode() == code) {
                return ratio;
            }
        }
        return Auto;
    }
}
