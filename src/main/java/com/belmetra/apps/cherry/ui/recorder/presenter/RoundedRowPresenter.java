/*
 * List row presenter that keeps the leanback row behavior but rounds child corners with
 * radius_big, clips them by outline and turns off shadows.
 */
package com.belmetra.apps.cherry.ui.recorder.presenter;

import android.content.Context;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;

import com.belmetra.apps.cherry.R;

public class RoundedRowPresenter extends ListRowPresenter {
    protected final int radius;

    public RoundedRowPresenter(Context context) {
        // The second argument turns the focus dimmer off.
        super(2, false);
        enableChildRoundedCorners(true);
        setShadowEnabled(false);
        // The dimension is cast to int, dropping any fraction of a pixel.
        radius = (int) context.getResources().getDimension(R.dimen.radius_big);
    }

    @Override
    public boolean isUsingOutlineClipping(Context context) {
        return true;
    }

    @Override
    protected ShadowOverlayHelper.Options createShadowOverlayOptions() {
        // The options supply the radius read in the constructor, so rounded corners use
        // radius_big.
        return new ShadowOverlayHelper.Options().roundedCornerRadius(radius);
    }

}
