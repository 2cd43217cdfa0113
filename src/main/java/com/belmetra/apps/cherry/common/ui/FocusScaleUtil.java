/*
 * Static helpers that start short view animations. Some build chains on x.d(view), and
 * runAnimation plays XML animations loaded by resource id. Nothing is stored between calls. The
 * scale and fast translate helpers pass a fixed 125L to f, where animateAlpha and the general
 * translate methods pass the caller's duration.
 */
package com.belmetra.apps.cherry.common.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import com.belmetra.apps.cherry.R;

public class FocusScaleUtil {

    public static void animateAlpha(View view, float targetAlpha, long duration) {
        ViewCompat.animate(view).alpha(targetAlpha).setDuration(duration).start();
    }

    public static void slideDown(View view, Animation.AnimationListener listener) {
        runAnimation(view, R.anim.anim_drop_down, listener);
    }

    public static void slideUp(View view, Animation.AnimationListener listener) {
        runAnimation(view, R.anim.anim_drop_up, listener);
    }

    /**
     * With focus true the chain gets scale twice, then 1.0f for o. With focus false it gets 1.0f
     * twice, then 0.0f. So the unfocused call uses the same fixed values whatever scale the
     * focused call used.
     */
    public static void scaleFade(View view, float scale, boolean focus) {
        if (focus) {
            ViewCompat.animate(view)
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(125L)
                    .translationZ(1.0f)
                    .start();
        } else {
            ViewCompat.animate(view)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(125L)
                    .translationZ(0.0f)
                    .start();
        }
    }

    /**
     * Same as scaleFade with a fixed scale of 1.2f.
     */
    public static void scaleBounce(View view, boolean focus) {
        scaleFade(view, 1.2f, focus);
    }

    /**
     * Same chain as the focused branch of scaleFade, with no unfocused counterpart.
     */
    public static void scaleIn(View view, float scale) {
        ViewCompat.animate(view)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(125L)
                .translationZ(1.0f)
                .start();
    }

    /**
     * The animation is loaded fresh from animationId on each call, so a listener never carries
     * over between calls. A null listener leaves the loaded animation without one.
     */
    public static void runAnimation(View view, int animationId, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    // Subclasses only need to implement onAnimationEnd.
    public static abstract class NoOpAnimationListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {

        }
    }

    public static void translateXFast(View root, float targetX) {
        translateX(root, targetX, 125L);
    }

    public static void translateX(View root, float targetX, long duration) {
        ViewCompat.animate(root).translationX(targetX).setDuration(duration).start();
    }

    /**
     * Passes the fixed 125L as translateY's duration.
     */
    public static void translateYFast(View root, float targetX) {
        translateY(root, targetX, 125L);
    }

    public static void translateY(View root, float targetX, long duration) {
        ViewCompat.animate(root).translationY(targetX).setDuration(duration).start();
    }
}
