/*
 * Counts retry attempts up to a limit, five by default, and publishes that state as LiveData for
 * the UI. checkRetry only reports whether one more attempt fits, while retry also uses it up;
 * reset starts over.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.deviceutil.QLog;

public class RetryRecorder {
    private final MutableLiveData<Boolean> retryable = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> exhausted = new MutableLiveData<>(false);
    private final MutableLiveData<String> statusText;
    private final int maxAttempts;
    private int attempts = 0;

    public RetryRecorder() {
        this(5);
    }

    public RetryRecorder(int maxAttempts) {
        statusText = new MutableLiveData<>();
        attempts = 0;
        this.maxAttempts = maxAttempts;
    }

    /**
     * Shows the next attempt number without counting it. With a limit of 5 and 2 used, it shows "3
     * / 5"; with 5 used, 6 exceeds 5 and exhausted turns true. It uses setValue, so callers must
     * be on the main thread.
     */
    public synchronized boolean checkRetry(){
        boolean re = attempts + 1 <= maxAttempts;
        if (re){
            QLog.d("RetryRecorder", "check retry: " + (attempts+1) + ", max: " +maxAttempts);
            statusText.setValue((attempts +1) + " / " + maxAttempts);
            retryable.setValue(true);
            exhausted.setValue(false);
        } else {
            QLog.d("RetryRecorder", "retry max");
            retryable.setValue(false);
            exhausted.setValue(true);
        }
        return re;
    }

    public LiveData<Boolean> getRetryable() {
        return retryable;
    }

    public LiveData<Boolean> getExhausted() {
        return exhausted;
    }

    public LiveData<String> getStatusText() {
        return statusText;
    }

    public synchronized boolean retry(){
        if (checkRetry()){
            attempts++;
            return true;
        }
        return false;
    }

    public synchronized void reset(){
        attempts = 0;
        statusText.setValue("");
        retryable.setValue(false);
        exhausted.setValue(false);
    }
}
