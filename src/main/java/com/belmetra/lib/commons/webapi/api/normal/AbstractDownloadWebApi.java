/*
 * Turns OkHttp's asynchronous download into a blocking query: query sends the request with this
 * object as the callback, then waits on a semaphore until onResponse or onFailure releases it. The
 * body stream is passed to handle on the callback thread and closed afterwards. query then throws
 * ApiError for any recorded error or returns whatever the subclass stored in result.
 */
package com.belmetra.lib.commons.webapi.api.normal;

import android.text.TextUtils;

import com.belmetra.lib.commons.webapi.api.AbstractBaseWebApi;
import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractDownloadWebApi<T extends IWebApiResponse> extends AbstractBaseWebApi<T> implements IWebApi<T>, Callback {

    private final Map<String, String> headers = new HashMap<>(), parameters = new HashMap<>();

    /**
     * Starts with zero permits, so acquire blocks until a callback releases one.
     */
    private final Semaphore semaphore = new Semaphore(0);
    protected Exception error;
    protected T result;

    public AbstractDownloadWebApi(IHttpClient httpClient, IWebApiContext webApiContext) {
        super(httpClient, webApiContext, null);
    }

    protected abstract void prepare(Map<String, String> headers, Map<String, String> parameters);

    protected abstract void handle(InputStream is) throws Exception;

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the first failure is recorded and releases the semaphore.
        if (error != null) {
            return;
        }
        error = e;
        semaphore.release();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int responseCodeGroup = response.code() / 100;
        // Status is grouped by integer division, e.g. 404 / 100 = 4; such responses are closed and
        // reported as failures.
        if (responseCodeGroup == 4 || responseCodeGroup == 5) {
            response.close();
            onFailure(call, new IOException("Bad Http Code: " + response.code()));
            return;
        }
        final ResponseBody responseBody = response.body();
        if (responseBody == null) {
            onFailure(call, new IOException("Download Response Body is null"));
            return;
        }
        try (InputStream is = responseBody.byteStream()) {
            handle(is);
            semaphore.release();
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            semaphore.release();
        }
    }

    @Override
    public T query() throws ApiError {
        error = null;
        try {
            prepare(headers, parameters);
            final String apiUrl = getApiUrl();
            if (TextUtils.isEmpty(apiUrl)) {
                // With an empty or null URL, no request is sent and the current result is
                // returned.
                return result;
            }
            httpClient.downloadFile(apiUrl, headers, parameters, this);
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag before reporting the interruption as ApiError.
            Thread.currentThread().interrupt();
            throw new ApiError("Download interrupted");
        }
        if (error != null) {
            // The cause is reduced to its message.
            throw new ApiError(error.getMessage());
        }
        return result;
    }
}
