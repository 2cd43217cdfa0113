/*
 * Extends Navigator with calls for loading indicators, error and message display, closing or
 * leaving the current screen, attaching and detaching activities, parental PIN checks, and a
 * connect-failure flag.
 */
package com.belmetra.apps.cherry.dvr;

import android.app.Activity;

import com.belmetra.lib.commons.future.Callback;

public interface ErrorAwareNavigator extends Navigator  {
    void showLoading();
    void showError(Throwable error);
    void closeCurrentScreen();
    void goBack();
    void openFallbackPage();
    void showErrorCode(int errorCode);
    void refreshScreen();
    void showMessage(String message);
    void attachActivity(Activity activity);
    void hideLoading();
    void detachActivity(Activity activity);
    void showAbout();
    void showChangeParentalPin();
    void verifyPin(Callback onVerified);
    void markConnectFailed(boolean failed);
}
