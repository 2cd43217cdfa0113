/*
 * Base for typed web API calls: it stores the HTTP client, optional context and HTTP method, and
 * at construction reads the concrete subclass's generic type argument to learn which response
 * class replies are parsed into.
 */
package com.belmetra.lib.commons.webapi.api;

import com.belmetra.lib.commons.webapi.api.normal.IWebApiContext;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractBaseWebApi<T extends IWebApiResponse>{
    protected final IHttpClient httpClient;
    protected final IWebApiContext webApiContext;
    protected final Class<T> clazz;
    protected final MethodType methodType;

    public AbstractBaseWebApi(IHttpClient httpClient) {
        this(httpClient, null, MethodType.POST);
    }

    /**
     * Reads the direct generic superclass of the runtime class, e.g. Foo extends
     * AbstractNormalWebApi<BarResponse> yields BarResponse; type arguments that are not plain
     * classes implementing IWebApiResponse are skipped.
     */
    protected Class<T> getResponseClazz() {
        final ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        if (parameterizedType == null) {
            throw new NullPointerException("Miss Response Class: " + getClass().getName());
        }
        for (Type t : parameterizedType.getActualTypeArguments()) {
            try {
                final Class<T> clazz = (Class<T>) t;
                clazz.asSubclass(IWebApiResponse.class);
                return clazz;
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        throw new NullPointerException("Miss Response Class: " + getClass().getName());
    }

    public AbstractBaseWebApi(IHttpClient httpClient, IWebApiContext webApiContext, MethodType methodType) {
        this.httpClient = httpClient;
        this.webApiContext = webApiContext;
        this.methodType = methodType;
        // Runs inside the constructor, before any subclass field is initialised.
        this.clazz = getResponseClazz();
    }

    protected abstract String getApiUrl();
}
