/*
 * Draws a seek bar: a dark track, a white fill sized to progress, and an optional circle at the
 * end of the fill. The setters only store state and invalidate, and onDraw works out every
 * position from the view's current size.
 */
package com.belmetra.lib.ui.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal progress bar (0 to 100). When focused by the player controls it shows a
 * circle at the head of the progress, which the user moves to seek.
 */
public class ProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean showCircle;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.DKGRAY);
        progressPaint.setColor(Color.WHITE);
        setFocusable(true);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 is stored as 100 and -5 as 0, so the head never leaves the track.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle's radius is half the height, and the track is inset by that radius on each
        // side so a circle at 0 or 100 still fits inside the view.
        float radius = getHeight() / 2f;
        // The bar fills the middle third of the height: on a 30 px view it runs from 10 to 20.
        float barTop = getHeight() / 3f;
        float barBottom = getHeight() - barTop;
        float left = radius;
        float right = getWidth() - radius;
        // Example: width 210 and height 20 give radius 10 and a track from 10 to 200, so progress
        // 50 puts the head at 10 + 190 * 50 / 100 = 105.
        float head = left + (right - left) * progress / MAX;
        canvas.drawRect(left, barTop, right, barBottom, trackPaint);
        canvas.drawRect(left, barTop, head, barBottom, progressPaint);
        if (showCircle) {
            // The centre's y equals the radius, which is the vertical middle of the view.
            canvas.drawCircle(head, radius, radius, progressPaint);
        }
    }
}
