/*
 * Declares the data operations, grouped by area. The three channel-list queries each have a total
 * counter that takes the same filter arguments, so a pager can request pages by offset and limit
 * and stop at the total. Some VOD and EPG lists are paged by page number instead. Methods declared
 * with ApiError can fail with the HTTP client's error, and callers must catch it; the other
 * methods declare no checked exception.
 */
package com.belmetra.lib.commons.cherry.api;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannelPlayLink;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodAbc;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodGenre;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodOnlineSubtitleFile;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;
import com.belmetra.lib.commons.cherry.api.entiy.VodYear;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.List;
import java.util.function.Consumer;

/**
 * The app's one way to its data: the accounts, and the connected portal's channels, EPG, VOD and
 * recording schedules, kept in a local store that a login fills from the portal.
 */
public interface IRepository {

    // Accounts and login

    RepositoryContext getRepositoryContext();

    /** Stores the account and returns its id; an account whose id is set keeps it, and a stored one is updated (the edit forms save through here). */
    Long create(Account account);

    /**
     * Unlike create, returns no id, so the account must already have one.
     */
    void update(Account account);

    /** Deletes the account with everything stored for it. */
    void delete(Account account);

    /** Ends the account's session. */
    void disconnect(Account account);

    Account getAccount(long id);

    List<Account> getAccountList();

    int getAccountCount();

    /** The connected account, or null. */
    Account getConnectedAccount();

    /** How far the connected account's login got; Idle when none is connected. */
    AccountLoginState getConnectedAccountLoginState();

    /** Puts a login that a stopped process left unfinished back to Idle. */
    void checkLogin();

    /**
     * The caller supplies an Integer LiveData together with the account the handler is made for.
     */
    ILogin createLoginHandler(Account account, MutableLiveData<Integer> progress);

    // Live categories and favourite groups

    List<TvCategory> getAllTvCategoryList(IptvChannelType channelType, boolean includeHidden, boolean includeAdult);

    /**
     * Unlike getAllTvCategoryList, also filters by category type and takes no adult flag.
     */
    List<TvCategory> getTvCategoryList(IptvChannelType channelType, IptvCategoryType categoryType, boolean includeHidden);

    TvCategory getTvCategory(long id);

    /**
     * Takes a whole list at once, where saveTvCategory takes a single category.
     */
    void forceSaveTvCategoryList(List<TvCategory> categories);

    void saveTvCategory(TvCategory category);

    void updateTvCategory(TvCategory category);

    void removeTvCategory(TvCategory category);

    TvCategoryItem getTvCategoryItem(TvCategory group, TvChannel channel);

    /**
     * Counts the category items that reference the channel across all groups.
     */
    int getTvCategoryItemCount(TvChannel channel);

    void saveTvCategoryItemList(List<TvCategoryItem> items);

    void updateTvCategoryItem(TvCategoryItem item);

    /**
     * This overload has no channel argument, so it targets every item of the group; the next
     * overload targets one channel's item.
     */
    void removeTvCategoryItem(TvCategory group);

    void removeTvCategoryItem(TvCategory group, TvChannel channel);

    int getGroupItemLastNumber(TvCategory group);

    /**
     * Gives the ids of the categories whose items hold the channel.
     */
    List<Long> getTvCategoryIdFromGroupItem(TvChannel channel);

    /**
     * The limit caps how many channels of the group are returned.
     */
    List<TvChannel> getTvChannelListByCategoryItem(TvCategory group, int limit);

    // Live channels

    List<TvChannel> getTvChannelList(TvCategory category, IptvChannelOrder order, boolean onlyFav, boolean descending, int offset, int limit);

    /**
     * Counterpart of getTvChannelList. It takes the same category and onlyFav but no order,
     * direction or paging, since none of these changes a count.
     */
    int getTvChannelTotal(TvCategory category, boolean onlyFav);

    List<TvChannel> getTvChannelListByName(TvCategory category, String namePattern, int offset, int limit);

    /**
     * Counterpart of getTvChannelListByName, using the same category and pattern.
     */
    int getTvChannelTotalByName(TvCategory category, String namePattern);

    List<TvChannel> getTvChannelListByNumber(TvCategory category, String numberPattern, int offset, int limit);

    /**
     * Counterpart of getTvChannelListByNumber, using the same category and pattern.
     */
    int getTvChannelTotalByNumber(TvCategory category, String numberPattern);

    /**
     * Pairs with getChannelByPosition through the same category, order and onlyFav. That method
     * also takes a descending flag, which this one lacks.
     */
    int getTvChannelPosition(TvCategory category, TvChannel channel, IptvChannelOrder order, boolean onlyFav);

    TvChannel getChannelByPosition(TvCategory category, IptvChannelOrder order, boolean onlyFav, boolean descending, int position);

    TvChannel getChannelById(long id);

    TvChannel getPlayingChannel(TvCategory category);

    TvChannel getFirstChannelForAll(IptvChannelType channelType, IptvChannelOrder order, boolean onlyFav);

    void saveTvChannel(TvChannel channel);

    /**
     * Sets or clears the playing mark that getPlayingChannel reads for a category.
     */
    void saveTvChannelPlaying(TvChannel channel, boolean playing);

    /**
     * deltaMs is an amount in milliseconds for the channel id, not an absolute time.
     */
    void updatePlayingChannelWatchTime(long channelId, long deltaMs);

    /**
     * Applies one fav value to every id in the list.
     */
    void updateTvChannelFav(List<Long> channelIds, boolean fav);

    void setChannelFavToFalseIfEmpty(List<Long> channelIds);

    List<TvChannel> getHistoryChannelList(IptvChannelType channelType, int offset, int limit);

    void clearIptvHistory(IptvChannelType channelType);

    /**
     * The returned link is what logChannelWhenPlay takes next, so playback logging starts with a
     * decode.
     */
    TvChannelPlayLink decodeChannelUrl(TvChannel channel);

    void logChannelWhenPlay(TvChannel channel, TvChannelPlayLink link);

    /**
     * Takes only the channel, no link, to close what logChannelWhenPlay opened.
     */
    void logChannelWhenStop(TvChannel channel);

    // EPG

    TvEpg getEpg(TvChannel channel, long time);

    List<TvEpg> getShortEpg(TvChannel channel);

    void saveTvEpg(List<TvEpg> epgs);

    /**
     * Three overloads select EPG entries: by start time and count, by a start–end span, or by day
     * identity and page.
     */
    List<TvEpg> getEpgList(TvChannel channel, long from, int count);

    List<TvEpg> getEpgList(TvChannel channel, long start, long end);

    List<TvEpg> getEpgList(TvChannel channel, String dayIdentity, int page);

    List<TvEpgWeek> getEpgWeekList();

    /**
     * Declares ApiError, unlike the local EPG reads above.
     */
    MediaURL decodeDvrUrl(TvEpg epg) throws ApiError;

    // VOD

    List<VodCategory> getVodCategoryList(VodType vodType, boolean includeHidden, boolean showAdult);

    void forceSaveVodCategory(List<VodCategory> categories);

    int getMovieCategoryCount(VodType vodType);

    /**
     * Returns nothing and can fail with ApiError.
     */
    void downloadVodList(VodType vodType) throws ApiError;

    /**
     * Combines every filter with a page number and can fail with ApiError.
     */
    List<Vod> getVodList(VodType vodType, String categoryId, String keyword, String abc, String genre, String year, VodSortedType sortedType, boolean showAdult, int page) throws ApiError;

    void saveVodList(List<Vod> vods);

    /**
     * Paged by offset and size; the overload below pages by keyword, page number and size.
     */
    List<Vod> getVodListForFav(VodType vodType, int offset, int size);

    List<Vod> getVodListForFav(VodType vodType, String keyword, int page, int size);

    /**
     * The history lists have the same two paging forms as the fav lists.
     */
    List<Vod> getVodListForHistory(VodType vodType, int offset, int size);

    List<Vod> getVodListForHistory(VodType vodType, String keyword, int page, int size);

    void removeAllHistory(VodType vodType);

    List<VodAbc> getVodAbcList(VodType vodType);

    List<VodGenre> getVodGenreList(VodType vodType);

    List<VodYear> getVodYearList(VodType vodType);

    void refreshVod(Vod vod);

    /**
     * Returns a Vod, so callers should use the result rather than the argument.
     */
    Vod switchVodFav(Vod vod);

    Vod getVodDetail(Vod vod) throws ApiError;

    List<Vod> getVodListForRecommend(Vod vod, long categoryId, int count);

    MediaURL getVodMovieUrl(Vod vod) throws ApiError;

    List<VodSeason> getSeasonList(Vod vod) throws ApiError;

    /**
     * Paged form of the one-argument getSeasonList above.
     */
    List<VodSeason> getSeasonList(Vod vod, int page, int pageSize) throws ApiError;

    List<VodEpisode> getEpisodeList(Vod vod, VodSeason season, int page, int pageSize) throws ApiError;

    /** The season's episodes again, with what was played of each. */
    List<VodEpisode> refreshEpisodeList(Vod vod, VodSeason season);

    MediaURL getEpisodeMovieUrl(Vod vod, VodSeason season, VodEpisode episode) throws ApiError;

    /**
     * Applies to all stored episodes, whatever their Vod.
     */
    void setAllVodEpisodeNotPlaying();

    void saveVodEpisode(VodEpisode episode);

    void saveVod(Vod vod);

    /**
     * Returns a long, the id under which the history was stored.
     */
    long saveHistory(VodHistory history);

    VodHistory getMovieLastHistory(long vodId);

    VodHistory getSeriesHistory(long vodId, String episodeId);

    VodTmdbBindingInfo searchTmdbBindingInfo(Vod vod);

    void saveTmdbBindingInfo(VodTmdbBindingInfo info);

    VodOnlineSubtitleFile getVodOnlineSubtitleFile(String id);

    void saveVodOnlineSubtitleFile(VodOnlineSubtitleFile file);

    void removeVodOnlineSubtitleFile(String id);

    // Recording schedules

    long addScheduleTask(ScheduleTask task);

    /**
     * Removes one task; the overload below removes a list.
     */
    void removeScheduleTask(ScheduleTask task);

    void removeScheduleTask(List<ScheduleTask> tasks);

    /**
     * Done tasks are left out by getConflictScheduleTaskList.
     */
    void doneScheduleTask(ScheduleTask task);

    /**
     * Selects by channel id rather than by a TvChannel.
     */
    List<ScheduleTask> getScheduleTaskList(long channelId);

    /** The tasks that are not done and overlap the time span. */
    List<ScheduleTask> getConflictScheduleTaskList(long start, long end);

    /** Told, on a background thread, when a task becomes Ready and when it starts Recording. */
    void setScheduleResponseListener(Consumer<ScheduleTask> listener);
}
