package com.belmetra.lib.commons.websocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/** Receives the events of a LifecycleWebSocketClient, on its socket thread. */
public interface IWebSocketCallback {
    void onOpen(WebSocketClient conn, ServerHandshake handshake);

    void onClose(WebSocketClient conn, int code, String reason, boolean remote);

    void onError(WebSocketClient conn, Exception exception);

    void onMessage(WebSocketClient conn, String message);
}
