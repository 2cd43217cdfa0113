/*
 * A RelativeLayout that reports it has no overlapping content. Android can then apply alpha to
 * each child directly instead of first drawing the layout into an offscreen buffer.
 */
package com.belmetra.apps.cherry.module.rec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class NonOverlappingRelativeLayout extends RelativeLayout {

    public NonOverlappingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
