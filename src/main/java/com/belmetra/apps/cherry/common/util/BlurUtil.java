/*
 * Sets up a BlurView to blur the activity's content view. The window background drawable clears
 * each frame, and a RenderScriptBlur built from the activity serves as the algorithm. blur() fixes
 * the radius at 10.
 */
package com.belmetra.apps.cherry.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class BlurUtil {

    public static void blur(Activity activity, BlurView blurView) {
        blurWithRadius(activity, blurView, 10f);
    }

    public static void blurWithRadius(Activity activity, BlurView blurView, float blurRadius) {
        var windowView = activity.getWindow().getDecorView();
        ViewGroup rootView = windowView.findViewById(android.R.id.content);
        Drawable windowBackground = windowView.getRootView().getBackground();

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(activity))
                .setBlurRadius(blurRadius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
    }

}
