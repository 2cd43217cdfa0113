// Stand-in for the maker's update server, which cannot be had here: release info and APK downloads.
package cloud;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.*;
import java.util.concurrent.*;

/**
 * GET /api/update?identity=..&package=.. answers the package's latest release as JSON
 * (versionCode, versionName, url, size, md5), read from data/update/<package>.properties, with the
 * APK's size and MD5 computed at each request. GET /update/<name>.apk serves the APK, from an
 * offset when asked with Range: bytes=N-. Anything else is 404.
 */
public final class UpdateServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final File dir;

    private UpdateServer(File dataDir, int port) throws IOException {
        dir = new File(dataDir, "update");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "update-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one), serving dataDir/update. */
    public static UpdateServer start(File dataDir, int port) throws IOException { return new UpdateServer(dataDir, port); }

    /** http://127.0.0.1:<port>, the app's update.api */
    public String getBaseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** CLI: java cloud.UpdateServer <dataDir> [port, default 8083]; runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) throw new IllegalArgumentException("usage: java cloud.UpdateServer <dataDir> [port]");
        UpdateServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8083);
        System.out.println("Update server at " + s.getBaseUrl() + " (the app's update.api)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api/update")) release(ex);
            else if (path.startsWith("/update/")) apk(ex, path.substring("/update/".length()));
            else send(ex, 404, "text/plain", "Not found");
        } catch (Exception e) {
            try { send(ex, 500, "text/plain", String.valueOf(e)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private void release(HttpExchange ex) throws IOException, NoSuchAlgorithmException {
        String pkg = query(ex.getRequestURI().getRawQuery()).getOrDefault("package", "");
        File file = new File(dir, pkg + ".properties");
        if (pkg.isEmpty() || pkg.contains("/") || !file.isFile()) {
            send(ex, 404, "text/plain", "Unknown app");
            return;
        }
        Properties release = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            release.load(in);
        }
        File apk = new File(dir, release.getProperty("apk"));
        String host = ex.getRequestHeaders().getFirst("Host");
        JsonObject json = new JsonObject();
        json.addProperty("versionCode", Integer.parseInt(release.getProperty("versionCode").trim()));
        json.addProperty("versionName", release.getProperty("versionName"));
        json.addProperty("url", "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort())
                + "/update/" + URLEncoder.encode(apk.getName(), "UTF-8"));
        json.addProperty("size", apk.length());
        json.addProperty("md5", md5(Files.readAllBytes(apk.toPath())));
        send(ex, 200, "application/json", json.toString());
    }

    private void apk(HttpExchange ex, String name) throws IOException {
        File apk = new File(dir, URLDecoder.decode(name, "UTF-8"));
        if (name.contains("/") || !name.endsWith(".apk") || !apk.isFile()) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        byte[] body = Files.readAllBytes(apk.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from > 0 && from >= body.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(ex, 416, "text/plain", "Range not satisfiable");
            return;
        }
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        send(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", Arrays.copyOfRange(body, from, body.length));
    }

    private static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
