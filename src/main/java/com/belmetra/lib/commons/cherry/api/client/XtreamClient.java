/*
 * Talks to an Xtream Codes portal: signIn checks the account and syncs the server clock, then each
 * list method sends one player_api.php request through api and maps the JSON answer onto the app's
 * entities. The base address and credentials are fixed at construction and reused in every request
 * and in every stream address, which carries username and password in its path. EPG times are
 * shifted by the account's epgOffset when read and shifted back when an archive address is built.
 * Seasons and episodes each request get_series_info again and are linked through the
 * "seriesId:season" id.
 */
package com.belmetra.lib.commons.cherry.api.client;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.VodInfoProvider;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

/**
 * An Xtream Codes portal: player_api.php answers in JSON, streams are addressed by
 * /live|movie|series/&lt;user&gt;/&lt;password&gt;/&lt;id&gt;.&lt;ext&gt;, the full EPG is xmltv.php.
 */
public class XtreamClient extends PortalClient {
    private final String base;
    private final String username;
    private final String password;

    public XtreamClient(IHttpClient http, Account account, AppContext appContext) {
        super(http, account, appContext);
        // serverUrl is trimmed before parsing; base keeps only scheme and authority (host and
        // port), so any path or query is dropped.
        Uri uri = Uri.parse(account.serverUrl.trim());
        // The account's credentials are used only when both are non-empty; otherwise they come
        // from the URL's query and may be null, which signIn then rejects.
        if (account.isNeedUsernameAndPassword()) {
            username = account.username;
            password = account.password;
        } else {
            // A pasted playlist address such as http://host:8080/get.php?username=u&password=p
            username = uri.getQueryParameter("username");
            password = uri.getQueryParameter("password");
        }
        base = uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    /**
     * Params are key/value pairs in turn, e.g. ("stream_id", "5", "limit", "10"), and an odd last
     * key is ignored. They go in after username, password and action, so a param with the same key
     * replaces that entry. A null action gives the bare call whose answer signIn reads user_info
     * from.
     */
    private JsonElement api(String action, String... params) throws ApiError {
        Map<String, String> query = new HashMap<>();
        query.put("username", username);
        query.put("password", password);
        if (action != null) query.put("action", action);
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.put(params[i], params[i + 1]);
        }
        return parse(http.rawGet(base + "/player_api.php", query));
    }

    @Override
    public void signIn() throws ApiError {
        // This is checked before any request, so an account without credentials fails without a
        // network call.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new ApiError("The account has no username or password");
        }
        JsonElement answer = api(null);
        JsonObject user = answer != null && answer.isJsonObject() ? answer.getAsJsonObject().getAsJsonObject("user_info") : null;
        // auth must be exactly 1; the portal's own message, when present, is shown instead of the
        // generic text.
        if (user == null || num(user, "auth") != 1) {
            String message = str(user, "message");
            throw new ApiError(TextUtils.isEmpty(message) ? "Wrong username or password" : message);
        }
        String status = str(user, "status");
        // A missing status passes; any value other than Active, in any case, is reported with the
        // status in the message.
        if (status != null && !"Active".equalsIgnoreCase(status)) {
            throw new ApiError("The account is " + status);
        }
        // exp_date is in seconds and becomes milliseconds; an exp_date of 0 gives 0, which Account
        // shows as Unlimited.
        account.expireTime = num(user, "exp_date") * 1000;
        JsonObject server = answer.getAsJsonObject().getAsJsonObject("server_info");
        long serverNow = num(server, "timestamp_now");
        if (serverNow > 0) {
            // The offset is server time minus device time in ms: a server at 1000 s and a device
            // clock at 999500 ms give +500. It is skipped when the server sends no positive
            // timestamp.
            appContext.setServerTimeOffset(serverNow * 1000 - System.currentTimeMillis());
        }
    }

    @Override
    public List<TvCategory> getLiveCategories() throws ApiError {
        List<TvCategory> list = new ArrayList<>();
        int number = 0;
        for (JsonObject o : objects(api("get_live_categories"))) {
            TvCategory category = new TvCategory();
            category.id = num(o, "category_id");
            category.name = str(o, "category_name");
            // number is the 1-based position in the portal's answer order.
            category.number = ++number;
            category.type = IptvCategoryType.Normal.getId();
            category.isAdult = isAdultName(category.name);
            list.add(category);
        }
        return list;
    }

    @Override
    public List<TvChannel> getLiveChannels() throws ApiError {
        List<TvChannel> list = new ArrayList<>();
        for (JsonObject o : objects(api("get_live_streams"))) {
            TvChannel channel = new TvChannel();
            channel.id = num(o, "stream_id");
            channel.number = (int) num(o, "num");
            channel.name = str(o, "name");
            channel.logo = str(o, "stream_icon");
            channel.epgChannelId = str(o, "epg_channel_id");
            channel.categoryId = num(o, "category_id");
            // Only the stream_type radio_streams counts as radio.
            channel.isRadio = "radio_streams".equals(str(o, "stream_type"));
            channel.hasDvr = flag(o, "tv_archive");
            channel.archiveDays = (int) num(o, "tv_archive_duration");
            // The live address has the form base/live/username/password/stream_id.ts, with the
            // credentials in the path.
            channel.url = base + "/live/" + username + "/" + password + "/" + channel.id + ".ts";
            list.add(channel);
        }
        return list;
    }

    /** The full EPG from xmltv.php, matched to the channels on their EPG ids. */
    @Override
    public List<TvEpg> getLoginEpg(List<TvChannel> channels) throws ApiError {
        Map<String, String> query = new HashMap<>();
        query.put("username", username);
        query.put("password", password);
        // This request goes straight to rawGet rather than through api, because xmltv.php answers
        // in XML, not JSON.
        String xml = http.rawGet(base + "/xmltv.php", query);
        // Channels without an EPG id get no programmes; the parser shifts every time by epgOffset.
        return XmltvParser.parse(xml, channels, account.epgOffset);
    }

    @Override
    public List<VodCategory> getVodCategories(VodType vodType) throws ApiError {
        List<VodCategory> list = new ArrayList<>();
        int number = 0;
        // Movie asks for VOD categories; any other type asks for series categories.
        for (JsonObject o : objects(api(vodType == VodType.Movie ? "get_vod_categories" : "get_series_categories"))) {
            VodCategory category = new VodCategory();
            category.id = num(o, "category_id");
            category.name = category.alias = str(o, "category_name");
            category.vodType = vodType;
            category.number = ++number;
            category.isAdult = isAdultName(category.name);
            list.add(category);
        }
        return list;
    }

    @Override
    public List<TvEpg> getShortEpg(TvChannel channel) throws ApiError {
        // The portal is asked for at most 10 listings.
        JsonElement answer = api("get_short_epg", "stream_id", String.valueOf(channel.id), "limit", "10");
        return listings(answer, channel);
    }

    @Override
    public List<TvEpg> getDayEpg(TvChannel channel, String day, int page) throws ApiError {
        List<TvEpg> result = new ArrayList<>();
        // All programmes come in one answer, so only page 0 has any; later pages are empty.
        if (page > 0) return result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (TvEpg epg : listings(api("get_simple_data_table", "stream_id", String.valueOf(channel.id)), channel)) {
            // The start already includes epgOffset and is formatted in the device's default time
            // zone, so day must be in yyyy-MM-dd form to match.
            if (day.equals(format.format(epg.start))) result.add(epg);
        }
        return result;
    }

    private List<TvEpg> listings(JsonElement answer, TvChannel channel) {
        List<TvEpg> list = new ArrayList<>();
        // A non-object answer or a missing epg_listings gives an empty list.
        JsonElement listings = answer != null && answer.isJsonObject() ? answer.getAsJsonObject().get("epg_listings") : null;
        for (JsonObject o : objects(listings)) {
            TvEpg epg = new TvEpg();
            epg.channelId = channel.id;
            epg.id = str(o, "id");
            // Titles and descriptions arrive Base64-encoded; base64 falls back to the raw text.
            epg.title = base64(str(o, "title"));
            epg.description = base64(str(o, "description"));
            // Timestamps are in seconds and are multiplied by 1000, then epgOffset is added, e.g.
            // 3600 s with an offset of 60000 gives 3660000 ms.
            epg.start = num(o, "start_timestamp") * 1000 + account.epgOffset;
            epg.stop = num(o, "stop_timestamp") * 1000 + account.epgOffset;
            epg.hasDvr = flag(o, "has_archive");
            // Marks whether the programme is on now, judged by appContext.now().
            epg.checkIsNow(appContext.now());
            list.add(epg);
        }
        return list;
    }

    /** The archive address: the programme's start and length in minutes. */
    @Override
    public MediaURL getDvrUrl(TvChannel channel, TvEpg epg) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The length is in whole minutes, at least 1: a 45-minute programme gives 45, and a
        // 90-second one gives 1.
        long minutes = Math.max(1, (epg.stop - epg.start) / 60000);
        MediaURL url = new MediaURL();
        url.name = epg.title;
        // epgOffset is taken off the start to get back the portal's own time, which goes into the
        // path as yyyy-MM-dd:HH-mm in UTC, followed by the length and the stream id.
        url.cmd = base + "/timeshift/" + username + "/" + password + "/" + minutes + "/"
                + format.format(epg.start - account.epgOffset) + "/" + channel.id + ".ts";
        return url;
    }

    @Override
    public List<Vod> downloadVodList(VodType vodType) throws ApiError {
        List<Vod> list = new ArrayList<>();
        boolean movie = vodType == VodType.Movie;
        // Movies and series come from different actions and use different key names, e.g.
        // stream_id versus series_id for the id.
        for (JsonObject o : objects(api(movie ? "get_vod_streams" : "get_series"))) {
            Vod vod = new Vod();
            vod.vodType = vodType;
            vod.id = num(o, movie ? "stream_id" : "series_id");
            vod.name = str(o, "name");
            vod.image = str(o, movie ? "stream_icon" : "cover");
            vod.description = str(o, "plot");
            vod.genresText = str(o, "genre");
            // Only series get a year here, from the first four characters of releaseDate; movies
            // get theirs from getVodDetail.
            vod.year = movie ? null : year(str(o, "releaseDate"));
            vod.rating = str(o, "rating");
            vod.add = str(o, "added");
            vod.categoryId = num(o, "category_id");
            vod.tmdbId = str(o, "tmdb");
            // Ratings for these items are taken as TMDB ones.
            vod.vodInfoProvider = VodInfoProvider.tmdb;
            vod.extension = str(o, "container_extension");
            vod.actors = str(o, "cast");
            list.add(vod);
        }
        return list;
    }

    @Override
    public Vod getVodDetail(Vod vod) throws ApiError {
        boolean movie = vod.vodType == VodType.Movie;
        // Each call makes a second request per item; the same vod object is filled in and
        // returned.
        JsonElement answer = movie ? api("get_vod_info", "vod_id", String.valueOf(vod.id))
                : api("get_series_info", "series_id", String.valueOf(vod.id));
        JsonElement info = answer != null && answer.isJsonObject() ? answer.getAsJsonObject().get("info") : null;
        if (info != null && info.isJsonObject()) {
            JsonObject o = info.getAsJsonObject();
            // Only fields the detail answer has overwrite the list values, so a missing key keeps
            // the earlier value.
            if (str(o, "plot") != null) vod.description = str(o, "plot");
            if (str(o, "genre") != null) vod.genresText = str(o, "genre");
            // Movie answers spell the key releasedate, while series answers spell it releaseDate.
            String released = str(o, movie ? "releasedate" : "releaseDate");
            if (released != null) vod.year = year(released);
            if (str(o, "duration") != null) vod.time = str(o, "duration");
            if (str(o, "tmdb_id") != null) vod.tmdbId = str(o, "tmdb_id");
        }
        return vod;
    }

    @Override
    public MediaURL getVodUrl(Vod vod) {
        MediaURL url = new MediaURL();
        url.name = vod.name;
        // The container extension falls back to mp4 when it is empty.
        url.cmd = base + "/movie/" + username + "/" + password + "/" + vod.id + "." + ext(vod.extension);
        return url;
    }

    @Override
    public List<VodSeason> getSeasons(Vod vod) throws ApiError {
        List<VodSeason> list = new ArrayList<>();
        // The series info is requested afresh on every call, and getEpisodes requests it again.
        JsonObject info = seriesInfo(vod);
        JsonElement episodes = info.get("episodes");
        if (episodes == null || !episodes.isJsonObject()) return list;
        // There is one season per key of the episodes object, in the order the object holds them.
        for (Entry<String, JsonElement> entry : episodes.getAsJsonObject().entrySet()) {
            VodSeason season = new VodSeason();
            // The id joins the series id and the season key, e.g. series 12 with key "2" gives
            // "12:2"; getEpisodes reads the key back from it.
            season.id = season.seasonId = vod.id + ":" + entry.getKey();
            season.name = "Season " + entry.getKey();
            season.episodeCount = objects(entry.getValue()).size();
            // The seasons array only supplies name and cover; its season_number must equal the key
            // as text.
            for (JsonObject s : objects(info.get("seasons"))) {
                if (entry.getKey().equals(str(s, "season_number"))) {
                    if (str(s, "name") != null) season.name = str(s, "name");
                    season.icon = str(s, "cover");
                }
            }
            list.add(season);
        }
        return list;
    }

    @Override
    public List<VodEpisode> getEpisodes(Vod vod, VodSeason season) throws ApiError {
        List<VodEpisode> list = new ArrayList<>();
        // This takes the text after the first colon: "12:2" gives "2".
        String number = season.id.substring(season.id.indexOf(':') + 1);
        JsonElement episodes = seriesInfo(vod).get("episodes");
        JsonElement ofSeason = episodes != null && episodes.isJsonObject() ? episodes.getAsJsonObject().get(number) : null;
        for (JsonObject o : objects(ofSeason)) {
            VodEpisode episode = new VodEpisode();
            // For example, episode 5 of season "12:2" gets the id "12:2:5".
            episode.id = season.id + ":" + str(o, "episode_num");
            episode.episodeId = str(o, "episode_num");
            // cmd keeps the episode's stream id, which getEpisodeUrl puts into the address.
            episode.cmd = str(o, "id");
            episode.name = str(o, "title");
            episode.extension = str(o, "container_extension");
            JsonElement info = o.get("info");
            if (info != null && info.isJsonObject()) {
                episode.description = str(info.getAsJsonObject(), "plot");
                episode.icon = str(info.getAsJsonObject(), "movie_image");
            }
            list.add(episode);
        }
        return list;
    }

    @Override
    public MediaURL getEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) {
        MediaURL url = new MediaURL();
        url.name = episode.name;
        url.cmd = base + "/series/" + username + "/" + password + "/" + episode.cmd + "." + ext(episode.extension);
        return url;
    }

    private JsonObject seriesInfo(Vod vod) throws ApiError {
        JsonElement answer = api("get_series_info", "series_id", String.valueOf(vod.id));
        // A non-object answer becomes an empty object, so callers return empty lists instead of
        // failing.
        return answer != null && answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
    }

    private static String ext(String extension) {
        return TextUtils.isEmpty(extension) ? "mp4" : extension;
    }

    private static String year(String date) {
        // null and values shorter than 4 characters come back unchanged; longer ones keep their
        // first four characters.
        return date == null || date.length() < 4 ? date : date.substring(0, 4);
    }

    private static String base64(String text) {
        if (text == null) return null;
        try {
            // The text is decoded with Base64.DEFAULT and read as UTF-8; text that is not valid
            // Base64 throws IllegalArgumentException and is returned as is.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Case-insensitive substring match on adult, xxx or 18+, e.g. "XXX Movies" is true, while null
     * is false.
     */
    static boolean isAdultName(String name) {
        if (name == null) return false;
        String lower = name.toLowerCase(Locale.US);
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+");
    }
}
