// Stand-in for the user's IPTV provider (cannot be had here): M3U playlists and the XMLTV file.
package portal;

import static portal.PortalServer.*;

import com.sun.net.httpserver.HttpExchange;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/** /get.php (Xtream-style, with credentials), /playlist.m3u (open), /epg.xml and /epg.xml.gz. */
final class PlaylistApi {
    private final PortalServer server;

    PlaylistApi(PortalServer server) { this.server = server; }

    /**
     * The type and output query parameters are ignored, so the playlist always has the extended
     * tags and .ts live URLs (HLS channels aside); Xtream panels switch the format and stream
     * extension on them.
     */
    void getPhp(HttpExchange ex, Map<String, String> q) throws IOException {
        String user = q.get("username"), pass = q.get("password");
        if (server.data.xtream(user, pass) == null) text(ex, 401, "text/plain", "Unauthorized");
        else text(ex, 200, "audio/x-mpegurl", m3u(user, pass));
    }

    /** The same playlist without credentials, using the first Xtream account in its URLs. */
    void open(HttpExchange ex) throws IOException {
        PortalData.XtreamAccount a = server.data.accounts.xtream.isEmpty() ? new PortalData.XtreamAccount()
                : server.data.accounts.xtream.get(0);
        text(ex, 200, "audio/x-mpegurl", m3u(a.username, a.password));
    }

    private String m3u(String user, String pass) {
        String base = server.getBaseUrl();
        StringBuilder sb = new StringBuilder("#EXTM3U url-tvg=\"").append(base).append("/epg.xml\"\n");
        for (PortalData.Channel c : server.data.live.channels) {
            PortalData.Category cat = PortalData.category(server.data.live.categories, c.category);
            sb.append("#EXTINF:-1 tvg-id=\"").append(attr(c.epgId)).append("\" tvg-name=\"").append(attr(c.name))
              .append("\" tvg-logo=\"").append(attr(server.url(c.logo))).append("\" group-title=\"")
              .append(attr(cat == null ? "" : cat.name)).append('"').append(c.radio ? " radio=\"true\"" : "")
              .append(',').append(c.name).append('\n');
            sb.append(c.hls ? base + "/hls/" + c.id + "/index.m3u8"
                    : base + "/live/" + user + "/" + pass + "/" + c.id + ".ts").append('\n');
        }
        return sb.toString();
    }

    private static String attr(String s) { return s == null ? "" : s.replace("\"", "'"); }

    void epg(HttpExchange ex, boolean gzip) throws IOException {
        byte[] xml = server.epg.xmltv().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (gzip) try (GZIPOutputStream gz = new GZIPOutputStream(out)) { gz.write(xml); }
        send(ex, 200, gzip ? "application/gzip" : "application/xml; charset=utf-8", gzip ? out.toByteArray() : xml);
    }
}
