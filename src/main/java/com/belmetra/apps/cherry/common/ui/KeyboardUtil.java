/*
 * Stateless static helpers for hiding the soft keyboard, creating background handlers, converting
 * dp to pixels, rescaling density, falling back on empty text, masking passwords, and showing
 * messages through e.a.a.e_2. BaseActivity.onCreate calls adjustDensity before any subclass setup.
 */
package com.belmetra.apps.cherry.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.belmetra.apps.cherry.R;

import es.dmoral.toasty.Toasty;

import java.util.Random;

public class KeyboardUtil {

    public static void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each call starts a new thread before getLooper, so the looper exists when the Handler is
     * built. The thread runs until that looper is quit by whoever owns the handler.
     */
    public static Handler createBackgroundHandler(Handler.Callback callback) {
        HandlerThread handlerThread = new HandlerThread("" + System.currentTimeMillis() + new Random().nextInt());
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    }

    /**
     * Adds 0.5 before truncating, so positive results round half up: 3dp at density 1.5 gives 4.5
     * + 0.5 = 5px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    // Rescales the display metrics to a 960-dp-wide layout unless the screen is xhdpi.
    public static void adjustDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        if (dm.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            return;
        }
        // Example: 1920 px wide gives density 2.0 and densityDpi 320, while 1280 px gives about
        // 1.333 and densityDpi 213 after truncation. scaledDensity matches density, so sp sizes
        // scale the same as dp.
        final float targetDensity = dm.widthPixels / 960f;
        dm.density = targetDensity;
        dm.scaledDensity = targetDensity;
        dm.densityDpi = (int) (targetDensity * 160f);
    }

    /**
     * Null or empty values show R.string.no_information instead.
     */
    public static void setTextOrDefault(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText(R.string.no_information);
        } else {
            textView.setText(value);
        }
    }

    public static void setPasswordVisible(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    public static void showShortToastRes(Context context, @StringRes int resId) {
        Toasty.info(context, resId, Toast.LENGTH_SHORT, false).show();
    }

    public static void showShortToast(Context c, String msg) {
        Toasty.info(c, msg, Toast.LENGTH_SHORT, false).show();

    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    public static void showShortToastFromFragment(Fragment fragment, @StringRes int resId) {
        Toasty.info(fragment.requireActivity(), resId, Toast.LENGTH_SHORT, false).show();
    }

    public static void showStyledToast(Context context, @StringRes int resId) {
        Toasty.normal(context, resId).show();
    }
}
