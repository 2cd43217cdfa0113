/*
 * Base checked exception of the web API layer; HttpCodeError, HttpIOError, JsonError and
 * QstarApiResponseError all extend it, so one catch of ApiError covers each of them.
 */
package com.belmetra.lib.commons.webapi.httpclient;

public class ApiError extends Exception {
    public ApiError() {
    }

    public ApiError(String message) {
        super(message);
    }

    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiError(Throwable cause) {
        super(cause);
    }

    public ApiError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
