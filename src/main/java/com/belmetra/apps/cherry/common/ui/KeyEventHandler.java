/*
 * Key callback; BaseActivity.onKeyDown returns its result as the final answer.
 */
package com.belmetra.apps.cherry.common.ui;

import android.view.KeyEvent;

public interface KeyEventHandler {

    boolean handleKeyEvent(KeyEvent keyEvent);
}
