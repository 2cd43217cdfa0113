package com.belmetra.apps.cherry.ui.recorder.presenter;

import android.content.Context;

import androidx.leanback.widget.j0;
import androidx.leanback.widget.j1;

import com.belmetra.apps.cherry.R;

public class RoundedRowPresenter extends j0 {
    protected final int radius;

    public RoundedRowPresenter(Context context) {
        super(2, false);
        Z(true);
        F(false);
        radius = (int) context.getResources().getDimension(R.dimen.radius_big);
    }

    @Override
    public boolean U(Context context) {
        return true;
    }

    @Override
    protected j1.b_2 L() {
        return new j1.b_2().d(radius);
    }

}
