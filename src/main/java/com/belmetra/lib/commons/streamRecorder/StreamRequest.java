/*
 * One running recording: start copies the source into the proxy response until the source ends
 * or cancel is called.
 */
package com.belmetra.lib.commons.streamRecorder;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

public interface StreamRequest {
    void start(AsyncHttpServerRequest request, AsyncHttpServerResponse response) throws ApiError;

    void cancel();
}
