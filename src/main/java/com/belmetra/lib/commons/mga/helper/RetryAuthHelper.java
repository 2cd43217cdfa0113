/*
 * Adapts ApiHelper to the licence check. Each attempt in handleApi clears the module's cached
 * answer, asks again, reports success or an HTTP code to the listener, and throws on refusal so
 * the attempt ends as failed. The listener also hears when the helper is ready, when it finds no
 * network, and the final error.
 */
package com.belmetra.lib.commons.mga.helper;

import android.content.Context;

import com.belmetra.lib.commons.deviceutil.Network;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.webapi.api.helper.ApiHelper;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;

/** Runs the licence check until it passes, waiting for the network and retrying a refusal. */
public class RetryAuthHelper extends ApiHelper {
    /** What a refusal reports as its code: the server answered, but not yes. */
    public static final int CODE_REFUSED = 403;

    public interface OnAuthStateListener {
        void onChangeState(boolean isSuccess, int responseCode);

        void onWaitingNetwork();

        void onReady();

        void onError(Throwable t);
    }

    private final IAuthModule authModule;
    /**
     * Volatile, and each method copies it to a local once, so the null check and the call see the
     * same listener even if another thread swaps it.
     */
    private volatile OnAuthStateListener listener;

    public RetryAuthHelper(Context context, IAuthModule authModule) {
        super(context);
        this.authModule = authModule;
    }

    public void setOnAuthStateListener(OnAuthStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void handleMsgReady() {
        OnAuthStateListener l = listener;
        if (l != null) l.onReady();
        super.handleMsgReady();
    }

    @Override
    protected void handleMsgCheckNetwork() {
        OnAuthStateListener l = listener;
        if (l != null && !Network.isNetworkAvailable(context)) l.onWaitingNetwork();
        super.handleMsgCheckNetwork();
    }

    @Override
    protected void handleApi() throws Exception {
        // Without reset, a cached success would return true without asking the server, so every
        // attempt starts fresh.
        authModule.reset();
        boolean success;
        int code;
        try {
            success = authModule.isAuthSuccess();
            code = success ? 200 : CODE_REFUSED;
        } catch (HttpCodeError e) {
            success = false;
            code = e.getHttpCode();
        }
        OnAuthStateListener l = listener;
        if (l != null) l.onChangeState(success, code);
        // A refusal, or an HTTP error code, both end the attempt with an ApiError after the
        // listener has been told.
        if (!success) {
            throw new ApiError("The device is not authorized");
        }
    }

    @Override
    protected void handleRetry(Exception e, int maxRetryCount, int currentRetryCount) {
    }

    @Override
    protected void handleError(Exception e) {
        OnAuthStateListener l = listener;
        if (l != null) l.onError(e);
    }
}
