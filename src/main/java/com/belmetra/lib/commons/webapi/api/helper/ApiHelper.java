/*
 * Runs a subclass's API call as a message loop on its own background Looper thread: start queues
 * READY, READY moves to a network check, and the check either runs the call or polls again after
 * one second. A failed call is retried after delayPeriod until the retry limit is passed.
 * handleApi, handleRetry and handleError all run serially on that thread, and isRunning is
 * volatile because callers read it while that thread clears it.
 */
package com.belmetra.lib.commons.webapi.api.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.belmetra.lib.commons.deviceutil.Network;
import com.belmetra.lib.commons.deviceutil.QLog;

public abstract class ApiHelper {
    protected final QLog log = QLog.build(getClass().getSimpleName());

    protected final int MSG_READY = 1;
    protected final int MSG_CHECK_NETWORK = 2;
    protected final int MSG_HANDLER_API = 3;

    protected final Context context;
    protected final int maxRetryCount;
    protected final Handler handler;

    protected volatile boolean isRunning = false;
    protected int currentRetryCount = 0;
    protected long delayPeriod = 5000;

    public ApiHelper(Context context) {
        this(context, 3);
    }

    protected abstract void handleError(Exception e);

    protected abstract void handleApi() throws Exception;

    protected abstract void handleRetry(Exception e, int maxRetryCount, int currentRetryCount);

    /**
     * Returning true tells Handler the message was consumed.
     */
    protected boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_READY:
                handleMsgReady();
                break;
            case MSG_CHECK_NETWORK:
                handleMsgCheckNetwork();
                break;
            case MSG_HANDLER_API:
                handleMsgApi();
                break;
        }
        return true;
    }

    protected void handleMsgReady() {
        handler.sendEmptyMessage(MSG_CHECK_NETWORK);
    }

    protected void handleMsgCheckNetwork() {
        if (Network.isNetworkAvailable(context)) {
            handler.sendEmptyMessage(MSG_HANDLER_API);
        } else {
            // With no network, go back to READY in 1000 ms and keep polling until a connection
            // appears.
            handler.sendEmptyMessageDelayed(MSG_READY, 1000);
        }
    }

    protected void handleMsgApi() {
        try {
            handleApi();
            isRunning = false;
        } catch (Exception e) {
            retry(e);
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    protected void retry(Exception e) {
        // With maxRetryCount 3 and a count starting at 0, failures 1 to 3 call handleRetry and
        // restart from READY after delayPeriod (5000 ms by default); the fourth pushes the count
        // to 4, which resets it, clears isRunning and calls handleError.
        currentRetryCount++;
        if (currentRetryCount > maxRetryCount) {
            isRunning = false;
            currentRetryCount = 0;
            handleError(e);
            return;
        }
        handleRetry(e, maxRetryCount, currentRetryCount);
        handler.sendEmptyMessageDelayed(MSG_READY, delayPeriod);
    }

    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        // Drops anything still queued before the new run begins.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_READY);
    }

    public void stop() {
        isRunning = false;
        currentRetryCount = 0;
        // Only pending messages are removed; a step already running on the handler thread
        // finishes.
        handler.removeCallbacksAndMessages(null);
    }

    public ApiHelper(Context context, int maxRetryCount) {
        this.context = context;
        this.maxRetryCount = maxRetryCount;
        final HandlerThread handlerThread = new HandlerThread(getClass().getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this::handleMessage);
    }
}
