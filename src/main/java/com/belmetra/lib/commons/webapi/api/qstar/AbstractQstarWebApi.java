/*
 * Sends one web request, built from header and parameter maps that a subclass fills, as a GET or
 * POST and returns the parsed QstarApiResponse. query hands both maps to prepare first, then picks
 * the transport call from the inherited method type.
 */
package com.belmetra.lib.commons.webapi.api.qstar;

import com.belmetra.lib.commons.webapi.api.AbstractBaseWebApi;
import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.api.MethodType;
import com.belmetra.lib.commons.webapi.api.normal.IWebApiContext;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractQstarWebApi<T extends IWebApiResponse> extends AbstractBaseWebApi<T> implements IQstarWebApi<T> {
    /**
     * Both maps outlive a single call and every query reuses them, so entries from an earlier
     * prepare remain unless prepare overwrites or removes them.
     */
    private final Map<String, String> parameters = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public AbstractQstarWebApi(IHttpClient httpClient, IWebApiContext apiContext, MethodType methodType) {
        super(httpClient, apiContext, methodType);
    }

    public AbstractQstarWebApi(IHttpClient httpClient) {
        super(httpClient);
    }

    protected abstract void prepare(Map<String, String> headers, Map<String, String> parameters);

    protected Map<String, String> getHeaders() {
        return headers;
    }

    protected Map<String, String> getParameters() {
        return parameters;
    }


    @Override
    public QstarApiResponse<T> query() throws ApiError {
        prepare(headers, parameters);
        switch (methodType) {
            case GET:
                return httpClient.getQstarApiResponse(getApiUrl(), headers, parameters, clazz);
            case POST:
                return httpClient.postQstarApiResponse(getApiUrl(), headers, parameters, clazz);
            // Any method type other than GET or POST ends here; a null type fails earlier, in the
            // switch itself.
            default:
                throw new NullPointerException("Unknown Http Method Type: " + methodType);
        }
    }
}
