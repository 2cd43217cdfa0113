/*
 * Declares the call that injects the fields of a MainFragmentRequest.
 */
package com.belmetra.apps.cherry.module.main.view;

public interface MessageDialogComponent {
    void injectMessageDialog(MainFragmentRequest messageDialogRequest);
}
