// Stand-in for the not-served library com.github.GrenderG:Toasty: a plain Toast, no styling.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    /**
     * withIcon is ignored here; Toasty shows its info icon when it is true.
     */
    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, int messageRes, int duration, boolean withIcon) {
        return Toast.makeText(context, messageRes, duration);
    }

    public static Toast normal(Context context, int messageRes) {
        return Toast.makeText(context, messageRes, Toast.LENGTH_SHORT);
    }
}
