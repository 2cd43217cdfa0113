/*
 * An ApiError for JSON that cannot be converted; GsonConvert throws it with the message "Bad Json"
 * and the Gson exception as cause.
 */
package com.belmetra.lib.commons.webapi.httpclient;

public class JsonError extends ApiError {
    public JsonError(String message) {
        super(message);
    }

    public JsonError(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonError(Throwable cause) {
        super(cause);
    }

    public JsonError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
