/*
 * A recorder failure; as an ApiError, executeAction answers it with 599.
 */
package com.belmetra.lib.commons.streamRecorder.error;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;

public class RecordError extends ApiError {
    public RecordError(String message) {
        super(message);
    }
}
