// Stand-in for the app maker's cloud services (cannot be had here): the device licence server,
// which always refuses this device with a normal answer, and the web-add service, which hands the
// TV a site address, a QR code and an access code and then pushes the accounts of its data file
// as if a phone had entered them.
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MakerCloud {
    private final File dataDir;
    private final HttpServer http;
    private final WebAdd webAdd;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "maker-cloud");
        t.setDaemon(true);
        return t;
    });

    private MakerCloud(File dataDir, int httpPort, int webAddPort) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/auth", this::auth);
        http.start();
        webAdd = new WebAdd(webAddPort);
        webAdd.setReuseAddr(true);
        webAdd.start();
        try {
            webAdd.started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts both services on 127.0.0.1 (0 = a free port each). */
    public static MakerCloud start(File dataDir, int httpPort, int webAddPort) throws IOException {
        return new MakerCloud(dataDir, httpPort, webAddPort);
    }

    /** The HTTP API's address, for the system property mga.api. */
    public String getApiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The web-add service's host:port, for the system property mga.host. */
    public String getWebAddHost() {
        return "127.0.0.1:" + webAdd.getPort();
    }

    public void stop() {
        http.stop(0);
        timer.shutdownNow();
        try {
            webAdd.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** POST /auth (identity, mac, sn, version): the device is not registered, whatever it sends. */
    private void auth(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange.getRequestBody());
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "20001");
        answer.addProperty("msg", "Device " + form.getOrDefault("mac", "?") + " of " + form.getOrDefault("identity", "?")
                + " is not registered");
        answer.add("data", new JsonObject());
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> map = new HashMap<>();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /**
     * ws://host/mango/&lt;app&gt;/&lt;mac&gt;/&lt;sn&gt;/webAdd/&lt;mode&gt;/&lt;multiple 1|0&gt;/&lt;macPrefix 1|0&gt;/:
     * "4000" asks for a code; the answer is 4001 with the site, QR text and code, and a second later
     * 4992 with the accounts (all of them, or the first when multiple is 0), then 4990.
     */
    private final class WebAdd extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        private final Random random = new Random();

        WebAdd(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String[] parts = handshake.getResourceDescriptor().split("/");
            if (parts.length < 9 || !"mango".equals(parts[1]) || !"webAdd".equals(parts[5])) {
                conn.close(1008, "Unknown address");
            } else {
                conn.setAttachment(parts);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String[] parts = conn.getAttachment();
            if (!"4000".equals(message) || parts == null) return;
            String code = String.format("%06d", random.nextInt(1_000_000));
            String site = getApiUrl() + "/webadd/" + parts[3];
            JsonObject data = new JsonObject();
            data.addProperty("websiteUrl", site);
            data.addProperty("qrCode", site + "?code=" + code);
            data.addProperty("accessCode", code);
            conn.send(command("4001", data));
            timer.schedule(() -> pushAccounts(conn, "1".equals(parts[7])), 1, TimeUnit.SECONDS);
        }

        private void pushAccounts(WebSocket conn, boolean multiple) {
            if (!conn.isOpen()) return;
            try {
                JsonArray accounts = JsonParser.parseString(new String(
                        Files.readAllBytes(new File(dataDir, "webadd-accounts.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
                JsonArray pushed = new JsonArray();
                for (int i = 0; i < accounts.size() && (multiple || i == 0); i++) pushed.add(accounts.get(i));
                JsonObject data = new JsonObject();
                data.add("multiple", pushed);
                conn.send(command("4992", data));
                conn.send(command("4990", new JsonObject()));
            } catch (IOException e) {
                conn.close(1011, "No accounts to push");
            }
        }

        private String command(String code, JsonObject data) {
            JsonObject message = new JsonObject();
            message.addProperty("command", code);
            message.add("data", data);
            return new Gson().toJson(message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** java cloud.MakerCloud &lt;dataDir&gt; [httpPort webAddPort], by default 8082 and 8081. */
    public static void main(String[] args) throws Exception {
        MakerCloud cloud = start(new File(args.length > 0 ? args[0] : "stubs/cloud/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8082, args.length > 2 ? Integer.parseInt(args[2]) : 8081);
        System.out.println("Maker's cloud: API " + cloud.getApiUrl() + ", web-add ws://" + cloud.getWebAddHost());
        Thread.currentThread().join();
    }
}
