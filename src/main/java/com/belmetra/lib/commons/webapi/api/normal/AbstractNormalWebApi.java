/*
 * Plain request and response API: query lets the subclass fill headers and parameters, then sends
 * a GET or POST chosen by methodType. The HTTP client converts the reply into the response class
 * found by the base class, using Gson unless getJsonConvert is overridden.
 */
package com.belmetra.lib.commons.webapi.api.normal;

import com.belmetra.lib.commons.webapi.api.AbstractBaseWebApi;
import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.api.MethodType;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.IJsonConvert;
import com.belmetra.lib.commons.webapi.httpclient.convert.GsonConvert;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractNormalWebApi<T extends IWebApiResponse> extends AbstractBaseWebApi<T> implements IWebApi<T> {

    /**
     * Instance maps shared with getHeaders and getParameters and reused by every query.
     */
    private final Map<String, String> parameters = new HashMap<>();
    private final Map<String, String> headers  = new HashMap<>();

    protected abstract void prepare(Map<String, String> headers, Map<String, String> parameters);

    public AbstractNormalWebApi(IHttpClient httpClient) {
        // Defaults to POST with no context.
        this(httpClient, null, MethodType.POST);
    }

    protected Map<String, String> getHeaders() {
        return headers;
    }

    protected IJsonConvert<T> getJsonConvert() {
        // A new converter is created for each query.
        return new GsonConvert<>();
    }

    protected Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public T query() throws ApiError {
        prepare(headers, parameters);
        // A null methodType throws NullPointerException at the switch itself.
        switch (methodType) {
            case GET:
                return httpClient.get(getApiUrl(), headers, parameters, clazz, getJsonConvert());
            case POST:
                return httpClient.post(getApiUrl(), headers, parameters, clazz, getJsonConvert());
        }
        throw new NullPointerException("Unknown Http Method Type: " + methodType);
    }

    public AbstractNormalWebApi(IHttpClient httpClient, IWebApiContext webApiContext, MethodType methodType) {
        super(httpClient, webApiContext, methodType);
    }
}
