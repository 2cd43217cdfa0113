/*
 * Ties a Java-WebSocket client to an AndroidX lifecycle. Once added as an observer, it calls
 * connect in onCreate and close in onDestroy, and it passes each socket event on to the callback
 * with itself as the connection. Each handler copies the callback into a local before the null
 * check, so a setter running on another thread cannot make it null between the check and the call.
 */
package com.belmetra.lib.commons.websocket;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * A WebSocket client tied to a lifecycle: it connects when its owner is created and closes when
 * the owner is destroyed. Events go to the callback set with {@link #setWebSocketCallback}.
 */
public class LifecycleWebSocketClient extends WebSocketClient implements DefaultLifecycleObserver {
    private IWebSocketCallback callback;

    public LifecycleWebSocketClient(String uri) {
        // URI.create throws IllegalArgumentException when the string is not a valid URI.
        super(URI.create(uri));
    }

    public void setWebSocketCallback(IWebSocketCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // connect returns at once; the socket opens on the library's own thread, and the callback
        // runs on that thread too.
        connect();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing the observer first means no further lifecycle calls reach this instance; close
        // then ends the connection, which is reported through onClose.
        owner.getLifecycle().removeObserver(this);
        close();
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        IWebSocketCallback callback = this.callback;
        // With no callback set, the event is dropped; the same holds for every handler below.
        if (callback != null) callback.onOpen(this, handshake);
    }

    @Override
    public void onMessage(String message) {
        IWebSocketCallback callback = this.callback;
        if (callback != null) callback.onMessage(this, message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        IWebSocketCallback callback = this.callback;
        if (callback != null) callback.onClose(this, code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        IWebSocketCallback callback = this.callback;
        if (callback != null) callback.onError(this, ex);
    }
}
