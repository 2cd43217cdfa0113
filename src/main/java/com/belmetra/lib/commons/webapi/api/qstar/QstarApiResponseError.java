/*
 * An ApiError that carries the whole QstarApiResponse so a catcher can inspect it; it sets no
 * message, so getMessage returns null.
 */
package com.belmetra.lib.commons.webapi.api.qstar;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;

public class QstarApiResponseError extends ApiError {
    public static final String SUCCESS = "10000";
    private final QstarApiResponse<?> response;

    public QstarApiResponseError(QstarApiResponse<?> response) {
        this.response = response;
    }

    public QstarApiResponse<?> getResponse() {
        return response;
    }
}
