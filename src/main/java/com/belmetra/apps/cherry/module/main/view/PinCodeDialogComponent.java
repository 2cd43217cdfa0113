/*
 * Declares the call that injects the fields of an AuthFragmentRequest.
 */
package com.belmetra.apps.cherry.module.main.view;

public interface PinCodeDialogComponent {
    void injectPinCodeDialog(AuthFragmentRequest fragment);
}
