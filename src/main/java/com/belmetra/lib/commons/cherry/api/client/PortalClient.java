package com.belmetra.lib.commons.cherry.api.client;

import com.belmetra.lib.commons.cherry.api.AppContext;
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
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One portal, as the account reaches it. The defaults are those of a portal that only has a
 * channel list: the repository answers the rest from the local store (a null list means so).
 */
public abstract class PortalClient {
    protected final IHttpClient http;
    protected final Account account;
    protected final AppContext appContext;

    protected PortalClient(IHttpClient http, Account account, AppContext appContext) {
        this.http = http;
        this.account = account;
        this.appContext = appContext;
    }

    /** Signs in; fills what the portal tells of the account (expiry, API address). */
    public abstract void signIn() throws ApiError;

    public abstract List<TvCategory> getLiveCategories() throws ApiError;

    /** The TV and radio channels. */
    public abstract List<TvChannel> getLiveChannels() throws ApiError;

    /** The EPG stored at login; empty when the portal has none to give at once. */
    public List<TvEpg> getLoginEpg(List<TvChannel> channels) throws ApiError {
        return new ArrayList<>();
    }

    public List<VodCategory> getVodCategories(VodType vodType) throws ApiError {
        return new ArrayList<>();
    }

    /** The address the channel plays from. */
    public String getPlayUrl(TvChannel channel) throws ApiError {
        return channel.url;
    }

    public void logPlay(TvChannel channel, String link) {
    }

    public void logStop(TvChannel channel) {
    }

    /** The running programme and the next ones; null to read them from the store. */
    public List<TvEpg> getShortEpg(TvChannel channel) throws ApiError {
        return null;
    }

    /** The EPG of all channels for the next hours; empty when the portal has no such call. */
    public List<TvEpg> getAllEpgInfo() throws ApiError {
        return new ArrayList<>();
    }

    /** One page of a day's programmes (day as yyyy-MM-dd); null to read them from the store. */
    public List<TvEpg> getDayEpg(TvChannel channel, String day, int page) throws ApiError {
        return null;
    }

    public MediaURL getDvrUrl(TvChannel channel, TvEpg epg) throws ApiError {
        throw new ApiError("Catch-up is not available on this portal");
    }

    /** One page of a VOD list; null to read it from the store. */
    public List<Vod> getVodList(VodType vodType, String categoryId, String keyword, String abc, String genre,
                                String year, VodSortedType sortedType, int page) throws ApiError {
        return null;
    }

    /** The whole VOD catalogue of the type, for portals that give it at once; null otherwise. */
    public List<Vod> downloadVodList(VodType vodType) throws ApiError {
        return null;
    }

    public List<VodAbc> getVodAbcList(VodType vodType) throws ApiError {
        return new ArrayList<>();
    }

    public List<VodGenre> getVodGenreList(VodType vodType) throws ApiError {
        return new ArrayList<>();
    }

    public List<VodYear> getVodYearList(VodType vodType) throws ApiError {
        return new ArrayList<>();
    }

    /** The item with the portal's full details. */
    public Vod getVodDetail(Vod vod) throws ApiError {
        return vod;
    }

    public MediaURL getVodUrl(Vod vod) throws ApiError {
        throw new ApiError("No movies on this portal");
    }

    public List<VodSeason> getSeasons(Vod vod) throws ApiError {
        return new ArrayList<>();
    }

    public List<VodEpisode> getEpisodes(Vod vod, VodSeason season) throws ApiError {
        return new ArrayList<>();
    }

    public MediaURL getEpisodeUrl(Vod vod, VodSeason season, VodEpisode episode) throws ApiError {
        throw new ApiError("No series on this portal");
    }

    /** The operator's pending message, or null. */
    public WatchdogEvent getWatchdogEvent() throws ApiError {
        return null;
    }

    public void confirmWatchdogEvent(WatchdogEvent event) throws ApiError {
    }

    protected static JsonElement parse(String json) throws ApiError {
        try {
            return json == null ? null : JsonParser.parseString(json);
        } catch (JsonParseException e) {
            throw new ApiError("Bad answer from the portal", e);
        }
    }

    protected static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    protected static long num(JsonObject o, String name) {
        String value = str(o, name);
        try {
            return value == null || value.isEmpty() ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected static boolean flag(JsonObject o, String name) {
        String value = str(o, name);
        return value != null && !value.isEmpty() && !"0".equals(value) && !"false".equals(value);
    }

    protected static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                if (item.isJsonObject()) list.add(item.getAsJsonObject());
            }
        }
        return list;
    }
}
