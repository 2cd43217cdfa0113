/*
 * An ApiError for an HTTP status code: for 404 the message reads "Http Code Error: 404" and
 * getHttpCode returns 404.
 */
package com.belmetra.lib.commons.webapi.httpclient;

public class HttpCodeError extends ApiError {
    protected final int httpCode;

    public HttpCodeError(int httpCode) {
        super("Http Code Error: " + httpCode);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
