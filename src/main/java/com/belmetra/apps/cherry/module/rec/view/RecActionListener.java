/*
 * Single-method callback that is handed a RecView through onAction.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface RecActionListener {
    void onAction(RecView view);
}
