/*
 * Holds raw resource ids that AspectRatio attaches to its values as their resource ids.
 */
package iptv.player;

public final class PlayerStyleIds {
    public final static int playerStyleTitleId = 2131951676;
    public final static int playerStyleDialogId = 2131952081;
    public final static int playerStyleButtonId = 2131952082;
    public final static int playerStyleLabelId = 2131952083;
}
