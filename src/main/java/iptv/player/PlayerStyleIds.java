/*
 * Holds the string resources that AspectRatio attaches to its values as their labels.
 */
package iptv.player;

public final class PlayerStyleIds {
    public final static int playerStyleTitleId = R.string.aspect_ratio_auto;
    public final static int playerStyleDialogId = R.string.aspect_ratio_16_9;
    public final static int playerStyleButtonId = R.string.aspect_ratio_4_3;
    public final static int playerStyleLabelId = R.string.aspect_ratio_fit_screen;
}
