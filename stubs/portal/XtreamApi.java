// Stand-in for the user's IPTV provider (cannot be had here): the Xtream Codes API.
package portal;

import static portal.PortalServer.*;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** /player_api.php, /xmltv.php and the credential-checked stream paths. */
final class XtreamApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private final PortalServer server;
    private final PortalData data;

    XtreamApi(PortalServer server) { this.server = server; this.data = server.data; }

    void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        PortalData.XtreamAccount acc = data.xtream(q.get("username"), q.get("password"));
        String action = q.getOrDefault("action", "");
        if (acc == null) json(ex, action.isEmpty() ? 200 : 401, action.isEmpty() ? obj("user_info", obj("auth", 0)) : new JsonArray());
        else json(ex, 200, answer(acc, action, q));
    }

    private JsonElement answer(PortalData.XtreamAccount acc, String action, Map<String, String> q) {
        long now = EpgGenerator.now(), exp = PortalData.expires(acc.expires);
        String cat = q.get("category_id");
        JsonArray list = new JsonArray();
        switch (action) {
            case "":
                // The user_info and server_info values here are fixed: max_connections is always
                // "1", message is always empty and url is always 127.0.0.1. A real Xtream Codes
                // server reports the account's own connection limit and its own host instead.
                return obj("user_info", obj("username", acc.username, "password", acc.password, "auth", 1,
                                "status", exp > now ? "Active" : "Expired", "exp_date", String.valueOf(exp),
                                "max_connections", "1", "message", ""),
                        "server_info", obj("url", "127.0.0.1", "port", String.valueOf(server.getPort()),
                                "timestamp_now", now, "timezone", "UTC"));
            case "get_live_categories": case "get_vod_categories": case "get_series_categories":
                for (PortalData.Category c : action.equals("get_live_categories") ? data.live.categories
                        : data.categories(action.equals("get_series_categories")))
                    list.add(obj("category_id", String.valueOf(c.id), "category_name", c.name, "parent_id", 0));
                return list;
            case "get_live_streams":
                for (PortalData.Channel c : data.live.channels) if (any(cat, String.valueOf(c.category)))
                    list.add(obj("num", c.number, "name", c.name, "stream_type", c.radio ? "radio_streams" : "live",
                            "stream_id", c.id, "stream_icon", server.url(c.logo), "epg_channel_id", c.epgId,
                            "added", String.valueOf(PortalData.added(null, c.id)), "category_id", String.valueOf(c.category),
                            "tv_archive", c.archiveDays > 0 ? 1 : 0, "tv_archive_duration", c.archiveDays));
                return list;
            case "get_vod_streams":
                for (PortalData.Movie m : data.vod.movies) if (any(cat, String.valueOf(m.category)))
                    list.add(obj("num", list.size() + 1, "name", m.name, "stream_type", "movie", "stream_id", m.id,
                            "stream_icon", server.cover(m), "rating", m.rating, "added", String.valueOf(PortalData.added(m.added, m.id)),
                            "category_id", String.valueOf(m.category), "container_extension", m.extension, "tmdb", m.tmdb, "cast", m.cast));
                return list;
            case "get_series":
                for (PortalData.Series s : data.vod.series) if (any(cat, String.valueOf(s.category)))
                    list.add(obj("num", list.size() + 1, "name", s.name, "series_id", s.id, "cover", server.cover(s),
                            "plot", s.plot, "genre", s.genre, "releaseDate", s.year + "-01-01", "rating", s.rating,
                            "category_id", String.valueOf(s.category), "tmdb", s.tmdb));
                return list;
            case "get_vod_info": return vodInfo(data.movie(toInt(q.get("vod_id"), -1)));
            case "get_series_info": return seriesInfo(data.series(toInt(q.get("series_id"), -1)));
            case "get_short_epg": case "get_simple_data_table": { // the next N from the running one, or all 15 days
                boolean table = action.equals("get_simple_data_table");
                PortalData.Channel ch = data.channel(toInt(q.get("stream_id"), -1));
                if (ch != null) for (EpgGenerator.Programme p : table ? server.epg.all(ch) : server.epg.next(ch, toInt(q.get("limit"), 4))) {
                    JsonObject o = obj("id", ch.epgId + "-" + p.start(), "epg_id", ch.epgId, "title", b64(p.title()), "lang", "en",
                            "start", TIME.format(Instant.ofEpochSecond(p.start())), "end", TIME.format(Instant.ofEpochSecond(p.stop())),
                            "description", b64(p.desc()), "channel_id", ch.epgId,
                            "start_timestamp", String.valueOf(p.start()), "stop_timestamp", String.valueOf(p.stop()));
                    if (table) {
                        o.addProperty("now_playing", p.runsAt(now) ? 1 : 0);
                        o.addProperty("has_archive", EpgGenerator.inArchive(p, now) ? 1 : 0);
                    }
                    list.add(o);
                }
                return obj("epg_listings", list);
            }
            default: return list; // unknown actions: an empty list
        }
    }

    private JsonObject vodInfo(PortalData.Movie m) {
        if (m == null) return obj("info", new JsonArray(), "movie_data", new JsonArray());
        return obj("info", obj("name", m.name, "plot", m.plot, "cast", m.cast, "director", m.director, "genre", m.genre,
                        "releasedate", m.year + "-01-01", "duration", String.format("%02d:%02d:00", m.duration / 60, m.duration % 60),
                        "duration_secs", m.duration * 60, "rating", m.rating, "tmdb_id", m.tmdb, "movie_image", server.cover(m)),
                "movie_data", obj("stream_id", m.id, "name", m.name, "container_extension", m.extension,
                        "category_id", String.valueOf(m.category)));
    }

    private JsonObject seriesInfo(PortalData.Series s) {
        if (s == null) return obj("seasons", new JsonArray(), "info", new JsonArray(), "episodes", new JsonArray());
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (PortalData.Season se : s.seasons) {
            seasons.add(obj("season_number", se.number, "name", "Season " + se.number,
                    "episode_count", se.episodes.size(), "cover", server.cover(s)));
            JsonArray eps = new JsonArray();
            for (PortalData.Episode e : se.episodes)
                eps.add(obj("id", String.valueOf(PortalData.episodeId(s, se, e)), "episode_num", e.number, "title", e.title,
                        "container_extension", s.extension, "season", se.number,
                        "info", obj("plot", e.plot, "movie_image", server.cover(s), "duration_secs", e.duration * 60)));
            episodes.add(String.valueOf(se.number), eps);
        }
        return obj("seasons", seasons, "info", obj("name", s.name, "plot", s.plot, "genre", s.genre,
                "releaseDate", s.year + "-01-01", "rating", s.rating, "cover", server.cover(s), "tmdb", s.tmdb), "episodes", episodes);
    }

    private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    void xmltv(HttpExchange ex, Map<String, String> q) throws IOException {
        if (data.xtream(q.get("username"), q.get("password")) == null) text(ex, 401, "text/plain", "Unauthorized");
        else text(ex, 200, "application/xml", server.epg.xmltv());
    }

    /** /live|movie|series/<u>/<p>/<id>.<ext> and /timeshift/<u>/<p>/<minutes>/<yyyy-MM-dd:HH-mm>/<id>.ts */
    void stream(HttpExchange ex, String[] parts) throws IOException {
        boolean timeshift = parts[0].equals("timeshift");
        int id = toInt(stem(parts[parts.length - 1]), -1);
        boolean known = parts[0].equals("movie") ? data.movie(id) != null
                : parts[0].equals("series") ? data.episodeById(id) != null : data.channel(id) != null;
        // The minutes segment of a timeshift path (parts[3]) is never read, so the requested
        // duration changes nothing here. A real Xtream Codes server uses it to bound the archive
        // playback.
        if (parts.length != (timeshift ? 6 : 4)) text(ex, 404, "text/plain", "Not found");
        else if (data.xtream(parts[1], parts[2]) == null) text(ex, 403, "text/plain", "Forbidden");
        else if (!known) text(ex, 404, "text/plain", "Unknown id");
        else if (parts[0].equals("live")) Streams.live(ex, id);
        else Streams.file(ex, timeshift ? (parts[4] + id).hashCode() : id, 0, Streams.FILE_PACKETS);
    }
}
