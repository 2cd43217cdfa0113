package com.belmetra.lib.commons.mga.auth.impl;

import com.belmetra.lib.commons.mga.MgaContext;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponse;
import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponseError;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the maker's licence server whether this device may run the app. The answer, accepted
 * or refused, goes to {@link #onHandleResult}; a success is kept until {@link #reset()}.
 * Network and HTTP failures are thrown as they come.
 */
public abstract class AuthModuleHandler implements IAuthModule {
    protected final IHttpClient httpClient;
    protected final MgaContext mgaContext;
    protected boolean isSuccess;

    protected AuthModuleHandler(IHttpClient httpClient, MgaContext mgaContext) {
        this.httpClient = httpClient;
        this.mgaContext = mgaContext;
    }

    @Override
    public boolean isAuthSuccess() throws ApiError {
        if (isSuccess) {
            return true;
        }
        Map<String, String> params = new HashMap<>();
        params.put("identity", mgaContext.getAppIdentity());
        params.put("mac", mgaContext.getMac());
        params.put("sn", mgaContext.getSn());
        params.put("version", mgaContext.getVersionName());
        AuthResult result;
        try {
            QstarApiResponse<AuthResult> response =
                    httpClient.postQstarApiResponse(mgaContext.getApiUrl() + "/auth", params, AuthResult.class);
            result = response.data;
            isSuccess = true;
        } catch (QstarApiResponseError refused) {
            Object data = refused.getResponse().data;
            result = data instanceof AuthResult ? (AuthResult) data : null;
            isSuccess = false;
        }
        onHandleResult(result == null ? new AuthResult() : result);
        return isSuccess;
    }

    /** What the server said: contact details and the operator's account, if any. */
    protected abstract void onHandleResult(AuthResult authResult);

    @Override
    public void reset() {
        isSuccess = false;
    }
}
