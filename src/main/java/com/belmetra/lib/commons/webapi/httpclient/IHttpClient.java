/*
 * Contract of the HTTP client that the API classes call. Raw methods return a String, typed
 * methods return an instance of the given class, optionally through a caller-supplied
 * IJsonConvert, and Qstar methods wrap the result in QstarApiResponse. Most request kinds come in
 * a form without headers and one with them, for GET and POST alike. Download methods return the
 * OkHttp Call, which a caller can cancel.
 */
package com.belmetra.lib.commons.webapi.httpclient;

import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public interface IHttpClient {
    /**
     * Takes a ready OkHttp Request instead of a URL with maps, as newCallQstarApiResponse also
     * does.
     */
    Call newCall(Request request);

    /**
     * The only method that declares IOException instead of ApiError, so callers must handle
     * transport failures themselves.
     */
    Call blockDownloadFile(String url, Map<String, String> headers, Map<String, String> params) throws IOException;

    /**
     * Results of these downloads reach the given OkHttp Callback; none of them declares a checked
     * exception.
     */
    Call downloadFile(String url, long filePosition, Callback callback);

    Call downloadFile(String url, Map<String, String> params, long filePosition, Callback callback);

    Call downloadFile(String url, Map<String, String> headers, Map<String, String> params, Callback callback);

    String rawGet(String url, Map<String, String> parameters) throws ApiError;

    String rawGet(String url, Map<String, String> headers, Map<String, String> parameters) throws ApiError;

    String rawPost(String url, Map<String, String> parameters) throws ApiError;

    String rawPost(String url, Map<String, String> headers, Map<String, String> parameters) throws ApiError;

    <T> T get(String url, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> T get(String url, Map<String, String> headers, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> T get(String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz, IJsonConvert<T> jsonConvert) throws ApiError;

    <T> QstarApiResponse<T> getQstarApiResponse(String url, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> QstarApiResponse<T> getQstarApiResponse(String url, Map<String, String> headers, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> T post(String url, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> T post(String url, Map<String, String> headers, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> T post(String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz, IJsonConvert<T> jsonConvert) throws ApiError;

    <T> QstarApiResponse<T> postQstarApiResponse(String url, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> QstarApiResponse<T> postQstarApiResponse(String url, Map<String, String> headers, Map<String, String> parameters, Class<T> clazz) throws ApiError;

    <T> QstarApiResponse<T> newCallQstarApiResponse(Request request, Class<T> clazz) throws ApiError;
}
