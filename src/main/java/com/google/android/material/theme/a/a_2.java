/*
 * Builds a context carrying a theme overlay for a view, using the view's attributes and its
 * default style. c reads the overlay id through the single-attribute array b. It returns the
 * original context when no overlay is set, or when the context is already a d_2 whose c() reports
 * that same id. Otherwise it wraps the context in a new d_2 with the overlay, then applies
 * android:theme or the second attribute of array a on top when the layout sets either.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * 根据样式属性为上下文包装主题覆盖的工具类。
 */
public class a_2 {

    /**
     * Order matters: a() reads android:theme at index 0 and the second attribute at index 1.
     */
    private static final int[] a = {
            android.R.attr.theme, R.attr.theme
    };
    /**
     * Read by b() at index 0, with the default style attribute and resource taken into account.
     */
    private static final int[] b = {R.attr.materialThemeOverlay};

    private static int a(Context context, AttributeSet set) {
        TypedArray array = context.obtainStyledAttributes(set, a);
        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);
        array.recycle();
        // android:theme wins; the second attribute is used only when android:theme resolves to 0.
        return androidThemeId == 0 ? appThemeId : androidThemeId;
    }

    private static int b(
            Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(set, b, defStyleAttr, defStyleRes);
        int themeResId = array.getResourceId(0, 0);
        array.recycle();
        return themeResId;
    }

    /**
     * 如有需要，返回应用了主题覆盖的上下文，否则返回原上下文。
     */
    public static Context c(
            Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        int themeOverlayId = b(context, set, defStyleAttr, defStyleRes);

        // Skipping an already matching d_2 keeps repeated calls from stacking identical wrappers.
        boolean alreadyAppliedThemeId =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId == 0 || alreadyAppliedThemeId) {
            return context;
        }

        Context wrappedContext = new ContextThemeWrapper(context, themeOverlayId);
        // Read from the unwrapped context and only from the attribute set, without default styles.
        int customOverlayThemeId = a(context, set);
        if (customOverlayThemeId != 0) {
            // Passing true forces these values over any the overlay already set.
            wrappedContext.getTheme().applyStyle(customOverlayThemeId, true);
        }
        return wrappedContext;
    }
}
