/*
 * Calls an action synchronously, sleeping and retrying on ApiError until it returns or the budget
 * runs out, then rethrows the last error. The static methods use a fresh helper each time; an
 * instance keeps its count, so reusing one needs reset.
 */
package com.belmetra.lib.commons.webapi.api.helper;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

public class ApiRetryHelper {
    private static final int DEFAULT_MAX_RETRY = 3;

    public static <T> T retry(final IApiRetryAction<T> apiRetryAction) throws ApiError {
        return retry(apiRetryAction,  null);
    }

    public static <T> T retry(final IApiRetryAction<T> apiRetryAction, T defaultValue) throws ApiError {
        return retry(DEFAULT_MAX_RETRY, apiRetryAction, defaultValue);
    }

    public static <T> T retry(final int maxRetryCount, final IApiRetryAction<T> apiRetryAction, T defaultValue) throws ApiError {
        return new ApiRetryHelper(maxRetryCount).retryApi(apiRetryAction, defaultValue);
    }

    private final QLog log = QLog.build(ApiRetryHelper.class);

    private final int maxRetry;
    private int retry = 0;
    private long retryPeriod = 3000;

    public ApiRetryHelper() {
        this(DEFAULT_MAX_RETRY);
    }

    /**
     * Makes the loop condition false so no further attempt starts.
     */
    public void cancel() {
        retry = maxRetry;
    }

    public void reset() {
        retry = 0;
    }

    public <T> T retryApi(final IApiRetryAction<T> apiRetryAction) throws ApiError {
        return retryApi(apiRetryAction, null);
    }

    public <T> T retryApi(final IApiRetryAction<T> apiRetryAction, T defaultValue) throws ApiError {
        ApiError error = null;
        // With maxRetry 3 the action runs up to three times, sleeping 3000 ms after each failure
        // including the last; a limit of 0 or a prior cancel skips it and returns defaultValue.
        // Other exceptions propagate.
        while (retry < maxRetry) {
            try {
                return apiRetryAction.action();
            } catch (ApiError e) {
                error = e;
                log.e(e);
                retry++;
                try {
                    Thread.sleep(retryPeriod);
                    log.e("retry: " + retry + ", max: " + maxRetry);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag and stops retrying; the last ApiError is then
                    // thrown.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (error != null) {
            throw error;
        }
        return defaultValue;
    }

    public void setRetryPeriod(final long retryPeriod) {
        this.retryPeriod = retryPeriod;
    }

    public ApiRetryHelper(int maxRetry) {
        this.maxRetry = maxRetry;
    }
}
