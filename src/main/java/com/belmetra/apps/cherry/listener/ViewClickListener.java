/*
 * Adapts View.OnClickListener to a ClickCallback. A fixed position int set at construction travels
 * with each click, so one callback can serve many views and tell them apart.
 */
package com.belmetra.apps.cherry.listener;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    // callback owner
    final ClickCallback owner;
    final int position;

    // constructor
    public ViewClickListener(ClickCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner._internalCallbackOnClick(position, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }
}
