package com.belmetra.lib.commons.cherry.api.login;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;

/** One login to a portal: signs in and loads the portal's data, posting progress 0 to 100. */
public interface ILogin {
    void login() throws ApiError;

    /** Cancels a login that is running. */
    void stop();
}
