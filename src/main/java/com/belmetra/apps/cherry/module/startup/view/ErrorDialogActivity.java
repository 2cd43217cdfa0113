/*
 * Shows a message read from the launching intent in a single text view, and leaves the whole app
 * when Back is pressed instead of returning to the previous screen.
 */
package com.belmetra.apps.cherry.module.startup.view;

import android.os.Bundle;

import com.belmetra.apps.cherry.binding.TextViewBinding;

public class ErrorDialogActivity extends BaseErrorDialogActivity<TextViewBinding> {

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TextViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String msg = readStringExtra();
        binding.textView.setText(msg);
    }
}
