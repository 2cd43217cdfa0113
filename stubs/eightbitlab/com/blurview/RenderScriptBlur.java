/* Stand-in for BlurView 1.6's RenderScript algorithm (not served here); it blurs nothing. */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
