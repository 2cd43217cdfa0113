// Stand-in for the user's IPTV provider (cannot be had here): the Stalker/Ministra portal API.
package portal;

import static portal.PortalServer.*;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;

/** /portal.php and /stalker_portal/server/load.php, plus the token-checked stream paths. */
final class StalkerApi {
    private static final Pattern CHANNEL = Pattern.compile("/ch/(\\d+)"), ARCHIVE = Pattern.compile("/media/(\\d+)\\.mpg"),
            FILE = Pattern.compile("file_([0-9_]+)\\.mpg");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final JsonObject NOTHING = obj("error", "nothing_to_play");
    private final PortalServer server;
    private final PortalData data;
    private final EpgGenerator epg;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();          // token -> MAC
    private final Set<String> authorized = ConcurrentHashMap.newKeySet();          // MACs past do_auth
    private final Map<String, Set<String>> doneEvents = new ConcurrentHashMap<>(); // MAC -> event ids
    private final SecureRandom random = new SecureRandom();

    StalkerApi(PortalServer server) { this.server = server; this.data = server.data; this.epg = server.epg; }

    /** Handshake gives a token; every other call needs it, and data calls need a registered, unblocked, logged-in MAC. */
    void handle(HttpExchange ex, Map<String, String> q) throws IOException {
        Map<String, String> cookie = cookies(ex);
        String mac = cookie.getOrDefault("mac", "").trim().toUpperCase(Locale.ROOT), call = q.get("type") + "/" + q.get("action");
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        PortalData.StalkerAccount acc = data.stalker(mac);
        boolean blocked = data.blocked(mac), known = acc != null && !blocked;
        JsonElement js = null; // null: 401
        if (call.equals("stb/handshake")) {
            byte[] b = new byte[16];
            random.nextBytes(b);
            tokens.put(token = HexFormat.of().withUpperCase().formatHex(b), mac);
            js = obj("token", token);
        } else if (!mac.equals(tokens.get(token))) {
            js = null;
        } else if (call.equals("stb/get_profile")) {
            js = blocked ? obj("id", "1", "status", 1, "blocked", "1", "msg", "Your account is blocked")
                : acc == null ? obj("id", null, "status", 1, "msg", "Your STB is not registered")
                : obj("id", String.valueOf(data.accounts.stalker.indexOf(acc) + 1), "name", acc.login.isEmpty() ? "STB " + mac : acc.login,
                      "status", 0, "blocked", "0", "login", acc.login, "need_auth", acc.login.isEmpty() ? 0 : 1);
        } else if (call.equals("stb/do_auth")) {
            boolean ok = known && acc.login.equals(q.get("login")) && acc.password.equals(q.get("password"));
            if (ok) authorized.add(mac);
            js = el(ok);
        } else if (known && (acc.login.isEmpty() || authorized.contains(mac))) {
            js = call.startsWith("vod/") || call.startsWith("series/")
                    ? vod(call.startsWith("series/"), q, zone(cookie.get("timezone")), token)
                    : answer(call, q, acc, token, zone(cookie.get("timezone")));
        }
        if (js == null) text(ex, 401, "text/plain", "Authorization failed.");
        else json(ex, 200, obj("js", js));
    }

    private JsonElement answer(String call, Map<String, String> q, PortalData.StalkerAccount acc, String token, ZoneId zone) {
        long now = EpgGenerator.now();
        PortalData.Channel ch = data.channel(toInt(q.get("ch_id"), -1));
        JsonArray list = new JsonArray();
        switch (call) {
            case "account_info/get_main_info":
                return obj("mac", acc.mac, "phone", "", "end_date", acc.expires + " 00:00:00");
            case "itv/get_genres":
                list.add(obj("id", "*", "title", "All", "alias", "all", "censored", 0));
                for (PortalData.Category c : data.live.categories)
                    if (data.live.channels.stream().anyMatch(x -> x.category == c.id && !x.radio))
                        list.add(obj("id", String.valueOf(c.id), "title", c.name, "alias", alias(c.name), "censored", c.adult ? 1 : 0));
                return list;
            case "itv/get_all_channels": case "radio/get_ordered_list": {
                boolean radio = call.startsWith("radio");
                List<JsonObject> items = new ArrayList<>();
                for (PortalData.Channel c : data.live.channels) if (c.radio == radio) items.add(channel(c));
                return radio ? page(items, 10, toInt(q.get("p"), 1))
                        : obj("total_items", items.size(), "max_page_items", items.size(), "data", items);
            }
            case "itv/create_link": case "radio/create_link": {
                Matcher m = CHANNEL.matcher(String.valueOf(q.get("cmd")));
                PortalData.Channel c = m.find() ? data.channel(toInt(m.group(1), -1)) : null;
                return c == null ? NOTHING
                        : obj("id", String.valueOf(c.id), "cmd", "ffmpeg " + server.getBaseUrl() + "/stream/" + c.id + ".ts?token=" + token);
            }
            case "stb/log": return el(1);
            case "itv/get_short_epg":
                if (ch != null) for (EpgGenerator.Programme p : epg.next(ch, toInt(q.get("size"), 10))) list.add(epgItem(p, zone, now));
                return list;
            case "itv/get_epg_info": { // programmes from an hour ago to <period> hours ahead
                JsonObject map = new JsonObject();
                for (PortalData.Channel c : data.live.channels) {
                    JsonArray items = new JsonArray();
                    for (EpgGenerator.Programme p : epg.between(c, now - 3600, now + toInt(q.get("period"), 3) * 3600L))
                        items.add(epgItem(p, zone, now));
                    if (items.size() > 0) map.add(String.valueOf(c.id), items);
                }
                return obj("data", map);
            }
            case "epg/get_week":
                for (int d = -7; d <= 7; d++) {
                    LocalDate day = LocalDate.now(zone).plusDays(d);
                    list.add(obj("f_human", day.format(DateTimeFormatter.ofPattern("EEE dd.MM", Locale.ENGLISH)),
                            "f_mysql", day.toString(), "today", d == 0 ? 1 : 0));
                }
                return list;
            case "itv/get_simple_data_table": { // the programmes starting on that day, 10 per page
                LocalDate day;
                try { day = LocalDate.parse(q.get("date")); } catch (RuntimeException e) { day = LocalDate.now(zone); }
                long from = day.atStartOfDay(zone).toEpochSecond(), to = day.plusDays(1).atStartOfDay(zone).toEpochSecond();
                List<JsonObject> items = new ArrayList<>();
                if (ch != null) for (EpgGenerator.Programme p : epg.between(ch, from, to))
                    if (p.start() >= from) items.add(epgItem(p, zone, now));
                return page(items, 10, toInt(q.get("p"), 1));
            }
            case "tv_archive/create_link": {
                Matcher m = ARCHIVE.matcher(String.valueOf(q.get("cmd")));
                EpgGenerator.Programme p = m.find() ? epg.find(m.group(1)) : null;
                return p == null || !EpgGenerator.inArchive(p, now) ? NOTHING
                        : obj("id", p.id(), "cmd", "ffmpeg " + server.getBaseUrl() + "/archive/" + p.id() + ".ts?token=" + token);
            }
            case "watchdog/get_events": { // the first event not yet done for this MAC
                Set<String> done = doneEvents.computeIfAbsent(acc.mac, k -> ConcurrentHashMap.newKeySet());
                for (PortalData.Event e : data.events) {
                    if (done.contains(e.id)) continue;
                    if (e.need_confirm == 0) done.add(e.id); // nothing to confirm: told once
                    return obj("data", obj("id", e.id, "event", e.event, "msg", e.msg, "need_confirm", e.need_confirm, "reboot_after_ok", 0));
                }
                return obj("data", list);
            }
            case "watchdog/confirm_event":
                doneEvents.computeIfAbsent(acc.mac, k -> ConcurrentHashMap.newKeySet()).add(String.valueOf(q.get("event_active_id")));
                return obj("data", true);
            default: return list;
        }
    }

    private JsonObject channel(PortalData.Channel c) {
        return obj("id", String.valueOf(c.id), "name", c.name, "number", String.valueOf(c.number),
                "cmd", "ffmpeg http://localhost/ch/" + c.id, "logo", server.url(c.logo), "tv_genre_id", String.valueOf(c.category),
                "censored", PortalData.adult(data.live.categories, c.category) ? 1 : 0, "tv_archive", c.archiveDays > 0 ? 1 : 0,
                "tv_archive_duration", c.archiveDays, "xmltv_id", c.epgId);
    }

    private JsonObject epgItem(EpgGenerator.Programme p, ZoneId zone, long now) {
        return obj("id", p.id(), "ch_id", String.valueOf(p.channel().id), "name", p.title(), "descr", p.desc(),
                "time", time(p.start(), zone), "time_to", time(p.stop(), zone), "start_timestamp", p.start(),
                "stop_timestamp", p.stop(), "mark_archive", EpgGenerator.inArchive(p, now) ? 1 : 0);
    }

    /** One page (1-based) of a list. */
    private static JsonObject page(List<JsonObject> items, int perPage, int p) {
        p = Math.max(1, p);
        List<JsonObject> slice = items.subList(Math.min(items.size(), (p - 1) * perPage), Math.min(items.size(), p * perPage));
        return obj("total_items", items.size(), "max_page_items", perPage, "selected_item", 0, "cur_page", p, "data", slice);
    }

    /** Movies (type=vod) and series (type=series). */
    private JsonElement vod(boolean series, Map<String, String> q, ZoneId zone, String token) {
        List<? extends PortalData.Movie> items = series ? data.vod.series : data.vod.movies;
        List<PortalData.Category> cats = data.categories(series);
        List<String> genres = new ArrayList<>(new TreeSet<>(items.stream().map(m -> m.genre).toList())); // genre id = index + 1
        JsonArray list = new JsonArray();
        String action = String.valueOf(q.get("action")), abc = q.getOrDefault("abc", "*");
        if (action.equals("get_categories")) {
            list.add(obj("id", "*", "title", "All", "alias", "*", "censored", 0));
            for (PortalData.Category c : cats)
                list.add(obj("id", String.valueOf(c.id), "title", c.name, "alias", alias(c.name), "censored", c.adult ? 1 : 0));
        } else if (action.equals("get_ordered_list")) {
            String movieId = q.getOrDefault("movie_id", "0");
            if (series && !movieId.isEmpty() && !movieId.equals("0")) return seasons(q, toInt(movieId.split(":")[0], -1));
            String search = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            List<PortalData.Movie> found = new ArrayList<>();
            for (PortalData.Movie m : items)
                if (any(q.get("category"), String.valueOf(m.category)) && any(abc, abc.equals("*") ? "" : m.name.substring(0, 1))
                        && any(q.get("genre"), String.valueOf(genres.indexOf(m.genre) + 1)) && any(q.get("years"), m.year)
                        && (m.name + "\n" + m.cast + "\n" + m.director).toLowerCase(Locale.ROOT).contains(search)) found.add(m);
            found.sort(switch (q.getOrDefault("sortby", "added")) {
                case "name" -> Comparator.comparing(m -> m.name.toLowerCase(Locale.ROOT));
                case "rating" -> Comparator.comparingDouble(m -> -rating(m.rating));
                default -> Comparator.comparingLong(m -> -PortalData.added(m.added, m.id)); // newest first
            });
            List<JsonObject> out = new ArrayList<>();
            for (PortalData.Movie m : found)
                out.add(obj("id", String.valueOf(m.id), "name", m.name, "o_name", m.name, "description", m.plot,
                        "screenshot_uri", server.cover(m), "year", m.year, "genres_str", m.genre, "rating_imdb", m.rating,
                        "rating_kinopoisk", "", "time", String.valueOf(m.duration), "added", time(PortalData.added(m.added, m.id), zone),
                        "is_series", series ? "1" : "0", "cmd", "/media/file_" + m.id + ".mpg",
                        "censored", PortalData.adult(cats, m.category) ? 1 : 0, "tmdb_id", m.tmdb, "category_id", String.valueOf(m.category)));
            return page(out, 14, toInt(q.get("p"), 1));
        } else if (action.equals("create_link")) { // cmd /media/file_<key>.mpg, for series with &series=<episode>
            Matcher m = FILE.matcher(String.valueOf(q.get("cmd")));
            List<String> key = new ArrayList<>(m.find() ? List.of(m.group(1).split("_")) : List.of());
            int episode = toInt(q.get("series"), 0);
            if (series && episode > 0 && key.size() == 1) key.add("1");
            if (series && episode > 0 && key.size() == 2) key.add(String.valueOf(episode));
            String k = String.join("_", key), base = server.getBaseUrl();
            // Each link offers one English subtitle file, and /subs/ generates that file for any
            // key rather than serving real subtitles.
            return !vodExists(k) ? NOTHING : obj("id", k, "cmd", "ffmpeg " + base + "/vodfile/" + k + ".ts?token=" + token,
                    "subtitles", List.of(obj("file", base + "/subs/" + k + ".srt", "lang", "en")));
        } else if (action.equals("get_abc") || action.equals("get_genres_by_category_alias") || action.equals("get_years")) {
            TreeSet<String> values = new TreeSet<>();
            for (PortalData.Movie m : items) {
                PortalData.Category c = PortalData.category(cats, m.category);
                if (action.equals("get_abc")) values.add(m.name.substring(0, 1).toUpperCase(Locale.ROOT));
                else if (action.equals("get_years") && any(q.get("category"), String.valueOf(m.category))) values.add(m.year);
                else if (action.startsWith("get_genres") && any(q.get("cat_alias"), c == null ? "" : alias(c.name))) values.add(m.genre);
            }
            list.add(obj("id", "*", "title", "*"));
            for (String v : values) list.add(obj("id", action.startsWith("get_genres") ? String.valueOf(genres.indexOf(v) + 1) : v, "title", v));
        }
        return list;
    }

    /** A series' seasons (season_id=0) or one season's episodes (season_id=<series>:<n>). */
    private JsonObject seasons(Map<String, String> q, int seriesId) {
        PortalData.Series s = data.series(seriesId);
        String seasonId = q.getOrDefault("season_id", "0");
        List<JsonObject> out = new ArrayList<>();
        if (s != null) for (PortalData.Season se : s.seasons) {
            String sid = s.id + ":" + se.number, file = "/media/file_" + s.id + "_" + se.number;
            if (seasonId.isEmpty() || seasonId.equals("0"))
                out.add(obj("id", sid, "name", "Season " + se.number, "is_season", 1, "series", se.episodes.stream().map(e -> e.number).toList(),
                        "screenshot_uri", server.cover(s), "cmd", file + ".mpg"));
            else if (seasonId.equals(sid))
                for (PortalData.Episode e : se.episodes)
                    out.add(obj("id", sid + ":" + e.number, "name", "Episode " + e.number + ": " + e.title, "series_number", e.number,
                            "description", e.plot, "screenshot_uri", server.cover(s), "cmd", file + "_" + e.number + ".mpg", "is_episode", 1));
        }
        return page(out, 14, toInt(q.get("p"), 1));
    }

    /** "501" (a movie) or "601_1_2" (series 601, season 1, episode 2). */
    private boolean vodExists(String key) {
        String[] k = key.split("_");
        if (k.length == 1) return data.movie(toInt(k[0], -1)) != null;
        PortalData.Series s = k.length == 3 ? data.series(toInt(k[0], -1)) : null;
        PortalData.Season se = s == null ? null : PortalData.season(s, toInt(k[1], -1));
        return se != null && PortalData.episode(se, toInt(k[2], -1)) != null;
    }

    /** /stream/<id>.ts, /archive/<epgItemId>.ts and /vodfile/<key>.ts, each with ?token= from a handshake. */
    void stream(HttpExchange ex, String[] parts, Map<String, String> q) throws IOException {
        String id = parts.length == 2 ? stem(parts[1]) : "";
        PortalData.Channel c = parts[0].equals("stream") ? data.channel(toInt(id, -1)) : null;
        // Live channels give an endless generated TS at about 64 KB/s, seeded by the channel id.
        // Archive and VOD items all give the same fixed-size file of about 256 KB, seeded by the
        // id's hash, whatever the programme's or movie's length. A real provider streams the
        // actual recording.
        if (!tokens.containsKey(q.getOrDefault("token", ""))) text(ex, 403, "text/plain", "Forbidden");
        else if (c != null) Streams.live(ex, c.id);
        else if (parts[0].equals("archive") ? epg.find(id) != null : parts[0].equals("vodfile") && vodExists(id))
            Streams.file(ex, id.hashCode(), 0, Streams.FILE_PACKETS);
        else text(ex, 404, "text/plain", "Not found");
    }

    /** "Drama Series" -> "drama_series" */
    private static String alias(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_"); }

    private static double rating(String r) {
        try { return Double.parseDouble(r); } catch (RuntimeException e) { return 0; }
    }

    private static String time(long s, ZoneId zone) { return TIME.withZone(zone).format(Instant.ofEpochSecond(s)); }

    /** The cookie's timezone, else the server's. */
    private static ZoneId zone(String id) {
        try { return ZoneId.of(id); } catch (RuntimeException e) { return ZoneId.systemDefault(); }
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> c = new HashMap<>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                String v = eq > 0 ? part.substring(eq + 1).trim() : "";
                if (eq > 0) c.put(part.substring(0, eq).trim(), v.contains("%") ? decode(v) : v);
            }
        return c;
    }
}
