/*
 * Response that carries a raw InputStream, letting stream results satisfy the IWebApiResponse
 * bound; the stream is returned exactly as passed in.
 */
package com.belmetra.lib.commons.webapi.api.normal;

import com.belmetra.lib.commons.webapi.api.IWebApiResponse;

import java.io.InputStream;

public class InputStreamResponse implements IWebApiResponse {
    private final InputStream inputStream;

    public InputStreamResponse(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
