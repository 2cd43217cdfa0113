/*
 * Item decoration that sets one side of every item's offsets to a fixed margin, with the side
 * chosen by Side when it is constructed.
 */
package com.belmetra.lib.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    public enum Side {
        Top, Bottom, Left, Right
    }

    /**
     * -1 marks a side to leave alone. A margin of -1 or less for the chosen side therefore has no
     * effect, while 0 sets it to zero.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;

    public MarginItemDecoration(Side side, int margin) {
        switch (side) {
            case Top:
                setMargins(margin, -1, -1, -1);
                break;
            case Bottom:
                setMargins(-1, margin, -1, -1);
                break;
            case Left:
                setMargins(-1, -1, margin, -1);
                break;
            case Right:
                setMargins(-1, -1, -1, margin);
                break;
            default:
                // No enum value reaches this branch; a null side throws NullPointerException at
                // the switch instead.
                throw new IllegalStateException("Unexpected value: " + side);
        }
    }

    private void setMargins(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                           RecyclerView.State state) {
        // The base class writes outRect first. Only sides holding a value of 0 or more then
        // overwrite it.
        super.getItemOffsets(outRect, view, parent, state);
        if (top > -1) outRect.top = top;
        if (bottom > -1) outRect.bottom = bottom;
        if (left > -1) outRect.left = left;
        if (right > -1) outRect.right = right;
    }
}
