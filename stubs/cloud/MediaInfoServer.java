// Stand-in for the maker's media-info service (TMDB data behind the app's WebApi), which cannot be had here.
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Answers the app's media-info client from data/media.json: /configuration, /movie/<id>,
 * /tv/<id>, /tv/<id>/season/<n>, /search/movie|tv?query=&page= (titles holding every word of
 * the query, two a page) and /images/... (a picture drawn from its path). Picture paths are made
 * from the ids; the cast order is the order in the file.
 */
public final class MediaInfoServer {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 2;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;

    private MediaInfoServer(File dataDir, int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "media.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "media-info");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one), serving the data folder. */
    public static MediaInfoServer start(File dataDir, int port) throws IOException { return new MediaInfoServer(dataDir, port); }

    /** http://127.0.0.1:<port>, the value of the app's "media.api" property. */
    public String getBaseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** CLI: java cloud.MediaInfoServer <dataDir> [port, default 8085]; runs until killed. */
    public static void main(String[] args) throws Exception {
        MediaInfoServer s = start(new File(args.length > 0 ? args[0] : "stubs/cloud/data"), args.length > 1 ? Integer.parseInt(args[1]) : 8085);
        System.out.println("Media-info service at " + s.getBaseUrl() + "  (-Dmedia.api=" + s.getBaseUrl() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        try {
            String[] parts = ex.getRequestURI().getPath().substring(1).split("/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject answer = null;
            if (parts[0].equals("images") && parts.length > 1) {
                send(ex, 200, "image/png", png(ex.getRequestURI().getPath()));
                return;
            } else if (parts[0].equals("configuration")) {
                answer = new JsonObject();
                answer.addProperty("imageBaseUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/images");
            } else if ((parts[0].equals("movie") || parts[0].equals("tv")) && parts.length == 2) {
                JsonObject title = find(parts[0], parts[1]);
                answer = title == null ? null : detail(parts[0], title);
            } else if (parts[0].equals("tv") && parts.length == 4 && parts[2].equals("season")) {
                answer = season(find("tv", parts[1]), parts[3]);
            } else if (parts[0].equals("search") && parts.length == 2 && (parts[1].equals("movie") || parts[1].equals("tv"))) {
                answer = search(parts[1], q.getOrDefault("query", ""), toInt(q.get("page"), 1));
            }
            if (answer == null) {
                send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try { send(ex, 500, "text/plain", ("Server error: " + e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { /* already sending */ }
        } finally {
            ex.close();
        }
    }

    private JsonArray titles(String kind) {
        return data.getAsJsonArray(kind.equals("movie") ? "movies" : "series");
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement e : titles(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject detail(String kind, JsonObject title) {
        String id = title.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", title.get("id").getAsLong());
        o.addProperty("title", title.get("title").getAsString());
        o.addProperty("date", title.get("date").getAsString());
        o.addProperty("overview", title.get("overview").getAsString());
        o.addProperty("trailer", title.get("trailer").getAsString());
        o.addProperty("poster", "/poster/" + kind + "-" + id + ".png");
        o.addProperty("backdrop", "/backdrop/" + kind + "-" + id + ".png");
        JsonArray cast = new JsonArray();
        JsonArray people = title.getAsJsonArray("cast");
        for (int i = 0; i < people.size(); i++) {
            JsonObject p = people.get(i).getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", p.get("id").getAsString());
            c.addProperty("name", p.get("name").getAsString());
            c.addProperty("character", p.get("character").getAsString());
            c.addProperty("profile", "/profile/" + p.get("id").getAsString() + ".png");
            c.addProperty("order", i);
            cast.add(c);
        }
        o.add("cast", cast);
        return o;
    }

    private static JsonObject season(JsonObject series, String number) {
        if (series == null) return null;
        for (JsonElement e : series.getAsJsonArray("seasons")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("number").getAsString().equals(number)) continue;
            JsonArray episodes = new JsonArray();
            for (JsonElement ep : s.getAsJsonArray("episodes")) {
                JsonObject item = ep.getAsJsonObject().deepCopy();
                item.addProperty("still", "/still/" + series.get("id").getAsString() + "-" + number + "-" + item.get("number").getAsString() + ".png");
                episodes.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("number", s.get("number").getAsInt());
            o.add("episodes", episodes);
            return o;
        }
        return null;
    }

    private JsonObject search(String kind, String query, int page) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : titles(kind)) {
            String name = e.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            if (!query.isBlank() && Arrays.stream(words).allMatch(name::contains)) hits.add(e.getAsJsonObject());
        }
        hits.sort(Comparator.comparing(o -> o.get("title").getAsString()));
        int pages = Math.max(1, (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            JsonObject title = hits.get(i);
            JsonObject r = new JsonObject();
            r.addProperty("id", title.get("id").getAsLong());
            r.addProperty("title", title.get("title").getAsString());
            r.addProperty("date", title.get("date").getAsString());
            r.addProperty("description", title.get("overview").getAsString());
            r.addProperty("poster", "/poster/" + kind + "-" + title.get("id").getAsString() + ".png");
            results.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("totalPages", pages);
        o.add("results", results);
        return o;
    }

    /** A 32x18 picture whose colour comes from its path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xFFFF) / 65536f, 0.5f, 0.8f);
        for (int y = 0; y < 18; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static int toInt(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
