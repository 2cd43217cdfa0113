/*
 * Downloads synchronously on the calling thread and leaves the open response body for the subclass
 * to read. query fills headers and parameters through prepare, executes the call, rejects 4xx and
 * 5xx codes, then hands over to handleResponse. cancel and contentLength act on the call and body
 * stored by the latest query.
 */
package com.belmetra.lib.commons.webapi.api.normal;

import android.text.TextUtils;

import com.belmetra.lib.commons.webapi.api.AbstractBaseWebApi;
import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractBlockDownloadWebApi<T extends IWebApiResponse> extends AbstractBaseWebApi<T> implements ICancelableWebApi<T> {
    
    /**
     * Kept across queries and not cleared here, so prepare sees entries from earlier calls.
     */
    private final Map<String, String> headers = new HashMap<>(), parameters = new HashMap<>();

    protected Call downloadCall;
    protected Response response;
    protected ResponseBody responseBody;
    
    public AbstractBlockDownloadWebApi(IHttpClient httpClient, IWebApiContext webApiContext) {
        super(httpClient, webApiContext, null);
    }

    protected abstract void prepare(Map<String, String> headers, Map<String, String> parameters);

    protected abstract T handleResponse();
    
    @Override
    public void cancel() {
        if (downloadCall == null || downloadCall.isCanceled()) {
            return;
        }
        downloadCall.cancel();
    }

    @Override
    public long contentLength() {
        if (responseBody == null) {
            return -1;
        }
        return responseBody.contentLength();
    }

    @Override
    public T query() throws ApiError {
        prepare(headers, parameters);

        final String apiUrl = getApiUrl();
        if (TextUtils.isEmpty(apiUrl)) {
            // An empty or null URL returns null without sending a request.
            return null;
        }

        T result = null;
        try {
            response = null;
            downloadCall = httpClient.blockDownloadFile(apiUrl, headers, parameters);
            response = downloadCall.execute();
            // Integer division groups the status, e.g. 404 / 100 = 4 and 503 / 100 = 5, both
            // rejected.
            final int responseCodeGroup = response.code() / 100;
            if (responseCodeGroup == 4 || responseCodeGroup == 5) {
                throw new IOException("Bad Http Code: " + response.code());
            }

            responseBody = response.body();
            if (responseBody == null) {
                throw new IOException("Download Response Body is null");
            }
            result = handleResponse();
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                // On failure the response is closed; on success it stays open so handleResponse
                // can read responseBody.
                response.close();
            }
            throw new ApiError(e.getMessage());
        }
        return result;
    }
}
