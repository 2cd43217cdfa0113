/*
 * Array object adapter that adds nothing and only takes a presenter.
 */
package com.belmetra.apps.cherry.ui.recorder.presenter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

public class RowObjectAdapter extends ArrayObjectAdapter {

    public RowObjectAdapter(Presenter presenter) {
        super(presenter);
    }
}
