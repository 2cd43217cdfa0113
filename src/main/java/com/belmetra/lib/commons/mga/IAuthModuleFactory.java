package com.belmetra.lib.commons.mga;

import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

/** Lets the app plug in its own licence module. */
public interface IAuthModuleFactory {
    IAuthModule create(IHttpClient httpClient, MgaContext mgaContext);
}
