/*
 * Fragment whose default key handler reports every key as unhandled by returning false.
 */
package com.belmetra.apps.cherry.common.ui;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public class KeyHandlingFragment extends Fragment implements KeyEventHandler {

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }
}
