/*
 * Sends HTTP calls through a shared OkHttpClient and returns each reply as a string, a typed
 * object or a QstarApiResponse envelope. Short overloads pass an empty header map and forward to
 * fuller ones. GET and POST calls run synchronously through the inherited request method. The
 * download methods and newCall return OkHttp Call objects, which the caller executes or which are
 * enqueued with a callback. Envelope replies are parsed with Gson and accepted only when their
 * state is "10000". The isLoggable flag controls this class's own debug logs.
 */
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponse;
import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponseError;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.IJsonConvert;
import com.belmetra.lib.commons.webapi.httpclient.ParameterizedTypeImpl;
import com.belmetra.lib.commons.webapi.httpclient.convert.GsonConvert;

import kotlin.Pair;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpHttpClient extends OkHttpRequestHandler implements IHttpClient {
    /**
     * Controls only the logs written in this class, and defaults to true; the inherited request
     * method logs whatever this is set to.
     */
    private boolean isLoggable = true;

    public OkHttpHttpClient(Context context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    /**
     * Logs the reply if enabled, then parses it into an envelope of convertType. Malformed JSON
     * fails inside toApiResponse. A null result, which Gson returns for a null or empty string
     * (for example a successful reply with no body), becomes ApiError "Bad Json". So the caller
     * gets either an accepted envelope or an exception.
     */
    private <T> QstarApiResponse<T> handleApiResponse(Request request, String string, String parameter, Class<T> convertType) throws ApiError {
        if (isLoggable) {
            log.d("\n" +
                    "[Response] URL: " + request.url().toString() + '\n' +
                    "Head: " + toString(request.headers()) + '\n' +
                    "Parameter: " + parameter + '\n' +
                    "Response: " + string);
        }
        QstarApiResponse<T> response = toApiResponse(string, convertType);
        if (response == null) {
            throw new ApiError("Bad Json", new JsonParseException("Empty response"));
        }
        // The literal is compared first, so a missing state falls through to the throw instead of
        // failing here; any state other than "10000" is thrown as a QstarApiResponseError carrying
        // the parsed envelope.
        if ("10000".equals(response.state)) {
            return response;
        }
        throw new QstarApiResponseError(response);
    }

    /**
     * Writes each header as "name: value" on its own line, using the kotlin Pairs that OkHttp
     * Headers iterates over; an empty header set gives an empty string.
     */
    private String toString(Headers headers) {
        StringBuilder sb = new StringBuilder();
        for (Pair<? extends String, ? extends String> pair : headers) {
            sb.append(pair.getFirst());
            sb.append(": ");
            sb.append(pair.getSecond());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public Call blockDownloadFile(String url, Map<String, String> header, Map<String, String> param) throws IOException {
        return createDownloadCall(url, header, param);
    }

    /**
     * Builds a request with the default GET method. Each param entry is appended as an encoded
     * query parameter and each header entry is set; entries with a null key or value are skipped,
     * and a null or empty map is allowed. The call is created but not started, so
     * blockDownloadFile leaves running it to the caller while downloadFile enqueues it.
     */
    protected Call createDownloadCall(String url, Map<String, String> header, Map<String, String> param) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (param != null && param.size() > 0) {
            for (Map.Entry<String, String> p : param.entrySet()) {
                if (p.getKey() == null || p.getValue() == null) {
                    continue;
                }
                uriBuilder.appendQueryParameter(p.getKey(), p.getValue());
            }
        }
        url = uriBuilder.toString();
        Request.Builder builder = new Request.Builder()
                .url(url);
        if (header != null && header.size() > 0) {
            for (Map.Entry<String, String> h : header.entrySet()) {
                if (h.getKey() == null || h.getValue() == null) {
                    continue;
                }
                // header() replaces any earlier value under the same name, so each name ends up
                // with one value.
                builder.header(h.getKey(), h.getValue());
            }
        }
        //no post
        Request request = builder.build();
        if (isLoggable) {
            log.d("\n" +
                    "[Ready] URL: " + request.url() + '\n' +
                    "Head: " + toString(request.headers()));
        }
        return okHttpClient.newCall(request);
    }

    @Override
    public Call downloadFile(String url, long offset, Callback callback) {
        return downloadFile(url, null, offset, callback);
    }

    @Override
    public <T> T get(String url, Map<String, String> param, Class<T> convertType) throws ApiError {
        return get(url, new HashMap<String, String>(), param, convertType);
    }

    @Override
    public <T> QstarApiResponse<T> getQstarApiResponse(String url, Map<String, String> param, Class<T> convertType) throws ApiError {
        return getQstarApiResponse(url, new HashMap<String, String>(), param, convertType);
    }

    /**
     * Only logs the request and wraps it in a Call; nothing is sent until the caller executes or
     * enqueues it. The logged parameter is the body's toString text, or null for a request with no
     * body.
     */
    @Override
    public Call newCall(Request request) {
        RequestBody requestBody = request.body();
        String parameter = (requestBody == null) ? null : requestBody.toString();
        if (isLoggable) {
            log.d("\n" +
                    "[newCall] URL: " + request.url() + '\n' +
                    "Head: " + toString(request.headers()) + '\n' +
                    "Parameter: " + parameter);
        }
        return okHttpClient.newCall(request);
    }

    @Override
    public <T> QstarApiResponse<T> newCallQstarApiResponse(Request request, Class<T> convertType) throws ApiError {
        RequestBody requestBody = request.body();
        String parameter = (requestBody == null) ? null : requestBody.toString();
        // The parameter text is used only for the request log; handleApiResponse gets null, so its
        // response log shows "Parameter: null".
        String response = request(request, parameter);
        return handleApiResponse(request, response, null, convertType);
    }

    @Override
    public <T> T post(String url, Map<String, String> param, Class<T> convertType) throws ApiError {
        return post(url, new HashMap<String, String>(), param, convertType);
    }

    @Override
    public <T> QstarApiResponse<T> postQstarApiResponse(String url, Map<String, String> param, Class<T> convertType) throws ApiError {
        return postQstarApiResponse(url, new HashMap<String, String>(), param, convertType);
    }

    @Override
    public String rawGet(String url, Map<String, String> param) throws ApiError {
        return rawGet(url, new HashMap<String, String>(), param);
    }

    @Override
    public String rawPost(String url, Map<String, String> param) throws ApiError {
        return rawPost(url, new HashMap<String, String>(), param);
    }

    public void setLoggable(boolean isLoggable) {
        this.isLoggable = isLoggable;
    }

    /**
     * Builds the runtime type QstarApiResponse<convertType> so Gson can fill the generic payload
     * field with convertType objects instead of generic maps. A JsonParseException is printed and
     * rethrown as ApiError "Bad Json".
     */
    protected <T> QstarApiResponse<T> toApiResponse(String source, Class<T> convertType) throws ApiError {
        try {
            ParameterizedTypeImpl type = new ParameterizedTypeImpl(QstarApiResponse.class, new Class[]{convertType});
            return new Gson().fromJson(source, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            throw new ApiError("Bad Json", e);
        }
    }

    /**
     * A nonzero offset adds a RANGE header that asks for the bytes from that offset to the end;
     * for example, offset 1024 gives "bytes=1024-". Offset 0 sends no such header and asks for the
     * whole file.
     */
    @Override
    public Call downloadFile(String url, Map<String, String> param, long offset, Callback callback) {
        Map<String, String> header = new HashMap<String, String>();
        if(offset!=0){
            header.put("RANGE", "bytes=" + offset + "-");
        }
        return downloadFile(url, header, param, callback);
    }

    @Override
    public <T> T get(String url, Map<String, String> header, Map<String, String> param, Class<T> convertType) throws ApiError {
        return get(url, header, param, convertType, new GsonConvert<T>());
    }

    /**
     * Runs synchronously: it builds a GET request with the params in the query string, executes it
     * through request, and validates the envelope. A non-2xx status surfaces as HttpCodeError and
     * an I/O failure as HttpIOError.
     */
    @Override
    public <T> QstarApiResponse<T> getQstarApiResponse(String url, Map<String, String> header, Map<String, String> param, Class<T> convertType) throws ApiError {
        Request request = createGetRequest(url, header, param);
        String response = request(request, null);
        return handleApiResponse(request, response, null, convertType);
    }

    @Override
    public <T> T post(String url, Map<String, String> header, Map<String, String> param, Class<T> convertType) throws ApiError {
        return post(url, header, param, convertType, new GsonConvert<T>());
    }

    /**
     * Sends the params as a form-encoded POST body; mapToString only produces the text used in the
     * logs.
     */
    @Override
    public <T> QstarApiResponse<T> postQstarApiResponse(String url, Map<String, String> header, Map<String, String> param, Class<T> convertType) throws ApiError {
        Request request = createPostRequest(url, header, param);
        String parameter = mapToString(param);
        String response = request(request, parameter);
        return handleApiResponse(request, response, parameter, convertType);
    }

    /**
     * Returns the reply body as text, or null when a successful reply has no body; the reply is
     * logged after the request finishes.
     */
    @Override
    public String rawGet(String url, Map<String, String> header, Map<String, String> param) throws ApiError {
        Request request = createGetRequest(url, header, param);
        String result = request(request, null);
        if (isLoggable) {
            log.d("\n" +
                    "[Response] URL: " + request.url().toString() + '\n' +
                    "Head: " + toString(request.headers()) + '\n' +
                    "Response: " + result);
        }
        return result;
    }

    @Override
    public String rawPost(String url, Map<String, String> header, Map<String, String> param) throws ApiError {
        Request request = createPostRequest(url, header, param);
        String parameter = mapToString(param);
        String result = request(request, parameter);
        if (isLoggable) {
            log.d("\n" +
                    "[Response] URL: " + request.url().toString() + '\n' +
                    "Head: " + toString(request.headers()) + '\n' +
                    "Parameter: " + parameter + '\n' +
                    "Response: " + result);
        }
        return result;
    }


    @Override
    public <T> T get(String url, Map<String, String> header, Map<String, String> param, Class<T> convertType, IJsonConvert<T> jsonConvert) throws ApiError {
        // The raw text is converted by the given IJsonConvert, or by a new GsonConvert when it is
        // null. No envelope state check is done here, unlike the QstarApiResponse methods.
        String response = rawGet(url, header, param);
        return (jsonConvert == null ? new GsonConvert<T>() : jsonConvert).convert(response, convertType);
    }

    @Override
    public <T> T post(String url, Map<String, String> header, Map<String, String> param, Class<T> convertType, IJsonConvert<T> jsonConvert) throws ApiError {
        String response = rawPost(url, header, param);
        return (jsonConvert == null ? new GsonConvert<T>() : jsonConvert).convert(response, convertType);
    }

    @Override
    public Call downloadFile(String url, Map<String, String> header, Map<String, String> param, Callback callback) {
        // enqueue runs the call on OkHttp's dispatcher threads and reports through the callback;
        // the returned Call lets the caller cancel it.
        Call call = createDownloadCall(url, header, param);
        call.enqueue(callback);
        return call;
    }

}
