/*
 * Exit prompt over the VOD player. Cancel, Back and Escape dismiss it and record a resume choice.
 * Confirm dismisses it and records a start-over choice on VodPlayerViewModel.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.binding.VodPlayerBinding4;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;

public class VodPlayerExitDialog extends HiltDialogBase<VodPlayerViewModel, VodPlayerBinding4> {

    private void onCancelClicked(View v) {
        closeDialog();
    }

    private void onConfirmClicked(View v) {
        dismiss();
        viewModel.rememberStartOver();
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back and Escape are consumed; other keys return false, so default dialog handling
        // still gets them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            closeDialog();
            return true;
        }
        return false;
    }

    @Override
    protected void setUp() {
        super.setUp();
        binding.firstButton.setOnClickListener(this::onCancelClicked);
        binding.secondButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Shared by the cancel button and the back keys, so both record the same choice.
     */
    protected void closeDialog() {
        dismiss();
        viewModel.rememberResumeChoice();
    }
}
