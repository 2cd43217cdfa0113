package com.belmetra.lib.commons.mga.auth;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;

/** The device licence check. */
public interface IAuthModule {
    /** True when the maker's server accepts this device. */
    boolean isAuthSuccess() throws ApiError;

    /** Forgets the last answer, so the next check asks the server again. */
    void reset();
}
