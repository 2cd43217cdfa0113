/*
 * Wraps an IOException as an ApiError, keeping it as the cause and choosing a short message from
 * its concrete type.
 */
package com.belmetra.lib.commons.webapi.httpclient;

import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

public class HttpIOError extends ApiError {
    public HttpIOError(IOException e) {
        super(getMessage(e), e);
    }

    protected static String getMessage(IOException e) {
        try { // rethrow so the exception type picks the message
            // A null argument makes this throw raise NullPointerException, which escapes the
            // constructor.
            throw e;
        } catch (SocketTimeoutException e1) {
            return "Connect is Timeout";
        } catch (UnknownServiceException e1) {
            return "Unknown Service";
        } catch (NoRouteToHostException e1) {
            return "No Route To Host";
        } catch (UnknownHostException e1) {
            return "Unknown Host";
        } catch (SSLException e1) {
            return "SSL Error";
        } catch (IOException e1) {
            return "Network Error";
        }
    }
}
