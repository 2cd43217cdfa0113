package com.belmetra.lib.commons.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LifecycleWebSocketClientTest {

    static class EchoServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        EchoServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
        @Override public void onMessage(WebSocket conn, String message) { conn.send("echo:" + message); }
        @Override public void onError(WebSocket conn, Exception ex) { }
        @Override public void onStart() { started.countDown(); }
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void connectsWithItsOwnerAndClosesWhenTheOwnerIsDestroyed() throws Exception {
        EchoServer server = new EchoServer();
        server.start();
        assertTrue(server.started.await(5, TimeUnit.SECONDS));
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        try {
            LifecycleWebSocketClient client = new LifecycleWebSocketClient("ws://127.0.0.1:" + server.getPort() + "/mango/");
            client.setWebSocketCallback(new IWebSocketCallback() {
                @Override public void onOpen(WebSocketClient conn, ServerHandshake handshake) {
                    events.add("open " + handshake.getHttpStatus());
                    conn.send("hello");
                }
                @Override public void onClose(WebSocketClient conn, int code, String reason, boolean remote) {
                    events.add("close " + code);
                }
                @Override public void onError(WebSocketClient conn, Exception exception) {
                    events.add("error " + exception);
                }
                @Override public void onMessage(WebSocketClient conn, String message) {
                    events.add(message);
                }
            });
            Owner owner = new Owner();
            owner.getLifecycle().addObserver(client);
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

            assertEquals("open 101", events.poll(5, TimeUnit.SECONDS));
            assertEquals("echo:hello", events.poll(5, TimeUnit.SECONDS));
            assertTrue(client.isOpen());

            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            assertEquals("close 1000", events.poll(5, TimeUnit.SECONDS));
        } finally {
            server.stop(1000);
        }
    }
}
