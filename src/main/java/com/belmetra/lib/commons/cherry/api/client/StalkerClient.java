/*
 * Implements the portal calls of a Stalker / Ministra server over its single JSON endpoint. signIn
 * must run first: it finds or reuses the API address, takes the handshake token into the shared
 * token field, checks the profile, logs in when asked and reads the expiry. Every later call goes
 * through call and callAt, which add the box's cookie, agent headers and the token and unwrap the
 * "js" member. The mapping helpers turn the answers into channels, EPG entries, VOD items and
 * links, and stripPlayer cuts the player prefix off each link the portal returns.
 */
package com.belmetra.lib.commons.cherry.api.client;

import android.net.Uri;
import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.VodInfoProvider;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodAbc;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodGenre;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.cherry.api.entiy.VodYear;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogEvent;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A Stalker / Ministra portal, reached as a MAG set-top box: every call is
 * GET &lt;api&gt;?type=..&amp;action=..&amp;JsHttpRequest=1-xml with the box's MAC in a cookie and the
 * handshake's token, and every answer is {"js": ...}.
 */
public class StalkerClient extends PortalClient {
    /**
     * Sent as User-Agent on every call, next to the model given in X-User-Agent.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Safari/533.3";
    /**
     * Page size for VOD lists when an answer gives no positive max_page_items.
     */
    private static final int VOD_PAGE_SIZE = 14;

    /**
     * Set by the handshake in signIn or findApi and shared by all later calls; while it is null no
     * Authorization header is sent.
     */
    private String token;

    public StalkerClient(IHttpClient http, Account account, AppContext appContext) {
        super(http, account, appContext);
    }

    /**
     * The account's own MAC wins; a null or empty one falls back to the app's MAC.
     */
    private String mac() {
        return TextUtils.isEmpty(account.getMac()) ? appContext.getMacWithPoint() : account.getMac();
    }

    /**
     * Sends one GET to api and returns the answer's "js" member. params are read as name/value
     * pairs, so an odd last element is dropped. type and action go in first, so a param of the
     * same name overrides them, while JsHttpRequest goes in last and always wins. A null body, a
     * non-object answer or one without "js" becomes an ApiError.
     */
    private JsonElement callAt(String api, String type, String action, String... params) throws ApiError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "mac=" + Uri.encode(mac()) + "; stb_lang=en; timezone=UTC");
        headers.put("User-Agent", USER_AGENT);
        headers.put("X-User-Agent", "Model: MAG250; Link: WiFi");
        if (token != null) headers.put("Authorization", "Bearer " + token);
        Map<String, String> query = new HashMap<>();
        query.put("type", type);
        query.put("action", action);
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.put(params[i], params[i + 1]);
        }
        query.put("JsHttpRequest", "1-xml");
        JsonElement answer = parse(http.rawGet(api, headers, query));
        if (answer == null || !answer.isJsonObject() || !answer.getAsJsonObject().has("js")) {
            throw new ApiError("Bad answer from the portal");
        }
        return answer.getAsJsonObject().get("js");
    }

    /**
     * Needs account.apiUrl, which signIn fills, so this is only usable after sign-in.
     */
    private JsonElement call(String type, String action, String... params) throws ApiError {
        return callAt(account.apiUrl, type, action, params);
    }

    /**
     * An empty object instead of null lets str, num and flag read missing answers as null, 0 and
     * false.
     */
    private static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Works out the API address from the portal address when the account has none yet, then signs in. */
    @Override
    public void signIn() throws ApiError {
        // With no stored address, findApi both picks the address and takes the token; otherwise a
        // handshake at the known address refreshes the token. It must come before get_profile,
        // which is sent with that token.
        if (TextUtils.isEmpty(account.apiUrl)) {
            account.apiUrl = findApi();
        } else {
            token = str(object(call("stb", "handshake", "token", "")), "token");
        }
        JsonObject profile = object(call("stb", "get_profile", "hd", "1", "sn", appContext.getSn(), "stb_type", "MAG250",
                "ver", "ImageDescription: 0.2.18-r14-pub-250;"));
        // A profile without an id, or one flagged blocked, ends the sign-in, with the portal's msg
        // when it gives one.
        if (profile.get("id") == null || profile.get("id").isJsonNull() || flag(profile, "blocked")) {
            String msg = str(profile, "msg");
            throw new ApiError(TextUtils.isEmpty(msg) ? "The portal refused this box" : msg);
        }
        if (account.isNeedUsernameAndPassword() || flag(profile, "need_auth")) {
            // The answer must be a JSON primitive that reads as true; anything else counts as a
            // refused login.
            JsonElement ok = call("stb", "do_auth", "login", nonNull(account.username), "password", nonNull(account.password));
            if (!ok.isJsonPrimitive() || !ok.getAsBoolean()) {
                throw new ApiError("Wrong login or password");
            }
        }
        String end = str(object(call("account_info", "get_main_info")), "end_date");
        // Reset first, so a missing or unreadable end_date leaves 0 rather than the previous
        // expiry. The date is parsed in the device's default time zone.
        account.expireTime = 0;
        if (!TextUtils.isEmpty(end)) {
            try {
                account.expireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(end).getTime();
            } catch (ParseException ignored) {
                // unknown expiry
            }
        }
    }

    /**
     * Builds the candidate addresses and returns the first one whose handshake gives a token. An
     * address ending in ".php" is tried alone. Otherwise a slash is added, a trailing "/c/" is cut
     * back to "/", and portal.php, server/load.php and stalker_portal/server/load.php are tried in
     * that order; "…/c" becomes "…/portal.php" first.
     */
    private String findApi() throws ApiError {
        String server = account.serverUrl.trim();
        List<String> candidates = new ArrayList<>();
        if (server.endsWith(".php")) {
            candidates.add(server);
        } else {
            String base = server.endsWith("/") ? server : server + "/";
            if (base.endsWith("/c/")) base = base.substring(0, base.length() - 2);
            candidates.add(base + "portal.php");
            candidates.add(base + "server/load.php");
            candidates.add(base + "stalker_portal/server/load.php");
        }
        ApiError last = null;
        for (String candidate : candidates) {
            // Only HTTP status errors move on to the next candidate; any other ApiError, such as
            // an answer without "js", stops the search at once. A candidate that answers without a
            // token is skipped and records no error.
            try {
                token = str(object(callAt(candidate, "stb", "handshake", "token", "")), "token");
                if (token != null) return candidate;
            } catch (HttpCodeError e) {
                last = e;
            }
        }
        // Rethrows the last HTTP error, or a generic error when every candidate answered without a
        // token.
        throw last != null ? last : new ApiError("No Stalker portal at " + server);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public List<TvCategory> getLiveCategories() throws ApiError {
        List<TvCategory> list = new ArrayList<>();
        int number = 0;
        // The "*" entry is skipped, and number counts only kept entries from 1: entries *, 5, 7
        // get numbers 1 and 2. An id that is not a number reads as 0.
        for (JsonObject o : objects(call("itv", "get_genres"))) {
            if ("*".equals(str(o, "id"))) continue;
            TvCategory category = new TvCategory();
            category.id = num(o, "id");
            category.name = str(o, "title");
            category.number = ++number;
            category.type = IptvCategoryType.Normal.getId();
            category.isAdult = flag(o, "censored");
            list.add(category);
        }
        return list;
    }

    @Override
    public List<TvChannel> getLiveChannels() throws ApiError {
        List<TvChannel> list = new ArrayList<>();
        // TV channels come in one answer; radio is paged below.
        for (JsonObject o : objects(object(call("itv", "get_all_channels")).get("data"))) {
            list.add(channel(o, false));
        }
        for (int page = 1; ; page++) {
            JsonObject answer = object(call("radio", "get_ordered_list", "p", String.valueOf(page)));
            List<JsonObject> data = objects(answer.get("data"));
            for (JsonObject o : data) list.add(channel(o, true));
            // Stops on an empty page or once page × page size reaches total_items: with 14 per
            // page and 30 in all, pages 1 and 2 go on and page 3 (42 ≥ 30) stops. Math.max keeps a
            // missing page size at 1, so the product still grows each page; a missing total reads
            // as 0 and stops after page 1.
            if (data.isEmpty() || page * Math.max(1, num(answer, "max_page_items")) >= num(answer, "total_items")) break;
        }
        return list;
    }

    private TvChannel channel(JsonObject o, boolean radio) {
        TvChannel channel = new TvChannel();
        channel.id = num(o, "id");
        channel.number = (int) num(o, "number");
        channel.name = str(o, "name");
        channel.logo = str(o, "logo");
        // The portal's cmd is kept as the channel's url and passed back to create_link in
        // getPlayUrl and logStop.
        channel.url = str(o, "cmd");
        channel.categoryId = num(o, "tv_genre_id");
        channel.isAdult = flag(o, "censored");
        channel.hasDvr = flag(o, "tv_archive");
        channel.archiveDays = (int) num(o, "tv_archive_duration");
        channel.epgChannelId = str(o, "xmltv_id");
        channel.isRadio = radio;
        return channel;
    }

    @Override
    public List<TvEpg> getLoginEpg(List<TvChannel> channels) throws ApiError {
        // The login EPG is the same 24-hour fetch as getAllEpgInfo.
        return getAllEpgInfo();
    }

    @Override
    public List<TvEpg> getAllEpgInfo() throws ApiError {
        List<TvEpg> list = new ArrayList<>();
        // data is an object keyed by channel id, each key holding an array of programmes; the key
        // is parsed as a long and used as the channel id of its entries.
        JsonElement data = object(call("itv", "get_epg_info", "period", "24")).get("data");
        if (data != null && data.isJsonObject()) {
            for (Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                for (JsonObject o : objects(entry.getValue())) list.add(epg(o, Long.parseLong(entry.getKey())));
            }
        }
        return list;
    }

    private TvEpg epg(JsonObject o, long channelId) {
        TvEpg epg = new TvEpg();
        epg.channelId = channelId;
        epg.id = str(o, "id");
        epg.title = str(o, "name");
        epg.description = str(o, "descr");
        // Seconds become milliseconds and the account's EPG offset is added: start 1000 s gives
        // 1,000,000 ms plus the offset.
        epg.start = num(o, "start_timestamp") * 1000 + account.epgOffset;
        epg.stop = num(o, "stop_timestamp") * 1000 + account.epgOffset;
        epg.hasDvr = flag(o, "mark_archive");
        // Runs after start and stop are set, since it tests the current time against them.
        epg.checkIsNow(appContext.now());
        return epg;
    }

    /**
     * Drops the first word of a "<player> <link>" command: "abc def" gives "def". A command
     * starting with "http", or one without a space after its first character, is only trimmed.
     */
    private static String stripPlayer(String cmd) {
        if (cmd == null) return null;
        int space = cmd.indexOf(' ');
        return space > 0 && !cmd.startsWith("http") ? cmd.substring(space + 1).trim() : cmd.trim();
    }

    @Override
    public String getPlayUrl(TvChannel channel) throws ApiError {
        // Asks the portal to turn the stored cmd into a playable link, then strips the player
        // prefix from it.
        String cmd = str(object(call("itv", "create_link", "cmd", channel.url, "series", "", "forced_storage", "undefined",
                "disable_ad", "0", "download", "0")), "cmd");
        if (TextUtils.isEmpty(cmd)) throw new ApiError("The portal gave no link for " + channel.name);
        return stripPlayer(cmd);
    }

    @Override
    public void logPlay(TvChannel channel, String link) {
        log("play", channel, link);
    }

    @Override
    public void logStop(TvChannel channel) {
        // Stop is logged with the channel's stored cmd, not the link that was played.
        log("stop", channel, channel.url);
    }

    /**
     * Any ApiError is swallowed, so logging never interrupts playback.
     */
    private void log(String action, TvChannel channel, String param) {
        try {
            call("stb", "log", "real_action", action, "param", nonNull(param), "content_id", String.valueOf(channel.id), "tmp_type", "1");
        } catch (ApiError ignored) {
            // the portal's statistics are not the user's concern
        }
    }

    @Override
    public List<TvEpg> getShortEpg(TvChannel channel) throws ApiError {
        List<TvEpg> list = new ArrayList<>();
        // Asks for up to 10 entries, all tied to this channel's id.
        for (JsonObject o : objects(call("itv", "get_short_epg", "ch_id", String.valueOf(channel.id), "size", "10"))) {
            list.add(epg(o, channel.id));
        }
        return list;
    }

    @Override
    public List<TvEpg> getDayEpg(TvChannel channel, String day, int page) throws ApiError {
        List<TvEpg> list = new ArrayList<>();
        // The caller's pages start at 0 and the portal's at 1, so page 0 is sent as p=1.
        JsonObject answer = object(call("itv", "get_simple_data_table", "ch_id", String.valueOf(channel.id), "date", day,
                "p", String.valueOf(page + 1)));
        for (JsonObject o : objects(answer.get("data"))) list.add(epg(o, channel.id));
        return list;
    }

    @Override
    public MediaURL getDvrUrl(TvChannel channel, TvEpg epg) throws ApiError {
        MediaURL url = new MediaURL();
        url.name = epg.title;
        // The archive link is requested for "auto /media/<programme id>.mpg", and the answer's cmd
        // is stripped like a live link.
        url.cmd = stripPlayer(str(object(call("tv_archive", "create_link", "cmd", "auto /media/" + epg.id + ".mpg")), "cmd"));
        if (TextUtils.isEmpty(url.cmd)) throw new ApiError("This programme is not in the archive");
        return url;
    }

    private static String type(VodType vodType) {
        // Only Series maps to "series"; every other type is sent as "vod".
        return vodType == VodType.Series ? "series" : "vod";
    }

    @Override
    public List<VodCategory> getVodCategories(VodType vodType) throws ApiError {
        List<VodCategory> list = new ArrayList<>();
        int number = 0;
        for (JsonObject o : objects(call(type(vodType), "get_categories"))) {
            if ("*".equals(str(o, "id"))) continue;
            VodCategory category = new VodCategory();
            category.id = num(o, "id");
            category.name = str(o, "title");
            category.alias = str(o, "alias");
            category.vodType = vodType;
            category.number = ++number;
            category.isAdult = flag(o, "censored");
            list.add(category);
        }
        return list;
    }

    @Override
    public List<Vod> getVodList(VodType vodType, String categoryId, String keyword, String abc, String genre, String year,
                                VodSortedType sortedType, int page) throws ApiError {
        // Pages are shifted to the portal's 1-based numbering, a null sort means AddTime, empty
        // filters become "*" and a null keyword is sent as "".
        JsonObject answer = object(call(type(vodType), "get_ordered_list", "category", orAll(categoryId),
                "p", String.valueOf(page + 1), "sortby", (sortedType == null ? VodSortedType.AddTime : sortedType).getValue(),
                "abc", orAll(abc), "genre", orAll(genre), "years", orAll(year), "search", nonNull(keyword)));
        long pageSize = num(answer, "max_page_items") > 0 ? num(answer, "max_page_items") : VOD_PAGE_SIZE;
        // An empty list past the last page tells the caller to stop: with 14 per page and 30
        // items, page 2 (28 < 30) is read and page 3 (42 ≥ 30) returns empty, even though the
        // request is still sent.
        if ((long) page * pageSize >= num(answer, "total_items")) return new ArrayList<>();
        List<Vod> list = new ArrayList<>();
        for (JsonObject o : objects(answer.get("data"))) {
            Vod vod = new Vod();
            vod.vodType = vodType;
            vod.id = num(o, "id");
            vod.name = str(o, "name");
            vod.description = str(o, "description");
            vod.image = str(o, "screenshot_uri");
            vod.year = str(o, "year");
            vod.genresText = str(o, "genres_str");
            vod.rating = str(o, "rating_imdb");
            // The rating read above is rating_imdb, so it is marked as an IMDb rating.
            vod.vodInfoProvider = VodInfoProvider.imdb;
            vod.time = str(o, "time");
            vod.add = str(o, "added");
            vod.cmd = str(o, "cmd");
            vod.isAdult = flag(o, "censored");
            vod.tmdbId = str(o, "tmdb_id");
            vod.categoryId = num(o, "category_id");
            list.add(vod);
        }
        return list;
    }

    private static String orAll(String value) {
        return TextUtils.isEmpty(value) ? "*" : value;
    }

    @Override
    public List<VodAbc> getVodAbcList(VodType vodType) throws ApiError {
        List<VodAbc> list = new ArrayList<>();
        for (JsonObject o : objects(call(type(vodType), "get_abc"))) {
            if ("*".equals(str(o, "id"))) continue;
            VodAbc abc = new VodAbc();
            // The list position of kept entries becomes the local id; the portal's own string id
            // goes in abcId and is what getVodList sends as its abc filter.
            abc.id = list.size();
            abc.name = str(o, "title");
            abc.abcId = str(o, "id");
            abc.vodType = vodType;
            list.add(abc);
        }
        return list;
    }

    @Override
    public List<VodGenre> getVodGenreList(VodType vodType) throws ApiError {
        List<VodGenre> list = new ArrayList<>();
        // Asks for the genres of every category alias ("*"); the local id is again the list
        // position and genresId keeps the portal's id.
        for (JsonObject o : objects(call(type(vodType), "get_genres_by_category_alias", "cat_alias", "*"))) {
            if ("*".equals(str(o, "id"))) continue;
            VodGenre genre = new VodGenre();
            genre.id = list.size();
            genre.name = str(o, "title");
            genre.genresId = str(o, "id");
            genre.vodType = vodType;
            list.add(genre);
        }
        return list;
    }

    @Override
    public List<VodYear> getVodYearList(VodType vodType) throws ApiError {
        List<VodYear> list = new ArrayList<>();
        for (JsonObject o : objects(call(type(vodType), "get_years", "category", "*"))) {
            if ("*".equals(str(o, "id"))) continue;
            VodYear year = new VodYear();
            // Local id by position, with the portal's id kept in yearId for the years filter.
            year.id = list.size();
            year.name = str(o, "title");
            year.yearId = str(o, "id");
            year.vodType = vodType;
            list.add(year);
        }
        return list;
    }

    @Override
    public MediaURL getVodUrl(Vod vod) throws ApiError {
        // A movie link: no series param is sent.
        return link(type(vod.vodType), vod.cmd, null, vod.name);
    }

    /**
     * series is null for movies and left out of the request; for episodes it carries the episode
     * number. The answer's cmd is stripped, an empty one is an error, and each entry of
     * "subtitles" adds a file and language pair.
     */
    private MediaURL link(String type, String cmd, String series, String name) throws ApiError {
        JsonObject answer = series == null ? object(call(type, "create_link", "cmd", nonNull(cmd)))
                : object(call(type, "create_link", "cmd", nonNull(cmd), "series", series));
        MediaURL url = new MediaURL();
        url.name = name;
        url.cmd = stripPlayer(str(answer, "cmd"));
        if (TextUtils.isEmpty(url.cmd)) throw new ApiError("The portal gave no link for " + name);
        for (JsonObject s : objects(answer.get("subtitles"))) {
            url.subtitles.add(new MediaURL.Subtitle(str(s, "file"), str(s, "lang")));
        }
        return url;
    }

    @Override
    public List<VodSeason> getSeasons(Vod vod) throws ApiError {
        List<VodSeason> list = new ArrayList<>();
        // season_id 0 and episode_id 0 ask for the seasons of the item; only the first page is
        // read.
        JsonObject answer = object(call("series", "get_ordered_list", "movie_id", String.valueOf(vod.id), "season_id", "0",
                "episode_id", "0", "p", "1"));
        for (JsonObject o : objects(answer.get("data"))) {
            VodSeason season = new VodSeason();
            // id and seasonId hold the same portal id; getEpisodes sends id as season_id.
            season.id = season.seasonId = str(o, "id");
            season.name = str(o, "name");
            season.icon = str(o, "screenshot_uri");
            JsonElement series = o.get("series");
            // The episode count is the length of the season's "series" array, or 0 when there is
            // none.
            season.episodeCount = series != null && series.isJsonArray() ? series.getAsJsonArray().size() : 0;
            list.add(season);
        }
        return list;
    }

    @Override
    public List<VodEpisode> getEpisodes(Vod vod, VodSeason season) throws ApiError {
        List<VodEpisode> list = new ArrayList<>();
        JsonObject answer = object(call("series", "get_ordered_list", "movie_id", String.valueOf(vod.id), "season_id", season.id,
                "episode_id", "0", "p", "1"));
        for (JsonObject o : objects(answer.get("data"))) {
            VodEpisode episode = new VodEpisode();
            episode.id = str(o, "id");
            // series_number becomes episodeId, which getEpisodeUrl sends as the series param of
            // create_link.
            episode.episodeId = str(o, "series_number");
            episode.name = str(o, "name");
            episode.description = str(o, "description");
            episode.icon = str(o, "screenshot_uri");
            episode.cmd = str(o, "cmd");
            list.add(episode);
        }
        return list;
    }

    @Override
    public MediaURL getEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) throws ApiError {
        return link("series", episode.cmd, episode.episodeId, episode.name);
    }

    @Override
    public WatchdogEvent getWatchdogEvent() throws ApiError {
        JsonElement data = object(call("watchdog", "get_events", "init", "0", "cur_play_type", "1", "event_active_id", "0")).get("data");
        // No pending event is reported as null: data missing, not an object, or without an id.
        if (data == null || !data.isJsonObject() || str(data.getAsJsonObject(), "id") == null) return null;
        JsonObject o = data.getAsJsonObject();
        WatchdogEvent event = new WatchdogEvent();
        event.id = str(o, "id");
        event.msg = str(o, "msg");
        // A reboot is asked either by an event named "reboot" or by the reboot_after_ok flag.
        event.reboot = "reboot".equals(str(o, "event")) || flag(o, "reboot_after_ok");
        return event;
    }

    @Override
    public void confirmWatchdogEvent(WatchdogEvent event) throws ApiError {
        // Confirms the event by its id, the same id getWatchdogEvent read.
        call("watchdog", "confirm_event", "event_active_id", event.id);
    }
}
