/*
 * query performs one web API request, returning the typed response or throwing ApiError.
 */
package com.belmetra.lib.commons.webapi.api.normal;

import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

public interface IWebApi<T extends IWebApiResponse> {
    T query() throws ApiError;
}
