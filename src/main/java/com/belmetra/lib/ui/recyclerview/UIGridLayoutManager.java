/*
 * Grid layout manager that slows smooth scrolling to a position and always reports a fixed amount
 * of extra layout space beyond the visible area.
 */
package com.belmetra.lib.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class UIGridLayoutManager extends GridLayoutManager {

    public UIGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public UIGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                     RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel and scales with density: at 160 dpi it is
                // 200 / 160 = 1.25 ms per pixel, at 320 dpi 0.625.
                return 200f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Pixels returned by getExtraLayoutSpace. It is protected so subclasses can change the 400
     * default.
     */
    protected int extraLayoutSpace = 400;
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace;
    }
}
