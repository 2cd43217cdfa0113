/*
 * Implemented by the generated component; BaseErrorDialogActivity casts to it to inject an
 * ErrorDialogActivity once.
 */
package com.belmetra.apps.cherry.module.startup.view;

public interface ErrorDialogActivityInjector {
    void injectErrorDialog(ErrorDialogActivity activity);
}
