package com.belmetra.apps.cherry.dvr;

import android.app.Activity;

public interface ErrorAwareNavigator extends Navigator  {
    void showLoading();
    void showError(Throwable error);
    void closeCurrentScreen();
    void openFallbackPage();
    void showErrorCode(int errorCode);
    void refreshScreen();
    void showMessage(String message);
    void attachActivity(Activity activity);
    void hideLoading();
    void detachActivity(Activity activity);
}
