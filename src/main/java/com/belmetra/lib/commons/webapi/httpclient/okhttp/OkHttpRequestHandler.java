/*
 * Builds GET and POST requests from header and parameter maps and runs them synchronously on an
 * injected OkHttpClient, returning the reply body as text. Parameters go into the URL query for
 * GET and into a form-encoded body for POST; both skip entries with a null key or value. HTTP
 * status failures become HttpCodeError and I/O failures become HttpIOError, with each stage logged
 * through a QLog for the runtime class.
 */
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import android.content.Context;
import android.net.Uri;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;

import kotlin.Pair;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpRequestHandler {
    /**
     * Set during field initialization, before any subclass constructor body runs, so an overriding
     * createLog cannot rely on the subclass's fields; getClass returns the runtime subclass, such
     * as OkHttpHttpClient.
     */
    protected final QLog log = createLog();
    protected final Context context;
    protected final OkHttpClient okHttpClient;

    public OkHttpRequestHandler(Context context, OkHttpClient okHttpClient) {
        this.context = context;
        this.okHttpClient = okHttpClient;
    }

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

    /**
     * Appends each usable param as an encoded query parameter; for example, a path ending in /list
     * with {page=2} becomes /list?page=2. Headers.of copies the whole header map as the request's
     * headers.
     */
    protected Request createGetRequest(String url, Map<String, String> header, Map<String, String> param) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> p : param.entrySet()) {
            if (p.getKey() == null || p.getValue() == null) {
                continue;
            }
            uriBuilder.appendQueryParameter(p.getKey(), p.getValue());
        }
        url = uriBuilder.toString();

        return new Request.Builder()
                .url(url)
                .headers(Headers.of(header))
                .get()
                .build();
    }

    protected QLog createLog() {
        return QLog.build(getClass());
    }

    protected Request createPostRequest(String url, Map<String, String> header, Map<String, String> param) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> p : param.entrySet()) {
            if (p.getKey() == null || p.getValue() == null) {
                continue;
            }
            builder.add(p.getKey(), p.getValue());
        }
        return new Request.Builder()
                .url(url)
                .post(builder.build())
                .headers(Headers.of(header))
                .build();
    }

    /**
     * Used only for log text: {a=1, b=2} gives "a:1,b:2," with a trailing comma, in the map's
     * iteration order; a null key or value prints as "null".
     */
    protected String mapToString(Map<String, String> param) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : param.entrySet()) {
            sb.append(p.getKey());
            sb.append(":");
            sb.append(p.getValue());
            sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Blocks the calling thread until the reply arrives. A 2xx reply returns its body text, or
     * null if it has no body. Any other status is logged, its body is closed, and HttpCodeError is
     * thrown with the status code. An IOException becomes HttpIOError, and a NullPointerException
     * becomes ApiError "Null Error".
     */
    protected String request(Request request, String parameter) throws ApiError {
        String result = null;
        try {
            log.d("\n" +
                    "[Ready] URL: " + request.url() + '\n' +
                    "Head: " + toString(request.headers()) + '\n' +
                    "Parameter: " + parameter);
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body == null) {
                    log.d("\n" +
                            "[Response] URL: " + request.url() + '\n' +
                            "Head: " + toString(request.headers()) + '\n' +
                            "Parameter: " + parameter + '\n' +
                            "Response: ");
                    return null;
                }
                // string() reads the whole body into memory; closing it afterwards releases the
                // underlying connection.
                result = body.string();
                body.close();
                return result;
            } else {
                int code = response.code();
                log.d("\n" +
                        "[Error] Http Code Error: " + code + '\n' +
                        "URL: " + request.url() + '\n' +
                        "Head: " + toString(request.headers()) + '\n' +
                        "Parameter: " + parameter);
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
                throw new HttpCodeError(code);
            }
        } catch (IOException e) {
            throw new HttpIOError(e);
        } catch (NullPointerException e) {
            throw new ApiError("Null Error");
        }
    }

}
