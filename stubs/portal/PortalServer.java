// Stand-in for the user's IPTV provider (cannot be had here): the HTTP server and its routing.
package portal;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

/** A small IPTV provider: Xtream Codes, Stalker/Ministra, M3U + XMLTV, live TS and HLS. */
public final class PortalServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final PortalData data;
    final EpgGenerator epg;
    final long startMillis = System.currentTimeMillis();
    private final XtreamApi xtream;
    private final StalkerApi stalker;
    private final PlaylistApi playlist;

    private PortalServer(File dataDir, int port) throws IOException {
        data = new PortalData(dataDir);
        epg = new EpgGenerator(data);
        xtream = new XtreamApi(this);
        stalker = new StalkerApi(this);
        playlist = new PlaylistApi(this);
        // Binds only to the loopback address, so only clients on the same machine can connect,
        // whereas a real provider is reached over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newCachedThreadPool(r -> { // daemon threads: a forgotten server does not keep a JVM alive
            Thread t = new Thread(r, "portal");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one), serving the data folder. */
    public static PortalServer start(File dataDir, int port) throws IOException { return new PortalServer(dataDir, port); }

    public int getPort() { return http.getAddress().getPort(); }

    /** http://127.0.0.1:<port> (no trailing slash) */
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** CLI: java portal.PortalServer <dataDir> [port, default 8080]; prints the base URL and the demo accounts, runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) throw new IllegalArgumentException("usage: java portal.PortalServer <dataDir> [port]");
        PortalServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Demo IPTV portal at " + s.getBaseUrl());
        for (PortalData.XtreamAccount a : s.data.accounts.xtream)
            System.out.println("  Xtream:  " + s.getBaseUrl() + "  user " + a.username + "  password " + a.password);
        for (PortalData.StalkerAccount a : s.data.accounts.stalker)
            System.out.println("  Stalker: " + s.getBaseUrl() + "/stalker_portal/c/  MAC " + a.mac
                    + (a.login.isEmpty() ? "" : "  login " + a.login + "  password " + a.password));
        System.out.println("  M3U:     " + s.getBaseUrl() + "/playlist.m3u  EPG " + s.getBaseUrl() + "/epg.xml");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] parts = path.substring(1).split("/");
            switch (path) {
                case "/player_api.php": xtream.playerApi(ex, q); return;
                case "/xmltv.php": xtream.xmltv(ex, q); return;
                case "/get.php": playlist.getPhp(ex, q); return;
                case "/playlist.m3u": playlist.open(ex); return;
                case "/epg.xml": case "/epg.xml.gz": playlist.epg(ex, path.endsWith(".gz")); return;
                case "/portal.php": case "/stalker_portal/server/load.php": stalker.handle(ex, q); return;
                default: break;
            }
            switch (parts[0]) {
                case "live": case "movie": case "series": case "timeshift": xtream.stream(ex, parts); return;
                case "stream": case "archive": case "vodfile": stalker.stream(ex, parts, q); return;
                case "hls": hls(ex, parts); return;
                // Every key gets the same two fixed cues naming the key, not subtitles that match
                // the item.
                case "subs": send(ex, 200, "application/x-subrip", Streams.srt(stem(parts[parts.length - 1]))); return;
                // Any file name gets a generated 16x16 single-colour PNG whose colour follows the
                // name, where a real provider serves stored channel and cover images.
                case "logo": send(ex, 200, "image/png", Streams.png(stem(parts[parts.length - 1]))); return;
                default: text(ex, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            try { text(ex, 500, "text/plain", "Server error: " + e); } catch (Exception ignored) { /* already sending */ }
        } finally {
            ex.close();
        }
    }

    /** /hls/<id>/index.m3u8 and /hls/<id>/seg-<n>.ts */
    private void hls(HttpExchange ex, String[] parts) throws IOException {
        int id = parts.length == 3 ? toInt(parts[1], -1) : -1;
        if (id < 0 || data.channel(id) == null) { text(ex, 404, "text/plain", "Unknown stream"); return; }
        if (parts[2].equals("index.m3u8")) {
            text(ex, 200, "application/vnd.apple.mpegurl", Streams.hlsPlaylist(id, startMillis));
        } else if (parts[2].startsWith("seg-") && parts[2].endsWith(".ts")) {
            long n = Long.parseLong(parts[2].substring(4, parts[2].length() - 3));
            // Segments are built on request from their number alone. The payload is pseudo-random
            // bytes inside valid TS framing, so a player gets no decodable picture, unlike a real
            // provider's encoded video.
            Streams.file(ex, id, n * Streams.SEGMENT_PACKETS, Streams.SEGMENT_PACKETS);
        } else {
            text(ex, 404, "text/plain", "Not found");
        }
    }

    /** Absolute URL for a path on this server; other URLs unchanged. */
    String url(String pathOrUrl) {
        return pathOrUrl == null ? "" : pathOrUrl.startsWith("/") ? getBaseUrl() + pathOrUrl : pathOrUrl;
    }

    /** A movie's or series' picture: its cover, else a generated one. */
    String cover(PortalData.Movie m) { return url(m.cover != null ? m.cover : "/logo/" + m.id + ".png"); }

    // ---- small HTTP and JSON helpers shared by the protocol classes ----

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
        }
        return q;
    }

    /** A filter value of null, "" or "*" lets everything through. */
    static boolean any(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("*") || filter.equalsIgnoreCase(value);
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static int toInt(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    /** "101.ts" -> "101" */
    static String stem(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void json(HttpExchange ex, int code, JsonElement e) throws IOException {
        send(ex, code, "application/json", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(el(x))); return a; }
        return new JsonPrimitive(v.toString());
    }
}
