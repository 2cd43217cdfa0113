/*
 * Stand-in for the third-party VerticalMarqueeTextView (not served here): a plain TextView that
 * shows its text without scrolling it.
 */
package android.lib.widget.verticalmarqueetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalMarqueeTextView extends TextView {

    public VerticalMarqueeTextView(Context context) {
        super(context);
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
