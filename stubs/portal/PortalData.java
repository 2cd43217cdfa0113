// Stand-in for the user's IPTV provider (cannot be had here): the demo provider's data files.
package portal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.*;
import java.util.*;
import java.util.function.Predicate;

/** Accounts, channels, VOD, EPG sources and events, read once from the data folder. */
final class PortalData {
    static final class Category { int id; String name = ""; boolean adult; }

    static final class Channel {
        int id, number, category, archiveDays;
        String name = "", logo, epgId = "";
        boolean radio, hls; // hls: playlists point at /hls/<id>/index.m3u8 instead of the TS stream
    }

    /** A movie; series share these fields and add seasons. */
    static class Movie {
        int id, category, duration = 100; // duration in minutes
        String name = "", year = "", genre = "", rating = "", plot = "", tmdb = "", cast = "", director = "";
        String cover, extension = "mp4";
        Long added; // seconds; when missing: local midnight today minus id days
    }

    static final class Episode { int number, duration = 25; String title = "", plot = ""; }
    static final class Season { int number; List<Episode> episodes = new ArrayList<>(); }
    static final class Series extends Movie { List<Season> seasons = new ArrayList<>(); }
    static final class XtreamAccount { String username = "", password = "", expires = "2030-01-01"; }
    static final class StalkerAccount { String mac = "", login = "", password = "", expires = "2030-01-01"; }
    static final class Event { String id = "", event = "", msg = ""; int need_confirm; }
    static final class EpgSource { int length = 30; List<String> titles = new ArrayList<>(), descriptions = new ArrayList<>(); }

    /** accounts.json */
    static final class Accounts {
        List<XtreamAccount> xtream = new ArrayList<>();
        List<StalkerAccount> stalker = new ArrayList<>();
        List<String> blockedMacs = new ArrayList<>();
    }
    /** live.json */
    static final class Live { List<Category> categories = new ArrayList<>(); List<Channel> channels = new ArrayList<>(); }
    /** vod.json */
    static final class Vod {
        List<Category> movieCategories = new ArrayList<>(), seriesCategories = new ArrayList<>();
        List<Movie> movies = new ArrayList<>();
        List<Series> series = new ArrayList<>();
    }

    final Accounts accounts;
    final Live live;
    final Vod vod;
    final Map<String, EpgSource> epg;   // epg.json: epgId -> titles and programme length
    final List<Event> events;           // events.json (optional)

    PortalData(File dir) throws IOException {
        accounts = read(dir, "accounts.json", Accounts.class);
        live = read(dir, "live.json", Live.class);
        vod = read(dir, "vod.json", Vod.class);
        epg = read(dir, "epg.json", new TypeToken<Map<String, EpgSource>>() { }.getType());
        List<Event> ev = new File(dir, "events.json").isFile()
                ? read(dir, "events.json", new TypeToken<List<Event>>() { }.getType()) : null;
        events = ev == null ? List.of() : ev;
    }

    private static <T> T read(File dir, String name, Type type) throws IOException {
        byte[] json = Files.readAllBytes(new File(dir, name).toPath());
        return new Gson().fromJson(new String(json, StandardCharsets.UTF_8), type);
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    XtreamAccount xtream(String user, String pass) {
        return find(accounts.xtream, a -> a.username.equals(user) && a.password.equals(pass));
    }

    StalkerAccount stalker(String mac) { return find(accounts.stalker, a -> a.mac.equalsIgnoreCase(mac)); }
    boolean blocked(String mac) { return accounts.blockedMacs.stream().anyMatch(m -> m.equalsIgnoreCase(mac)); }
    Channel channel(int id) { return find(live.channels, c -> c.id == id); }
    Movie movie(int id) { return find(vod.movies, m -> m.id == id); }
    Series series(int id) { return find(vod.series, s -> s.id == id); }
    static Season season(Series s, int number) { return find(s.seasons, se -> se.number == number); }
    static Episode episode(Season se, int number) { return find(se.episodes, e -> e.number == number); }

    /** Movie or series categories. */
    List<Category> categories(boolean series) { return series ? vod.seriesCategories : vod.movieCategories; }
    static Category category(List<Category> list, int id) { return find(list, c -> c.id == id); }
    static boolean adult(List<Category> list, int id) { Category c = category(list, id); return c != null && c.adult; }

    /** When the item was added: from the data, else local midnight today minus id days. */
    static long added(Long added, int id) {
        return added != null ? added : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - id * 86400L;
    }

    /** "2030-01-01" as seconds since the epoch (UTC midnight). */
    static long expires(String date) { return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toEpochSecond(); }

    /** Xtream episode ids: seriesId*1000 + season*100 + episode (unique for up to 9 seasons of 99 episodes). */
    static int episodeId(Series s, Season se, Episode e) { return s.id * 1000 + se.number * 100 + e.number; }

    /** The episode behind such an id, or null. */
    Episode episodeById(int id) {
        Series s = series(id / 1000);
        Season se = s == null ? null : season(s, id / 100 % 10);
        return se == null ? null : episode(se, id % 100);
    }
}
