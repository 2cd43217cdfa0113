/*
 * Web API that also allows cancelling and reading content length.
 */
package com.belmetra.lib.commons.webapi.api.normal;

import com.belmetra.lib.commons.webapi.api.IWebApiResponse;

public interface ICancelableWebApi<T extends IWebApiResponse> extends IWebApi<T> {
    void cancel();
    long contentLength();
}
