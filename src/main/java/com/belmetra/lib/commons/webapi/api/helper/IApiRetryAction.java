/*
 * Callback that ApiRetryHelper repeats whenever it throws ApiError.
 */
package com.belmetra.lib.commons.webapi.api.helper;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;

public interface IApiRetryAction<T> {
    T action() throws ApiError;
}
