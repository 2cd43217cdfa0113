// Stand-in for the not-served library com.dinuscxj:circleprogressbar: a plain horizontal
// ProgressBar with the members the code calls (XML inflation, setProgress).
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
