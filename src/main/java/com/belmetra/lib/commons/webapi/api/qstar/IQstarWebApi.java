/*
 * One operation: run a request and return its result wrapped in a QstarApiResponse, or throw
 * ApiError.
 */
package com.belmetra.lib.commons.webapi.api.qstar;

import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

public interface IQstarWebApi<T extends IWebApiResponse> {
    QstarApiResponse<T> query() throws ApiError;
}
