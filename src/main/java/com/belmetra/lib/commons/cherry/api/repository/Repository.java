/*
 * Joins the local store it extends with a remote portal, reached through one client kept in a
 * volatile session field. The field is set by startSession, cleared by disconnect, and filled on
 * demand by client(), which signs in a fresh client for the connected account, so portal calls
 * need a connected account. When the portal fails, each portal-backed method either answers from
 * the store, returns an empty list, throws ApiError, or rethrows unchecked. The replace and
 * download methods delete stored rows whose ids the portal no longer lists and then save the new
 * ones. If recording is enabled, a one-second daemon timer moves schedule tasks through their
 * states and tells a listener on the main thread.
 */
package com.belmetra.lib.commons.cherry.api.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.RepositoryContext;
import com.belmetra.lib.commons.cherry.api.client.PlaylistClient;
import com.belmetra.lib.commons.cherry.api.client.PortalClient;
import com.belmetra.lib.commons.cherry.api.client.StalkerClient;
import com.belmetra.lib.commons.cherry.api.client.XtreamClient;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannelPlayLink;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodAbc;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodGenre;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.cherry.api.entiy.VodYear;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.cherry.api.login.LoginFactory;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogEvent;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The repository: the local store, and the connected portal reached through the client of the
 * session that the last login started. Methods the screens call without handling errors answer
 * from the store when the portal fails, or throw an unchecked exception.
 */
public class Repository extends LocalRepository implements IRepository, IIptvRepository {
    /** How long before its start a recording is announced as Ready. */
    static final long READY_LEAD_MS = 30_000L;
    /**
     * Used only by the stored-catalogue fallback in getVodList: page 2 gives LIMIT 14 OFFSET 28.
     */
    private static final int VOD_PAGE_SIZE = 14;

    private final RepositoryContext repositoryContext;
    private final WatchdogOwner watchdogOwner;
    private final LoginFactory loginFactory;
    /**
     * Readers copy it into a local before the null check, so a concurrent disconnect cannot null
     * it between the check and the use.
     */
    private volatile PortalClient session;
    /**
     * Written from any thread, read on the timer thread; each state change reads it once.
     */
    private volatile Consumer<ScheduleTask> scheduleListener;
    /**
     * Lets the timer thread run the schedule listener on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Repository(Context context, AppContext appContext, IHttpClient httpClient, WatchdogOwner watchdogOwner,
                      LoginFactory loginFactory, boolean enableRec, String databaseName) {
        super(context, appContext, databaseName);
        this.repositoryContext = new RepositoryContext(context, appContext, httpClient);
        this.watchdogOwner = watchdogOwner;
        this.loginFactory = loginFactory;
        if (enableRec) {
            // A daemon thread, so the timer does not keep the process alive; the executor is not
            // kept, so nothing here ever shuts it down.
            ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "schedule-timer");
                thread.setDaemon(true);
                return thread;
            });
            // With a fixed delay, each run starts one second after the previous one ends, so a
            // slow run is never overlapped by the next.
            timer.scheduleWithFixedDelay(this::checkScheduleTasks, 1, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public RepositoryContext getRepositoryContext() {
        return repositoryContext;
    }

    @Override
    public ILogin createLoginHandler(Account account, MutableLiveData<Integer> progress) {
        return loginFactory.create(account, this, progress);
    }

    /** The client for the account's protocol. */
    public PortalClient newClient(Account account) {
        IHttpClient http = repositoryContext.getHttpClient();
        // account.protocol must not be null, because a switch on a null enum throws
        // NullPointerException; any protocol other than Stalker or Xtream gets the playlist
        // client.
        switch (account.protocol) {
            case Stalker:
                return new StalkerClient(http, account, appContext);
            case Xtream:
                return new XtreamClient(http, account, appContext);
            default:
                return new PlaylistClient(http, account, appContext);
        }
    }

    /** Makes the account the connected one, storing it first when it is new. */
    public void connect(Account account) {
        // An account with no id has not been stored; creating it first gives the UPDATE below an
        // id to exclude.
        if (account.id == null) {
            create(account);
        }
        // Clears the flag on every other account of the table, so after update only this one is
        // marked connected.
        db.execSQL("UPDATE account SET is_connected = 0 WHERE id != ?", args(account.id));
        account.isConnected = true;
        update(account);
    }

    /** Keeps the signed-in client for the portal calls and starts the portal's watchdog. */
    public void startSession(Account account, PortalClient client) {
        // The session is set before the watchdog starts, so the watchdog's calls back into this
        // repository find it instead of signing in again through client().
        session = client;
        if (watchdogOwner != null) {
            watchdogOwner.start(account.protocol, this);
        }
    }

    /** A login that did not end here, or whose session was cleared since, counts as not done. */
    @Override
    public void checkLogin() {
        Account connected = getConnectedAccount();
        AccountLoginState state = getConnectedAccountLoginState();
        // Logging found here means a login never finished; Done with no session, or with no
        // protocol in appContext, means the sign-in is no longer live; both cases fall back to
        // Idle.
        if (connected != null && (state == AccountLoginState.Logging
                || (state == AccountLoginState.Done && (session == null || appContext.getProtocol() == null)))) {
            setLoginState(connected, AccountLoginState.Idle);
        }
    }

    @Override
    public void disconnect(Account account) {
        // Clearing the session first makes any later portal call go through client() again and
        // sign in anew.
        session = null;
        if (watchdogOwner != null) {
            watchdogOwner.stop();
        }
        account.isConnected = false;
        update(account);
        setLoginState(account, AccountLoginState.Idle);
        appContext.clear();
    }

    @Override
    public void delete(Account account) {
        Account connected = getConnectedAccount();
        // Only deleting the connected account disconnects; connected.id must be non-null for the
        // equals call.
        if (connected != null && account != null && connected.id.equals(account.id)) {
            disconnect(account);
        }
        super.delete(account);
    }

    /** The session's client; a new, signed-in one for the connected account when there is none. */
    private PortalClient client() throws ApiError {
        // Read once, so a concurrent disconnect cannot change the value between the check and the
        // return.
        PortalClient client = session;
        if (client != null) {
            return client;
        }
        Account account = getConnectedAccount();
        if (account == null) {
            throw new ApiError("No account is connected");
        }
        client = newClient(account);
        client.signIn();
        // The client was built on this same account object, so whatever signIn changed on it is
        // written back to the store here.
        update(account);
        session = client;
        return client;
    }

    /** Stores the portal's categories and channels, dropping those the portal no longer has. */
    public void replaceLiveData(List<TvCategory> categories, List<TvChannel> channels) {
        // Example: stored channels 1, 2 and 3 against portal channels 2, 3 and 4 delete channel 1
        // and its category links, then save 2, 3 and 4.
        long accountId = accountId();
        Set<Long> categoryIds = new HashSet<>();
        for (TvCategory category : categories) categoryIds.add(category.id);
        Set<Long> channelIds = new HashSet<>();
        for (TvChannel channel : channels) channelIds.add(channel.id);
        // Runs before saving, so the derived adult and radio flags are stored with the rows.
        markByChannels(categories, channels);
        // Deletes and saves commit together; if anything throws before setTransactionSuccessful,
        // endTransaction rolls all of it back.
        db.beginTransaction();
        try {
            // Only categories with type 0 are pruned; stored categories of any other type are kept
            // even when the portal omits them.
            for (Long id : list(db.rawQuery("SELECT id FROM tv_category WHERE account_id = ? AND type = 0", args(accountId)), c -> c.getLong(0))) {
                if (!categoryIds.contains(id)) db.delete("tv_category", "account_id = ? AND id = ?", args(accountId, id));
            }
            for (Long id : list(db.rawQuery("SELECT id FROM tv_channel WHERE account_id = ?", args(accountId)), c -> c.getLong(0))) {
                if (!channelIds.contains(id)) {
                    db.delete("tv_channel", "account_id = ? AND id = ?", args(accountId, id));
                    // A removed channel's membership rows go too, so no category keeps pointing at
                    // it.
                    db.delete("tv_category_item", "account_id = ? AND channel_id = ?", args(accountId, id));
                }
            }
            saveTvCategoryList(categories);
            saveTvChannelList(channels);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** A channel of an adult category is adult; a category whose channels are all radio is a radio category. */
    private static void markByChannels(List<TvCategory> categories, List<TvChannel> channels) {
        Set<Long> adultIds = new HashSet<>();
        Set<Long> radioIds = new HashSet<>();
        Set<Long> tvIds = new HashSet<>();
        for (TvCategory category : categories) {
            if (category.isAdult) adultIds.add(category.id);
        }
        for (TvChannel channel : channels) {
            // The adult flag is only ever set here, never cleared.
            if (adultIds.contains(channel.categoryId)) channel.isAdult = true;
            (channel.isRadio ? radioIds : tvIds).add(channel.categoryId);
        }
        for (TvCategory category : categories) {
            // Example: category 7 holding only radio channels becomes radio; category 5 holding a
            // radio and a TV channel does not. A category with no channels keeps the flag it came
            // with.
            if (radioIds.contains(category.id) && !tvIds.contains(category.id)) category.isRadio = true;
        }
    }

    /** Stores the portal's VOD categories of the type, dropping those it no longer has. */
    public void replaceVodCategories(VodType vodType, List<VodCategory> categories) {
        long accountId = accountId();
        Set<Long> ids = new HashSet<>();
        for (VodCategory category : categories) ids.add(category.id);
        // Pruning is limited to the given VOD type, so categories of the other type are left
        // alone; unlike replaceLiveData, these steps are not wrapped in a transaction.
        for (Long id : list(db.rawQuery("SELECT id FROM vod_category WHERE account_id = ? AND vod_type = ?",
                args(accountId, vodType.name())), c -> c.getLong(0))) {
            if (!ids.contains(id)) {
                db.delete("vod_category", "account_id = ? AND vod_type = ? AND id = ?", args(accountId, vodType.name(), id));
            }
        }
        saveVodCategoryList(categories);
    }

    /** The channel's play address; a portal error is thrown unchecked. */
    @Override
    public TvChannelPlayLink decodeChannelUrl(TvChannel channel) {
        try {
            return new TvChannelPlayLink(client().getPlayUrl(channel));
        } catch (ApiError e) {
            // This method declares no checked exception, so the portal error is wrapped, keeping
            // its message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public void logChannelWhenPlay(TvChannel channel, TvChannelPlayLink link) {
        // Logging uses only an existing session and never signs in; with no session, nothing is
        // logged.
        PortalClient client = session;
        if (client != null) client.logPlay(channel, link == null ? null : link.cmd);
    }

    @Override
    public void logChannelWhenStop(TvChannel channel) {
        PortalClient client = session;
        if (client != null) client.logStop(channel);
    }

    /** The running programme and the next ones, from the portal or else the store. */
    @Override
    public List<TvEpg> getShortEpg(TvChannel channel) {
        try {
            List<TvEpg> list = client().getShortEpg(channel);
            if (list != null) return list;
        } catch (ApiError ignored) {
            // the stored EPG answers
        }
        // A null list or an ApiError from the portal both land here and are answered from the
        // stored programmes.
        return getEpgList(channel, appContext.now(), 10);
    }

    @Override
    public List<TvEpg> getAllEpgInfo() {
        try {
            return client().getAllEpgInfo();
        } catch (ApiError e) {
            return new ArrayList<>();
        }
    }

    /** One page of the day's programmes; the portal's are stored as they come. */
    @Override
    public List<TvEpg> getEpgList(TvChannel channel, String dayIdentity, int page) {
        try {
            List<TvEpg> list = client().getDayEpg(channel, dayIdentity, page);
            if (list != null) {
                saveTvEpg(list);
                return list;
            }
        } catch (ApiError ignored) {
            // the stored EPG answers
        }
        // The stored fallback gives the whole day on page 0, so later pages are empty rather than
        // repeating it.
        if (page > 0) return new ArrayList<>();
        // A day that cannot be parsed yields -1 and an empty list.
        long start = dayStart(dayIdentity);
        // 24 × 3,600,000 ms = 86,400,000 ms, one day from local midnight.
        return start < 0 ? new ArrayList<>() : getEpgList(channel, start, start + 24 * 3600_000L);
    }

    private static long dayStart(String day) {
        try {
            String[] parts = day.split("-");
            Calendar calendar = Calendar.getInstance();
            // Clearing zeroes every field, including the time of day, so the result is local
            // midnight of the given day.
            calendar.clear();
            // The text is read as year-month-day; Calendar counts months from 0, hence the minus
            // one.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            return calendar.getTimeInMillis();
        } catch (RuntimeException e) {
            // Covers too few parts, non-numeric parts and a null day alike.
            return -1;
        }
    }

    /** Six days back to seven days ahead; the id is the distance from today in days. */
    @Override
    public List<TvEpgWeek> getEpgWeekList() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(appContext.now());
        // Truncates the current time to local midnight before stepping back six days.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        List<TvEpgWeek> list = new ArrayList<>();
        // Fourteen entries, ids -6 to 7; entry -6 carries the millis of midnight six days ago, and
        // only id 0 is flagged as today.
        for (int day = -6; day <= 7; day++) {
            list.add(new TvEpgWeek(day, calendar.getTimeInMillis(), day == 0));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    @Override
    public MediaURL decodeDvrUrl(TvEpg epg) throws ApiError {
        // The channel is looked up in the store, not on the portal.
        TvChannel channel = getChannelById(epg.channelId);
        if (channel == null) throw new ApiError("The programme's channel is gone");
        return client().getDvrUrl(channel, epg);
    }

    /** The whole catalogue of the type, for portals that give it at once (Xtream). */
    @Override
    public void downloadVodList(VodType vodType) throws ApiError {
        PortalClient client = client();
        List<Vod> vods = client.downloadVodList(vodType);
        // A null list from the client leaves the stored catalogue untouched, categories included.
        if (vods == null) return;
        // Categories are replaced before the items, with no transaction around the steps.
        replaceVodCategories(vodType, client.getVodCategories(vodType));
        long accountId = accountId();
        Set<Long> ids = new HashSet<>();
        for (Vod vod : vods) ids.add(vod.id);
        for (Long id : list(db.rawQuery("SELECT id FROM vod WHERE account_id = ? AND vod_type = ?", args(accountId, vodType.name())),
                c -> c.getLong(0))) {
            if (!ids.contains(id)) db.delete("vod", "account_id = ? AND vod_type = ? AND id = ?", args(accountId, vodType.name(), id));
        }
        saveVodList(vods);
    }

    /** A page of items from the portal, or from the stored catalogue; categoryId "*" is all. */
    @Override
    public List<Vod> getVodList(VodType vodType, String categoryId, String keyword, String abc, String genre, String year,
                                VodSortedType sortedType, boolean showAdult, int page) throws ApiError {
        List<Vod> list = client().getVodList(vodType, categoryId, keyword, abc, genre, year, sortedType, page);
        // A null list from the portal sends the query to the stored catalogue; there, abc, genre
        // and year are not applied, only category and keyword.
        if (list == null) {
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(accountId()));
            args.add(vodType.name());
            StringBuilder where = new StringBuilder("v.account_id = ? AND v.vod_type = ?");
            // A null, empty or "*" category means no category filter.
            if (categoryId != null && !categoryId.isEmpty() && !"*".equals(categoryId)) {
                where.append(" AND v.category_id = ?");
                args.add(categoryId);
            }
            // The keyword may match anywhere in the name or the actors, so it is bound twice with
            // % on both sides.
            if (keyword != null && !keyword.isEmpty()) {
                where.append(" AND (v.name LIKE ? OR v.actors LIKE ?)");
                args.add("%" + keyword + "%");
                args.add("%" + keyword + "%");
            }
            // Name sorts case-insensitively, Rating by numeric value, highest first, and any other
            // type by added time, newest first, with id breaking ties so pages stay stable.
            String order = sortedType == VodSortedType.Name ? "v.name COLLATE NOCASE"
                    : sortedType == VodSortedType.Rating ? "CAST(v.rating AS REAL) DESC" : "CAST(v.added AS INTEGER) DESC, v.id DESC";
            args.add(String.valueOf(VOD_PAGE_SIZE));
            args.add(String.valueOf(page * VOD_PAGE_SIZE));
            // The left join keeps catalogue rows that have no user row; their favourite and
            // progress columns come back null.
            list = list(db.rawQuery("SELECT v.*, u.is_fav, u.process, u.is_history, u.history_time FROM vod v LEFT JOIN vod_user u"
                    + " ON v.account_id = u.account_id AND v.vod_type = u.vod_type AND v.id = u.vod_id WHERE " + where
                    + " ORDER BY " + order + " LIMIT ? OFFSET ?", args.toArray(new String[0])), this::readVod);
        }
        List<Vod> result = new ArrayList<>();
        for (Vod vod : list) {
            // Adult items are filtered after paging, so a page can hold fewer than the page size;
            // both portal and stored items pass through refreshVod.
            if (vod.isAdult && !showAdult) continue;
            refreshVod(vod);
            result.add(vod);
        }
        return result;
    }

    @Override
    public List<VodAbc> getVodAbcList(VodType vodType) {
        try {
            // On ApiError this and the genre and year lists give an empty list instead of
            // throwing.
            return client().getVodAbcList(vodType);
        } catch (ApiError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<VodGenre> getVodGenreList(VodType vodType) {
        try {
            return client().getVodGenreList(vodType);
        } catch (ApiError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<VodYear> getVodYearList(VodType vodType) {
        try {
            return client().getVodYearList(vodType);
        } catch (ApiError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public Vod getVodDetail(Vod vod) throws ApiError {
        Vod detail = client().getVodDetail(vod);
        refreshVod(detail);
        return detail;
    }

    @Override
    public MediaURL getVodMovieUrl(Vod vod) throws ApiError {
        return client().getVodUrl(vod);
    }

    @Override
    public List<VodSeason> getSeasonList(Vod vod) throws ApiError {
        return client().getSeasons(vod);
    }

    @Override
    public List<VodSeason> getSeasonList(Vod vod, int page, int pageSize) throws ApiError {
        // The full season list is fetched on every call, then sliced.
        return page(getSeasonList(vod), page, pageSize);
    }

    /** The season's episodes, each with what was played of it; they are stored as they come. */
    @Override
    public List<VodEpisode> getEpisodeList(Vod vod, VodSeason season, int page, int pageSize) throws ApiError {
        List<VodEpisode> episodes = client().getEpisodes(vod, season);
        for (VodEpisode episode : episodes) {
            VodEpisode stored = getVodEpisode(episode.id);
            if (stored != null) {
                // Progress and playing state come from the store, so saving the portal's copy
                // below does not overwrite what was already played.
                episode.process = stored.process;
                episode.isPlaying = stored.isPlaying;
            }
            // Every episode is saved, not just the page returned.
            saveVodEpisode(episode);
        }
        return page(episodes, page, pageSize);
    }

    @Override
    public List<VodEpisode> refreshEpisodeList(Vod vod, VodSeason season) {
        try {
            // Page 0 with Integer.MAX_VALUE returns every episode; page() uses long math, so from
            // + pageSize cannot overflow.
            return getEpisodeList(vod, season, 0, Integer.MAX_VALUE);
        } catch (ApiError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public MediaURL getEpisodeMovieUrl(Vod vod, VodSeason season, VodEpisode episode) throws ApiError {
        return client().getEpisodeUrl(vod, season, episode);
    }

    /** One page of the list, the loaders' way: page numbers count from 0. */
    private static <T> List<T> page(List<T> list, int page, int pageSize) {
        // Example: 30 items, page 2, size 14 gives from 28 and to min(30, 42) = 30, so two items;
        // a page past the end gives from = size and an empty list; a negative page starts at 0.
        int from = (int) Math.min(list.size(), Math.max(0L, (long) page * pageSize));
        int to = (int) Math.min(list.size(), (long) from + pageSize);
        // Copied, so the caller gets a list independent of the source list.
        return new ArrayList<>(list.subList(from, to));
    }

    /** The operator's pending message on the connected Stalker portal, or null. */
    public WatchdogEvent getWatchdogEvent() throws ApiError {
        // Like the other portal calls, this signs in through client() when there is no session.
        return client().getWatchdogEvent();
    }

    public void confirmWatchdogEvent(WatchdogEvent event) throws ApiError {
        client().confirmWatchdogEvent(event);
    }

    @Override
    public void setScheduleResponseListener(Consumer<ScheduleTask> listener) {
        this.scheduleListener = listener;
    }

    /**
     * Moves the tasks on: Ready shortly before the start, Recording at the start, Done at the
     * end; the listener hears of Ready and Recording on the main thread.
     */
    void checkScheduleTasks() {
        // The catch keeps the timer going: a scheduled task that throws gets no further runs.
        try {
            long now = appContext.now();
            for (ScheduleTask task : getAvailableScheduleTaskList()) {
                ScheduleTaskState next = task.state;
                // Example: a start 20,000 ms away moves a Scheduling task to Ready; at 40,000 ms
                // away it stays; once the start is reached, the task goes to Recording from either
                // state.
                if (now >= task.startTime) {
                    next = ScheduleTaskState.Recording;
                } else if (task.state == ScheduleTaskState.Scheduling && task.startTime - now <= READY_LEAD_MS) {
                    next = ScheduleTaskState.Ready;
                }
                // A task already in its next state gives no store write and no notification.
                if (next != task.state) {
                    setScheduleTaskState(task, next);
                    Consumer<ScheduleTask> listener = scheduleListener;
                    // The task object is handed to the listener later, on the main thread.
                    if (listener != null) mainHandler.post(() -> listener.accept(task));
                }
            }
            // Marks every task whose end has passed as Done, with no notification; a task whose
            // start and end have both passed is first announced as Recording above, then closed
            // here in the same run.
            db.execSQL("UPDATE schedule_task SET state = ? WHERE state != ? AND end_time <= ?",
                    args(ScheduleTaskState.Done.name(), ScheduleTaskState.Done.name(), now));
        } catch (RuntimeException e) {
            // a failing store must not end the timer
        }
    }
}
